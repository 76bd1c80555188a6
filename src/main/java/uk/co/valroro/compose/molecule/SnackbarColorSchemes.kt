/*
 * Holds the success and error color pairs for snackbars. The companion keeps one fixed default set
 * built from ColorTokens with black content. current() starts from the set that
 * LocalSnackbarColorSchemes provides, keeps its error pair and replaces its success pair with
 * colors converted from the local color family.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.runtime.LocalColorFamily

@Immutable
data class SnackbarColorSchemes(
  val success: SnackbarColorScheme,
  val error: SnackbarColorScheme,
) {
  companion object {
      private val defaults = SnackbarColorSchemes(
          success = SnackbarColorScheme(
              background = ColorTokens.success,
              content = Color.Black,
          ),
          error = SnackbarColorScheme(
              background = ColorTokens.error,
              content = Color.Black,
          )
      )

    /**
     * Returns the same instance on every call, built once with the companion.
     */
    fun defaults() = defaults

    @Composable
    fun current(): SnackbarColorSchemes {
        val colorFamily = LocalColorFamily.current
      return LocalSnackbarColorSchemes.current.copy(
          success = SnackbarColorScheme(
              background = Color(colorFamily.tintColor),
              content = Color(colorFamily.backgroundColor)
          )
      )
    }
  }
}
