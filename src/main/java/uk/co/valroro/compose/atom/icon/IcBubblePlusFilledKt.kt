/*
 * Builds a filled 24 by 24 speech-bubble vector with a plus sign cut out of it, and keeps it in a
 * private top-level field. The getter builds the path on its first read and stores it there. Later
 * reads return the stored instance. The plus shows as a hole because it is traced in the opposite
 * turning direction to the bubble outline under the NonZero fill rule.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcBubblePlusFilled: ImageVector
    get() {
        if (_icBubblePlusFilled != null) {
            // The non-null assertion is needed because a mutable top-level var is not smart-cast
            // after the null check.
            return _icBubblePlusFilled!!
        }
        // Viewport and default size are both 24, so path units map one to one onto dp at default
        // size; at 48 dp each unit is 2 dp.
        _icBubblePlusFilled = Builder(name = "IcBubblePlusFilled", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so neither the zero stroke width nor the cap, join and miter
            // settings affect drawing; only the fill is painted.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts on the right edge and runs over the top and down the left
                // side. It reaches the tail near (2.4, 24) at the bottom-left, then returns along
                // the bottom.
                moveTo(23.74f, 9.35f)
                curveTo(23.19f, 6.74f, 21.72f, 4.37f, 19.61f, 2.67f)
                curveTo(17.45f, 0.94f, 14.76f, 0.0f, 11.99f, 0.0f)
                curveTo(8.73f, 0.0f, 5.68f, 1.26f, 3.4f, 3.54f)
                curveTo(1.2f, 5.75f, -0.01f, 8.67f, 0.0f, 11.75f)
                curveTo(0.0f, 14.01f, 0.66f, 16.23f, 1.91f, 18.12f)
                lineTo(1.92f, 18.13f)
                curveTo(1.94f, 18.15f, 1.95f, 18.17f, 1.97f, 18.2f)
                curveTo(1.98f, 18.22f, 2.0f, 18.24f, 2.01f, 18.25f)
                lineTo(2.02f, 18.27f)
                curveTo(2.08f, 18.38f, 2.12f, 18.51f, 2.08f, 18.64f)
                lineTo(1.1f, 22.21f)
                curveTo(1.06f, 22.35f, 1.04f, 22.48f, 1.03f, 22.62f)
                curveTo(1.03f, 23.38f, 1.64f, 24.0f, 2.4f, 24.0f)
                curveTo(2.59f, 23.99f, 2.78f, 23.95f, 2.96f, 23.88f)
                lineTo(6.58f, 22.57f)
                lineTo(6.62f, 22.55f)
                curveTo(6.72f, 22.51f, 6.83f, 22.49f, 6.93f, 22.49f)
                curveTo(7.03f, 22.49f, 7.13f, 22.51f, 7.22f, 22.55f)
                curveTo(7.31f, 22.58f, 8.1f, 22.88f, 8.93f, 23.11f)
                curveTo(9.62f, 23.31f, 11.06f, 23.6f, 12.18f, 23.6f)
                curveTo(15.38f, 23.6f, 18.36f, 22.36f, 20.58f, 20.11f)
                curveTo(22.79f, 17.88f, 24.0f, 14.92f, 24.0f, 11.76f)
                curveTo(24.0f, 10.95f, 23.91f, 10.14f, 23.74f, 9.35f)
                close()
                // The plus has arms 2 units wide, between 11 and 13 on each axis, spanning 6.65 to
                // 17.34 with rounded ends of radius 1. The trace starts at the lower-right of the
                // right arm and goes bottom, left, top, right. That is opposite to the outline, so
                // NonZero leaves the plus unfilled.
                moveTo(16.34f, 13.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(16.34f)
                curveTo(13.0f, 16.9f, 12.55f, 17.34f, 12.0f, 17.34f)
                curveTo(11.45f, 17.34f, 11.0f, 16.9f, 11.0f, 16.34f)
                verticalLineTo(13.0f)
                horizontalLineTo(7.65f)
                curveTo(7.1f, 13.0f, 6.65f, 12.55f, 6.65f, 12.0f)
                curveTo(6.65f, 11.45f, 7.1f, 11.0f, 7.65f, 11.0f)
                horizontalLineTo(11.0f)
                verticalLineTo(7.65f)
                curveTo(11.0f, 7.1f, 11.45f, 6.65f, 12.0f, 6.65f)
                curveTo(12.55f, 6.65f, 13.0f, 7.1f, 13.0f, 7.65f)
                verticalLineTo(11.0f)
                horizontalLineTo(16.34f)
                curveTo(16.9f, 11.0f, 17.34f, 11.45f, 17.34f, 12.0f)
                curveTo(17.34f, 12.55f, 16.9f, 13.0f, 16.34f, 13.0f)
                close()
            }
        }
        .build()
        return _icBubblePlusFilled!!
    }

/**
 * Null until the getter first runs; afterwards it holds the vector that every read returns.
 */
private var _icBubblePlusFilled: ImageVector? = null
