/*
 * Builds a 24-unit plus sign from two separately filled bars, one horizontal and one vertical, and
 * caches the result after the first read.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IcPlus: ImageVector
    get() {
        if (cachedPlus != null) return cachedPlus!!
        cachedPlus = Builder(name = "IcPlus", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Each bar is its own path, so EvenOdd is applied to each bar alone. The square where
            // the bars cross is covered twice but stays filled; it would be cut out if both bars
            // were subpaths of one EvenOdd path.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(0.0f, 12.0f)
                // Every arc uses radius 1.1613, half the bar thickness. The bar spans y 10.8387 to
                // 13.1613, a height of 2.3226, so its ends are round.
                arcTo(1.1613f, 1.1613f, 0.0f, false, true, 1.1613f, 10.8387f)
                lineTo(22.8387f, 10.8387f)
                // The right end joins two points exactly one diameter apart, giving a half circle.
                // The left end is built from the quarter arcs before and after this one, which
                // meet at (0, 12).
                arcTo(1.1613f, 1.1613f, 0.0f, true, true, 22.8387f, 13.1613f)
                lineTo(1.1613f, 13.1613f)
                arcTo(1.1613f, 1.1613f, 0.0f, false, true, 0.0f, 12.0f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Vertical bar, the same shape turned upright: x runs from 10.8387 to 13.1613 and
                // y from 0 to 24.
                moveTo(12.0f, 0.0f)
                arcTo(1.1613f, 1.1613f, 0.0f, false, true, 13.1613f, 1.1613f)
                lineTo(13.1613f, 22.8387f)
                arcTo(1.1613f, 1.1613f, 0.0f, true, true, 10.8387f, 22.8387f)
                lineTo(10.8387f, 1.1613f)
                arcTo(1.1613f, 1.1613f, 0.0f, false, true, 12.0f, 0.0f)
                close()
            }
        }.build()
        return cachedPlus!!
    }

private var cachedPlus: ImageVector? = null
