package uk.co.valroro.feature.livestream.compose.atom

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the livestream screens, which draw over video and so keep a dark scheme of their
 * own whatever the app's theme.
 */
@Immutable
data class LivestreamColorScheme(
    val primary: Color = Color(0xFFE53935),
    val surface: Color = Color(0xFF212121),
    val onSurface: Color = Color.White,
    val background: Color = Color.Black,
    val text: Color = Color.White,
    val accent: Color = Color(0xFFE53935),
    val icon: Color = Color.White,
    val buttonBackground: Color = Color(0x66000000),
    val buttonContent: Color = Color.White,
    val farColor: Color = Color.White,
    val highlightStartActiveColor: Color = Color(0xFFE53935),
    val contentColor: Color = Color.White,
    val containerColor: Color = Color.Black,
    /** Outline of the banners and the permissions wall. */
    val borderColor: Color = Color(0x66FFFFFF),
    /** Behind the spinner while the stream loads. */
    val loadingBackground: Color = Color.Black,
    val progressIndicator: Color = Color.White,
    /** Text drawn on background. */
    val onBackground: Color = Color.White,
) {
    /** Content colour of a control that is shown (see ComponentScope). */
    fun activeContent(): Color = buttonContent

    /** Content colour of a control that is not shown: the button content, dimmed. */
    fun inactiveContent(): Color = buttonContent.copy(alpha = 0.5f)
}

val LocalLivestreamColorScheme = staticCompositionLocalOf { LivestreamColorScheme() }

/** The scheme the livestream banners take their content and container colours from. */
val LocalThemeColor = staticCompositionLocalOf { LivestreamColorScheme() }
