/*
 * Builds a 512 by 512 icon of three equal filled circles stacked vertically, and caches it so the
 * Builder runs only on the first read. Each circle is a separate path made of four cubic curves.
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

val IcMore: ImageVector
    get() {
        // After the first read every caller gets this same cached object, not a fresh ImageVector.
        if (cachedMore != null) return cachedMore!!
        cachedMore = Builder(name = "IcMore", defaultWidth = 512.0.dp, defaultHeight = 512.0.dp,
                viewportWidth = 512.0f, viewportHeight = 512.0f).apply {
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Middle circle, centred at (256, 256) with radius 48. Each curve covers a quarter
                // turn, and the control offset 26.51 is about 0.5523 × 48, the usual factor for
                // approximating a quarter circle with one cubic.
                moveTo(256.0f, 304.0f)
                curveTo(282.51f, 304.0f, 304.0f, 282.51f, 304.0f, 256.0f)
                curveTo(304.0f, 229.49f, 282.51f, 208.0f, 256.0f, 208.0f)
                curveTo(229.49f, 208.0f, 208.0f, 229.49f, 208.0f, 256.0f)
                curveTo(208.0f, 282.51f, 229.49f, 304.0f, 256.0f, 304.0f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Lower circle, the same shape moved down 160 units to centre (256, 416). That
                // leaves 160 − 96 = 64 units between neighbouring circles.
                moveTo(256.0f, 464.0f)
                curveTo(282.51f, 464.0f, 304.0f, 442.51f, 304.0f, 416.0f)
                curveTo(304.0f, 389.49f, 282.51f, 368.0f, 256.0f, 368.0f)
                curveTo(229.49f, 368.0f, 208.0f, 389.49f, 208.0f, 416.0f)
                curveTo(208.0f, 442.51f, 229.49f, 464.0f, 256.0f, 464.0f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Upper circle, centred at (256, 96), so together the three circles span y 48 to
                // 464 inside the 512 viewport.
                moveTo(256.0f, 144.0f)
                curveTo(282.51f, 144.0f, 304.0f, 122.51f, 304.0f, 96.0f)
                curveTo(304.0f, 69.49f, 282.51f, 48.0f, 256.0f, 48.0f)
                curveTo(229.49f, 48.0f, 208.0f, 69.49f, 208.0f, 96.0f)
                curveTo(208.0f, 122.51f, 229.49f, 144.0f, 256.0f, 144.0f)
                close()
            }
        }.build()
        return cachedMore!!
    }

/**
 * Null until the first read.
 */
private var cachedMore: ImageVector? = null
