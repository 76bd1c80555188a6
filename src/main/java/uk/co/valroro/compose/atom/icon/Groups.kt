/*
 * Builds a 24 by 18 dp icon on the first read of Groups and caches it for later reads. It has four
 * black filled paths: a ring with a lower arched band under it on the right, a smaller ring on the
 * left, and an open-ended band along the left. Every ring and band is 1.875 units thick; for
 * example, the right ring's bottom edges are at 9.126 and 7.251. All paths use non-zero filling,
 * so each hole comes from two contours drawn in opposite directions.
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

public val Groups: ImageVector
    get() {
        // The builder runs only when the cached value is still null.
        if (_groups != null) {
            // The !! is required because a mutable top-level property cannot be smart-cast after
            // the check.
            return _groups!!
        }
        // The viewport equals the default size, so at that size one unit is one dp and the 4:3
        // drawing is not stretched.
        _groups = ImageVector.Builder(
            name = "Groups",
            defaultWidth = 24.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 18.0f,
        ).apply {
            // The outer contour goes bottom, left, top, right. The inner one below goes top, left,
            // bottom, right, the other way round. Their windings cancel under non-zero filling, so
            // the oval inside is left empty.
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
                moveTo(15.972f, 9.126f)
                curveTo(13.832f, 9.126f, 11.951f, 7.14f, 11.778f, 4.699f)
                curveTo(11.689f, 3.443f, 12.073f, 2.286f, 12.861f, 1.441f)
                curveTo(14.417f, -0.231f, 17.503f, -0.243f, 19.077f, 1.448f)
                curveTo(19.869f, 2.3f, 20.256f, 3.454f, 20.166f, 4.701f)
                curveTo(19.987f, 7.182f, 18.145f, 9.126f, 15.972f, 9.126f)
                close()
                // This is the inner edge of the right ring, from y 2.015 at the top to y 7.251 at
                // the bottom.
                moveTo(15.972f, 2.015f)
                curveTo(15.273f, 2.015f, 14.655f, 2.265f, 14.232f, 2.718f)
                curveTo(13.797f, 3.186f, 13.596f, 3.824f, 13.649f, 4.567f)
                curveTo(13.751f, 6.022f, 14.815f, 7.251f, 15.972f, 7.251f)
                curveTo(17.127f, 7.251f, 18.191f, 6.021f, 18.296f, 4.566f)
                curveTo(18.348f, 3.845f, 18.138f, 3.191f, 17.705f, 2.725f)
                curveTo(17.279f, 2.267f, 16.663f, 2.015f, 15.972f, 2.015f)
                close()
            }
            // In this arched band under the right ring, the outer edge rises from a base at y
            // 17.817 to y 10.411, and the inner edge runs from 15.942 to 12.286. The two edges are
            // drawn in opposite directions, so the middle stays unpainted.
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
                moveTo(22.482f, 17.817f)
                horizontalLineTo(9.463f)
                curveTo(8.989f, 17.817f, 8.551f, 17.604f, 8.262f, 17.233f)
                curveTo(7.96f, 16.847f, 7.852f, 16.323f, 7.975f, 15.833f)
                curveTo(8.795f, 12.54f, 11.934f, 10.411f, 15.972f, 10.411f)
                curveTo(20.023f, 10.411f, 23.163f, 12.541f, 23.971f, 15.836f)
                curveTo(24.091f, 16.327f, 23.983f, 16.851f, 23.681f, 17.236f)
                curveTo(23.391f, 17.605f, 22.954f, 17.817f, 22.482f, 17.817f)
                close()
                moveTo(9.892f, 15.942f)
                horizontalLineTo(22.053f)
                curveTo(21.185f, 13.251f, 18.275f, 12.286f, 15.972f, 12.286f)
                curveTo(13.677f, 12.286f, 10.772f, 13.252f, 9.892f, 15.942f)
                close()
            }
            // This is a smaller ring centred on x 6.64. Its outer bottom is at y 9.323, and its
            // inner edge spans y 3.595 to 7.448. It uses the same opposite-direction contours.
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
                moveTo(6.64f, 9.323f)
                curveTo(4.826f, 9.323f, 3.233f, 7.646f, 3.087f, 5.585f)
                curveTo(3.012f, 4.526f, 3.341f, 3.547f, 4.012f, 2.826f)
                curveTo(5.339f, 1.404f, 7.925f, 1.394f, 9.262f, 2.833f)
                curveTo(9.937f, 3.558f, 10.267f, 4.536f, 10.192f, 5.586f)
                curveTo(10.043f, 7.647f, 8.45f, 9.323f, 6.64f, 9.323f)
                close()
                moveTo(6.64f, 3.595f)
                curveTo(6.136f, 3.595f, 5.69f, 3.776f, 5.384f, 4.104f)
                curveTo(5.067f, 4.444f, 4.919f, 4.911f, 4.957f, 5.453f)
                curveTo(5.04f, 6.629f, 5.911f, 7.448f, 6.64f, 7.448f)
                curveTo(7.367f, 7.448f, 8.237f, 6.628f, 8.322f, 5.451f)
                curveTo(8.36f, 4.926f, 8.206f, 4.45f, 7.89f, 4.11f)
                curveTo(7.581f, 3.778f, 7.137f, 3.595f, 6.64f, 3.595f)
                close()
            }
            // This is a single contour with no inner edge: a 1.875-wide band with half-round caps
            // of radius about 0.94. One cap is on the upper right near x 10.4. The other ends the
            // base at x 7.922, about where the right-hand arched band begins.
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
                moveTo(6.985f, 16.236f)
                horizontalLineTo(1.441f)
                curveTo(1.004f, 16.236f, 0.601f, 16.041f, 0.334f, 15.699f)
                curveTo(0.057f, 15.346f, -0.043f, 14.868f, 0.068f, 14.419f)
                curveTo(0.736f, 11.742f, 3.376f, 9.944f, 6.639f, 9.944f)
                curveTo(7.906f, 9.944f, 8.987f, 10.157f, 9.943f, 10.595f)
                curveTo(10.414f, 10.811f, 10.62f, 11.368f, 10.405f, 11.838f)
                curveTo(10.189f, 12.307f, 9.629f, 12.513f, 9.162f, 12.3f)
                curveTo(8.456f, 11.976f, 7.631f, 11.819f, 6.639f, 11.819f)
                curveTo(4.945f, 11.819f, 2.82f, 12.496f, 2.054f, 14.361f)
                horizontalLineTo(6.985f)
                curveTo(7.503f, 14.361f, 7.922f, 14.781f, 7.922f, 15.299f)
                curveTo(7.922f, 15.817f, 7.503f, 16.236f, 6.985f, 16.236f)
                close()
            }
        }.build()
        // This returns the value assigned just above, so the !! cannot fail.
        return _groups!!
    }

private var _groups: ImageVector? = null
