/*
 * Builds and caches a 20 by 20 dp vector image, named "Glass" in its builder, from two red paths
 * that use the EvenOdd fill rule: a ring and a short rounded bar on the line y = x. The first read
 * of the getter builds the image into a private nullable field, and later reads return that
 * instance.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val icGlass: ImageVector
    get() {
        if (_iCGlass != null) {
            return _iCGlass!!
        }
        // Viewport and default size are both 20, unlike the 24-unit images beside it, so
        // coordinates here run from 0 to 20.
        _iCGlass = Builder(name = "Glass", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // The two contours are concentric circles about (9.375, 9.375) with radii 8.125 and
            // 9.375. Under EvenOdd the area inside both is left unfilled, so only a ring 1.25
            // units wide is painted, whichever way the circles wind.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(9.375f, 17.5f)
                curveTo(13.862f, 17.5f, 17.5f, 13.862f, 17.5f, 9.375f)
                curveTo(17.5f, 4.888f, 13.862f, 1.25f, 9.375f, 1.25f)
                curveTo(4.888f, 1.25f, 1.25f, 4.888f, 1.25f, 9.375f)
                curveTo(1.25f, 13.862f, 4.888f, 17.5f, 9.375f, 17.5f)
                close()
                moveTo(9.375f, 18.75f)
                curveTo(14.553f, 18.75f, 18.75f, 14.553f, 18.75f, 9.375f)
                curveTo(18.75f, 4.197f, 14.553f, 0.0f, 9.375f, 0.0f)
                curveTo(4.197f, 0.0f, 0.0f, 4.197f, 0.0f, 9.375f)
                curveTo(0.0f, 14.553f, 4.197f, 18.75f, 9.375f, 18.75f)
                close()
            }
            // The bar's edges lie on y = x ± 0.884, so the bar is 1.768 / √2 ≈ 1.25 units wide,
            // the same as the ring. Its inner end, (15.183, 15.183), is about 8.21 units from the
            // centre, inside the ring's 8.125 to 9.375 band. Because the bar is a separate path,
            // EvenOdd does not cut out that overlap, and the bar joins the ring.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(15.183f, 15.183f)
                curveTo(15.427f, 14.939f, 15.823f, 14.939f, 16.067f, 15.183f)
                lineTo(19.817f, 18.933f)
                curveTo(20.061f, 19.177f, 20.061f, 19.573f, 19.817f, 19.817f)
                curveTo(19.573f, 20.061f, 19.177f, 20.061f, 18.933f, 19.817f)
                lineTo(15.183f, 16.067f)
                curveTo(14.939f, 15.823f, 14.939f, 15.427f, 15.183f, 15.183f)
                close()
            }
        }
        .build()
        return _iCGlass!!
    }

private var _iCGlass: ImageVector? = null
