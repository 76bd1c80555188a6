/*
 * Supplies two border modifiers: a round-capped progress arc drawn behind the content, and a
 * clipped outline for detail surfaces. Both use a theme color from the runtime package when the
 * caller passes Color.Unspecified. The arc modifier picks its color during composition, then
 * passes the color, percent and width to drawCircleProgress inside drawBehind, where the width is
 * converted to pixels. progressBorder and border only forward their arguments, and progressBorder
 * moves the percent to the front.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.borderColor

/**
 * With the defaults, a 4.dp stroke and percent 100, the arc is a full ring.
 */
@Composable
fun Modifier.circleProgressBorder(
    width: Dp = 4.dp,
    color: Color = Color.Unspecified,
    percent: Int = 100
): Modifier {
    // Color.Unspecified means "use the theme accent"; any other color, transparent included, is
    // used as given.
    val strokeColor: Color = if (color == Color.Unspecified) accentColor else color
    // The arc is drawn behind the content, so children paint over it; with percent 25 the sweep is
    // 25 / 100 * 360 = 90 degrees, a quarter circle clockwise from the top.
    return this.drawBehind { drawCircleProgress(strokeColor, percent, width, this) }
}

/** The arc of [circleProgressBorder]; its draw lambda and that lambda's dispatcher call it. */
@JvmName("drawCircleProgress")
fun drawCircleProgress(strokeColor: Color, percent: Int, width: Dp, scope: DrawScope) = with(scope) {
    // Arc starts at 12 o'clock and sweeps clockwise by the given percentage
    drawArc(
        color = strokeColor,
        startAngle = -90f,
        sweepAngle = (percent / 100f) * 360f,
        useCenter = false,
        style = Stroke(
            width = width.toPx(),
            cap = StrokeCap.Round,
        ),
    )
}

@Composable
fun Modifier.detailBorder(
    width: Dp = 1.dp,
    color: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(RadiusTokens.mediumRadius),
): Modifier {
    // The default outline is the theme border color with its alpha set to 0.2, which gives a faint
    // edge; a color passed in is used unchanged.
    val strokeColor: Color = if (color == Color.Unspecified) borderColor.copy(alpha = 0.2f) else color
    // The content is clipped to the same shape before the border is added, so children stay inside
    // the outline's rounded corners.
    return this
        .clip(shape)
        .border(
            width = width,
            color = strokeColor,
            shape = shape
        )
}

/** A circular progress arc of [progress] percent; see [circleProgressBorder]. */
@Composable
fun Modifier.progressBorder(progress: Int, width: Dp = 4.dp, color: Color = Color.Unspecified): Modifier =
    circleProgressBorder(width, color, progress)

/** The detail border; see [detailBorder]. */
@Composable
fun Modifier.border(
    width: Dp = 1.dp,
    color: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(RadiusTokens.mediumRadius),
): Modifier = detailBorder(width, color, shape)
