package uk.co.valroro.compose.molecule

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ProgressIndicator(modifier: Modifier = Modifier, color: Color = Color.Unspecified, trackColor: Color = Color.Unspecified) {
    // An unspecified colour falls back to the Material default indicator colour.
    val resolvedColor = when {
        color != Color.Unspecified -> color
        else -> ProgressIndicatorDefaults.circularColor
    }
    // An unspecified track is drawn transparent instead of using the Material track colour, so
    // only the spinning arc shows.
    val resolvedTrackColor = when {
        trackColor != Color.Unspecified -> trackColor
        else -> Color.Transparent
    }
    // No progress value is passed, so the indicator is indeterminate.
    CircularProgressIndicator(
        modifier = modifier,
        color = resolvedColor,
        strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth,
        trackColor = resolvedTrackColor,
        strokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    )
}

/**
 * [ProgressIndicator] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 1 color, 2 trackColor) means that argument was left to its default.
 */
@JvmName("updateProgressIndicator")
@Composable
fun updateProgressIndicator(
    modifier: Modifier,
    color: Color,
    trackColor: Color,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ProgressIndicator(
    if (default and 1 != 0) Modifier else modifier,
    if (default and 2 != 0) Color.Unspecified else color,
    if (default and 4 != 0) Color.Unspecified else trackColor,
)

