/*
 * Builds a 54 by 54 dp icon lazily and caches it. It is one black filled contour: a rounded body
 * with a short tail at the lower left. After the first read, the getter returns the stored
 * ImageVector without building it again.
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

public val IcBubbleFilled: ImageVector
    get() {
        if (_icBubbleFilled != null) {
            return _icBubbleFilled!!
        }
        _icBubbleFilled = ImageVector.Builder(
            name = "IcBubbleFilled",
            defaultWidth = 54.0.dp,
            defaultHeight = 54.0.dp,
            viewportWidth = 54.0f,
            viewportHeight = 54.0f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The contour touches every edge of the viewport: x 0 at (0, 26.426), y 0 at
                // (26.966, 0), x 54 at (54, 26.46) and y 54 at (5.367, 54). So the shape fills the
                // whole 54 by 54 box.
                moveTo(53.427f, 21.026f)
                curveTo(50.828f, 8.842f, 39.724f, 0.0f, 26.966f, 0.0f)
                curveTo(19.643f, 0.0f, 12.758f, 2.835f, 7.662f, 7.965f)
                curveTo(2.7f, 12.926f, -0.033f, 19.508f, 0.0f, 26.426f)
                curveTo(0.0f, 31.523f, 1.485f, 36.484f, 4.354f, 40.804f)
                curveTo(4.422f, 40.905f, 4.489f, 41.04f, 4.556f, 41.108f)
                curveTo(4.725f, 41.445f, 4.793f, 41.648f, 4.827f, 41.749f)
                // This is the tail. A straight edge runs down to (2.498, 50.22), a rounded tip
                // ends at (5.367, 54), and a straight edge climbs back to (14.682, 50.727), where
                // the body's lower curve resumes.
                lineTo(2.498f, 50.22f)
                curveTo(2.43f, 50.456f, 2.363f, 50.727f, 2.329f, 51.132f)
                curveTo(2.329f, 52.718f, 3.612f, 54.0f, 5.367f, 54.0f)
                curveTo(5.738f, 53.966f, 6.109f, 53.865f, 6.345f, 53.764f)
                lineTo(14.682f, 50.727f)
                // The base between x 14.682 and 27.405 bows down to y 53.089. The right side then
                // climbs back to the starting point at (53.427, 21.026).
                curveTo(15.154f, 50.524f, 15.728f, 50.524f, 16.234f, 50.727f)
                curveTo(16.673f, 50.895f, 18.394f, 51.536f, 20.082f, 52.009f)
                curveTo(21.634f, 52.448f, 24.874f, 53.089f, 27.405f, 53.089f)
                curveTo(42.086f, 53.089f, 54.0f, 41.141f, 54.0f, 26.46f)
                curveTo(54.0f, 24.638f, 53.798f, 22.815f, 53.427f, 21.026f)
                close()
            }
        }.build()
        return _icBubbleFilled!!
    }

private var _icBubbleFilled: ImageVector? = null
