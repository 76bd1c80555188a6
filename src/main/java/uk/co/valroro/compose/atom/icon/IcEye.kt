/*
 * Builds and caches a 24 by 24 dp vector image from two separately filled red paths. The first is
 * a solid disc. The second is an almond-shaped outline with a circle cut out around that disc. The
 * first read of the getter builds the image into a private nullable field, and later reads return
 * that same instance.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val icEye: ImageVector
    get() {
        if (_iCEye != null) {
            return _iCEye!!
        }
        _iCEye = Builder(name = "IcEye", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Each of the four cubic curves covers a quarter turn with control offsets of 1.657,
            // about 0.552 times the radius. Together they approximate a circle of radius 3 centred
            // at (12, 12).
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(12.0f, 15.0f)
                curveTo(13.657f, 15.0f, 15.0f, 13.657f, 15.0f, 12.0f)
                curveTo(15.0f, 10.343f, 13.657f, 9.0f, 12.0f, 9.0f)
                curveTo(10.343f, 9.0f, 9.0f, 10.343f, 9.0f, 12.0f)
                curveTo(9.0f, 13.657f, 10.343f, 15.0f, 12.0f, 15.0f)
                close()
            }
            // This path is filled independently of the disc. The hole it cuts has radius 4.5 and
            // the disc has radius 3, so a 1.5-unit empty ring separates them and the two shapes
            // never overlap.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The outer contour starts at the right tip (23.008, 11.184), runs over the top at
                // y = 4.5 to the left tip near x = 0.75, and returns along the bottom at y = 19.5.
                moveTo(23.008f, 11.184f)
                curveTo(21.768f, 9.266f, 20.159f, 7.637f, 18.355f, 6.472f)
                curveTo(16.359f, 5.182f, 14.156f, 4.5f, 11.984f, 4.5f)
                curveTo(9.991f, 4.5f, 8.031f, 5.07f, 6.159f, 6.193f)
                curveTo(4.25f, 7.338f, 2.52f, 9.011f, 1.018f, 11.165f)
                curveTo(0.848f, 11.408f, 0.755f, 11.696f, 0.749f, 11.993f)
                curveTo(0.744f, 12.29f, 0.827f, 12.581f, 0.988f, 12.831f)
                curveTo(2.226f, 14.768f, 3.819f, 16.4f, 5.594f, 17.549f)
                curveTo(7.594f, 18.844f, 9.745f, 19.5f, 11.984f, 19.5f)
                curveTo(14.174f, 19.5f, 16.381f, 18.824f, 18.368f, 17.544f)
                curveTo(20.171f, 16.383f, 21.777f, 14.748f, 23.013f, 12.814f)
                curveTo(23.168f, 12.57f, 23.25f, 12.287f, 23.249f, 11.998f)
                curveTo(23.248f, 11.71f, 23.165f, 11.427f, 23.008f, 11.184f)
                // The preceding curve already ends at y = 11.184, so this vertical line has zero
                // length before the contour closes.
                verticalLineTo(11.184f)
                close()
                // This inner circle has radius 4.5 about (12, 12), since 16.5 − 12 = 4.5. It runs
                // bottom, left, top, right, which is opposite to the outer contour, so NonZero
                // subtracts it and leaves a hole.
                moveTo(12.0f, 16.5f)
                curveTo(11.11f, 16.5f, 10.24f, 16.236f, 9.5f, 15.742f)
                curveTo(8.76f, 15.247f, 8.183f, 14.544f, 7.843f, 13.722f)
                curveTo(7.502f, 12.9f, 7.413f, 11.995f, 7.586f, 11.122f)
                curveTo(7.76f, 10.249f, 8.189f, 9.447f, 8.818f, 8.818f)
                curveTo(9.447f, 8.189f, 10.249f, 7.76f, 11.122f, 7.586f)
                curveTo(11.995f, 7.413f, 12.9f, 7.502f, 13.722f, 7.843f)
                curveTo(14.544f, 8.183f, 15.247f, 8.76f, 15.742f, 9.5f)
                curveTo(16.236f, 10.24f, 16.5f, 11.11f, 16.5f, 12.0f)
                curveTo(16.499f, 13.193f, 16.024f, 14.337f, 15.18f, 15.181f)
                curveTo(14.337f, 16.024f, 13.193f, 16.499f, 12.0f, 16.5f)
                verticalLineTo(16.5f)
                close()
            }
        }
        .build()
        // As with the first return, the var cannot be smart-cast after assignment, so !! is
        // required.
        return _iCEye!!
    }

private var _iCEye: ImageVector? = null
