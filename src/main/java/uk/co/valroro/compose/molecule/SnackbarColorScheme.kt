/*
 * Pairs a snackbar's background color with the color of its content.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class SnackbarColorScheme(
  val background: Color,
  val content: Color,
)
