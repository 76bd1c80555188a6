/*
 * Builds a 16 by 16 vector icon on the first call and caches it in the private variable at the end
 * of the file, returning that one instance afterwards. Three red paths are added in order: a small
 * disc, a rectangle below it, and a ring around the whole viewport.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public fun getIcInfo(): ImageVector {
    if (_IcInfo != null) {
        return _IcInfo!!
    }
    _IcInfo = ImageVector.Builder(
        name = "Info",
        defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp,
        viewportWidth = 16.0f,
        viewportHeight = 16.0f
    ).apply {
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Near-circular disc centred close to (7.995, 5.223) with a radius of about 0.77.
            moveTo(8.7688f, 5.223f)
            curveTo(8.7688f, 5.6507f, 8.4227f, 5.9969f, 7.995f, 5.9969f)
            curveTo(7.5776f, 5.9969f, 7.2212f, 5.6507f, 7.2212f, 5.223f)
            curveTo(7.2212f, 4.7954f, 7.5776f, 4.4492f, 7.995f, 4.4492f)
            curveTo(8.4227f, 4.4492f, 8.7688f, 4.7954f, 8.7688f, 5.223f)
            close()
        }
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Rectangle from x 7.3536 to 8.6467 and y 7.0822 to 12, traced as four straight edges.
            moveTo(8.6467f, 12.0f)
            horizontalLineTo(7.3536f)
            verticalLineTo(7.0822f)
            horizontalLineTo(8.6467f)
            verticalLineTo(12.0f)
            close()
        }
        // EvenOdd leaves the area inside both contours unfilled, whatever direction each contour
        // runs. Only the 1-unit band between the radius-8 and radius-7 circles paints.
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // Outer circle of radius 8 that touches all four viewport edges; the offsets of 4.4183
            // are 8 × 0.5523.
            moveTo(0.0f, 8.0f)
            curveTo(0.0f, 3.5817f, 3.5817f, 0.0f, 8.0f, 0.0f)
            curveTo(12.4183f, 0.0f, 16.0f, 3.5817f, 16.0f, 8.0f)
            curveTo(16.0f, 12.4183f, 12.4183f, 16.0f, 8.0f, 16.0f)
            curveTo(3.5817f, 16.0f, 0.0f, 12.4183f, 0.0f, 8.0f)
            close()
            // Inner circle of radius 7, centred at (8, 8) like the outer one.
            moveTo(8.0f, 15.0f)
            curveTo(4.134f, 15.0f, 1.0f, 11.866f, 1.0f, 8.0f)
            curveTo(1.0f, 4.134f, 4.134f, 1.0f, 8.0f, 1.0f)
            curveTo(11.866f, 1.0f, 15.0f, 4.134f, 15.0f, 8.0f)
            curveTo(15.0f, 11.866f, 11.866f, 15.0f, 8.0f, 15.0f)
            close()
        }
    }.build().also {
        _IcInfo = it
    }
    return _IcInfo!!
}

private var _IcInfo: ImageVector? = null
