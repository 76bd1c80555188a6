/*
 * Builds a 24-unit filled disc with a plus-shaped hole and caches it on first read. One path holds
 * two subpaths whose opposite winding under NonZero produces the hole.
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

val IcPlusFilled: ImageVector
    get() {
        if (cachedPlusFilled != null) return cachedPlusFilled!!
        cachedPlusFilled = Builder(name = "IcPlusFilled", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Disc of radius 12 centred at (12, 12), traced top, left, bottom, right, which is
                // counter-clockwise on screen. The control offset 6.627 (12 − 5.373) is about
                // 0.5523 × 12.
                moveTo(12.0f, 0.0f)
                curveTo(5.373f, 0.0f, 0.0f, 5.373f, 0.0f, 12.0f)
                curveTo(0.0f, 18.627f, 5.373f, 24.0f, 12.0f, 24.0f)
                curveTo(18.627f, 24.0f, 24.0f, 18.627f, 24.0f, 12.0f)
                curveTo(24.0f, 5.373f, 18.627f, 0.0f, 12.0f, 0.0f)
                close()
                // The plus is traced right arm, bottom arm, left arm, top arm, which is clockwise
                // and opposite to the disc. Its inside therefore gets winding zero and stays
                // unfilled. EvenOdd would also leave it empty, but reversing this subpath under
                // NonZero would fill it in.
                moveTo(16.346f, 12.632f)
                horizontalLineTo(12.631f)
                verticalLineTo(16.348f)
                // Each arm ends in a rounded cap. For example, the bottom arm spans x 11.369 to
                // 12.631 and reaches down to y 16.98.
                curveTo(12.631f, 16.697f, 12.348f, 16.98f, 12.0f, 16.98f)
                curveTo(11.652f, 16.98f, 11.369f, 16.697f, 11.369f, 16.348f)
                verticalLineTo(12.632f)
                horizontalLineTo(7.654f)
                curveTo(7.305f, 12.632f, 7.023f, 12.349f, 7.023f, 12.001f)
                curveTo(7.023f, 11.653f, 7.306f, 11.37f, 7.654f, 11.37f)
                horizontalLineTo(11.368f)
                verticalLineTo(7.654f)
                curveTo(11.368f, 7.305f, 11.651f, 7.023f, 11.999f, 7.023f)
                curveTo(12.347f, 7.023f, 12.63f, 7.306f, 12.63f, 7.654f)
                verticalLineTo(11.368f)
                horizontalLineTo(16.345f)
                curveTo(16.694f, 11.368f, 16.976f, 11.651f, 16.976f, 11.999f)
                curveTo(16.976f, 12.347f, 16.695f, 12.632f, 16.346f, 12.632f)
                close()
            }
        }.build()
        return cachedPlusFilled!!
    }

/**
 * Null until the first read.
 */
private var cachedPlusFilled: ImageVector? = null
