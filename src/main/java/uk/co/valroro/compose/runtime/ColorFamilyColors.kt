package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The provided family's text colour at 30% alpha, for disabled text. */
@Composable
fun getDisabledTextColor(): Color = textColor.copy(alpha = 0.3f)
