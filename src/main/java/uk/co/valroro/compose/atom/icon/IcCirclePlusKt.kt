/*
 * Builds a 24 by 24 dp white plus-in-a-circle icon as an ImageVector on the first read of
 * IcCirclePlus and returns the stored instance on later reads. A single NonZero path holds three
 * contours, an outer circle, an inner circle and the plus, so their winding directions decide what
 * is filled.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcCirclePlus: ImageVector
    get() {
        if (_IcPlus != null) {
            return _IcPlus!!
        }
        _IcPlus = Builder(name = "IcPlus", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt, strokeLineJoin =
                    StrokeJoin.Companion.Miter, strokeLineMiter = 4.0f, pathFillType =
                    PathFillType.Companion.NonZero) {
                // Outer circle of radius 12, traced top, left, bottom, right: counter-clockwise on
                // screen.
                moveTo(12.0f, 0.0f)
                curveTo(5.383f, 0.0f, 0.0f, 5.383f, 0.0f, 12.0f)
                curveTo(0.0f, 18.616f, 5.383f, 24.0f, 12.0f, 24.0f)
                curveTo(18.617f, 24.0f, 24.0f, 18.616f, 24.0f, 12.0f)
                curveTo(24.0f, 5.383f, 18.616f, 0.0f, 12.0f, 0.0f)
                close()
                // Inner circle of radius 10.737, traced bottom, left, top, right: clockwise, so
                // inside it the two windings cancel under NonZero and only a 1.263-unit ring is
                // filled.
                moveTo(12.0f, 22.736f)
                curveTo(6.08f, 22.736f, 1.263f, 17.92f, 1.263f, 12.0f)
                curveTo(1.263f, 6.079f, 6.079f, 1.263f, 12.0f, 1.263f)
                curveTo(17.921f, 1.263f, 22.736f, 6.079f, 22.736f, 12.0f)
                curveTo(22.736f, 17.919f, 17.92f, 22.736f, 12.0f, 22.736f)
                close()
                // The plus visits its arms right, top, left, bottom, the same turn as the outer
                // circle, so its area inside the hole winds non-zero again and is filled; the arms
                // are about 1.26 wide with rounded tips about 4.98 from the centre.
                moveTo(16.346f, 11.368f)
                horizontalLineTo(12.631f)
                verticalLineTo(7.654f)
                curveTo(12.631f, 7.305f, 12.348f, 7.023f, 12.0f, 7.023f)
                curveTo(11.652f, 7.023f, 11.369f, 7.306f, 11.369f, 7.654f)
                verticalLineTo(11.368f)
                horizontalLineTo(7.653f)
                curveTo(7.304f, 11.368f, 7.022f, 11.651f, 7.022f, 11.999f)
                curveTo(7.022f, 12.347f, 7.305f, 12.63f, 7.653f, 12.63f)
                horizontalLineTo(11.368f)
                verticalLineTo(16.346f)
                curveTo(11.368f, 16.695f, 11.651f, 16.978f, 11.999f, 16.978f)
                curveTo(12.347f, 16.978f, 12.63f, 16.695f, 12.63f, 16.346f)
                verticalLineTo(12.63f)
                horizontalLineTo(16.345f)
                curveTo(16.694f, 12.63f, 16.977f, 12.347f, 16.977f, 11.999f)
                curveTo(16.977f, 11.651f, 16.694f, 11.368f, 16.346f, 11.368f)
                close()
            }
        }
        .build()
        return _IcPlus!!
    }

private var _IcPlus: ImageVector? = null
