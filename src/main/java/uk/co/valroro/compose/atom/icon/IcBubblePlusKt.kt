/*
 * Builds an outlined speech bubble with a plus inside as a 16 by 16 vector, and keeps it in a
 * private top-level field. The getter builds it once on first read and returns the stored instance
 * after that. Nothing is stroked. The outline look comes from three filled subpaths under the
 * NonZero rule: an outer edge, an inner edge that cancels the fill inside it, and a plus that
 * restores the fill.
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

public val IcBubblePlus: ImageVector
    get() {
        if (_icBubblePlus != null) {
            // The field is a mutable top-level var, so Kotlin cannot smart-cast it after the null
            // check and the assertion is required.
            return _icBubblePlus!!
        }
        // The 16 by 16 viewport equals the dp size, so one path unit is one dp at default size.
        _icBubblePlus = Builder(name = "IcBubblePlus", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Stroke is null, so the stroke settings are inert; the ring is filled, not stroked.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer edge of the ring goes from the right side over the top, down the left,
                // through the tail tip near (1.2, 16) and back along the bottom.
                moveTo(15.9f, 6.7f)
                curveTo(15.6f, 4.9f, 14.7f, 3.3f, 13.3f, 2.1f)
                curveTo(11.9f, 0.9f, 10.2f, 0.2f, 8.3f, 0.1f)
                curveTo(6.2f, -0.1f, 4.0f, 0.7f, 2.5f, 2.2f)
                curveTo(-0.2f, 4.7f, -0.7f, 8.8f, 1.1f, 12.0f)
                lineTo(1.1f, 12.0f)
                curveTo(1.2f, 12.1f, 1.2f, 12.2f, 1.1f, 12.3f)
                lineTo(0.4f, 14.7f)
                curveTo(0.4f, 14.8f, 0.4f, 14.9f, 0.3f, 15.0f)
                curveTo(0.3f, 15.5f, 0.7f, 16.0f, 1.2f, 16.0f)
                curveTo(1.3f, 16.0f, 1.4f, 16.0f, 1.6f, 15.9f)
                lineTo(4.1f, 15.1f)
                curveTo(4.2f, 15.1f, 4.2f, 15.1f, 4.3f, 15.1f)
                curveTo(4.4f, 15.1f, 4.4f, 15.1f, 4.5f, 15.1f)
                curveTo(4.5f, 15.1f, 4.5f, 15.1f, 4.5f, 15.1f)
                curveTo(5.5f, 15.6f, 6.6f, 15.9f, 7.7f, 15.9f)
                horizontalLineTo(8.1f)
                curveTo(10.1f, 15.9f, 12.0f, 15.1f, 13.5f, 13.7f)
                curveTo(15.0f, 12.3f, 15.9f, 10.3f, 16.0f, 8.2f)
                curveTo(16.0f, 7.8f, 16.0f, 7.3f, 15.9f, 6.7f)
                close()
                // The inner edge sits about one unit inside the outer one: left x 1.0 against
                // about 0, top y 1.0 against 0.1. It has its own tail corner at (1.5, 14.9). It
                // winds opposite to the outer edge, so its interior drops to a fill count of zero.
                // The result is a ring about one unit thick.
                moveTo(12.8f, 13.2f)
                curveTo(11.5f, 14.5f, 9.7f, 15.1f, 7.8f, 15.0f)
                curveTo(6.8f, 14.9f, 5.8f, 14.7f, 4.9f, 14.2f)
                curveTo(4.7f, 14.1f, 4.5f, 14.1f, 4.4f, 14.1f)
                horizontalLineTo(4.3f)
                curveTo(4.1f, 14.1f, 4.0f, 14.1f, 3.8f, 14.2f)
                lineTo(1.5f, 14.9f)
                lineTo(2.2f, 12.6f)
                curveTo(2.3f, 12.2f, 2.3f, 11.9f, 2.1f, 11.5f)
                lineTo(2.0f, 11.3f)
                curveTo(1.3f, 10.2f, 1.0f, 8.9f, 1.0f, 7.5f)
                curveTo(1.1f, 5.7f, 1.9f, 4.0f, 3.2f, 2.8f)
                curveTo(4.6f, 1.6f, 6.4f, 0.9f, 8.3f, 1.0f)
                curveTo(9.9f, 1.1f, 11.5f, 1.7f, 12.7f, 2.8f)
                curveTo(13.9f, 3.9f, 14.6f, 5.3f, 14.9f, 6.8f)
                curveTo(15.0f, 7.3f, 15.0f, 7.8f, 15.0f, 8.3f)
                curveTo(14.9f, 10.1f, 14.1f, 11.9f, 12.8f, 13.2f)
                close()
                // The plus is centred on (8, 8), with arms 1.2 wide between 7.4 and 8.6, spanning
                // 4.0 to 12.0. It is traced right, top, left, bottom, the same direction as the
                // outer edge. Inside the hole the fill count rises from zero back to one, so the
                // plus is painted.
                moveTo(11.4f, 7.4f)
                horizontalLineTo(8.6f)
                verticalLineTo(4.6f)
                curveTo(8.6f, 4.3f, 8.3f, 4.0f, 8.0f, 4.0f)
                curveTo(7.7f, 4.0f, 7.4f, 4.3f, 7.4f, 4.6f)
                verticalLineTo(7.4f)
                horizontalLineTo(4.6f)
                curveTo(4.3f, 7.4f, 4.0f, 7.7f, 4.0f, 8.0f)
                curveTo(4.0f, 8.3f, 4.3f, 8.6f, 4.6f, 8.6f)
                curveTo(4.6f, 8.6f, 4.6f, 8.6f, 4.6f, 8.6f)
                horizontalLineTo(7.4f)
                verticalLineTo(11.4f)
                curveTo(7.4f, 11.7f, 7.7f, 12.0f, 8.0f, 12.0f)
                curveTo(8.3f, 12.0f, 8.6f, 11.7f, 8.6f, 11.4f)
                verticalLineTo(8.6f)
                horizontalLineTo(11.4f)
                curveTo(11.7f, 8.6f, 12.0f, 8.3f, 12.0f, 8.0f)
                curveTo(12.0f, 7.7f, 11.7f, 7.4f, 11.4f, 7.4f)
                curveTo(11.4f, 7.4f, 11.4f, 7.4f, 11.4f, 7.4f)
                close()
            }
        }
        .build()
        return _icBubblePlus!!
    }

/**
 * Null until the getter first builds the vector, then reused.
 */
private var _icBubblePlus: ImageVector? = null
