/*
 * Builds and caches a 24 by 24 dp vector image from five separately filled red paths. One path is
 * a diagonal bar running from about (3, 3) to (21, 21). The other four are a disc and an almond
 * outline, each split in two so that a strip along the line y = x stays empty. Every path has a
 * single contour and is filled on its own, so no piece cuts a hole in another; the gaps come only
 * from where each outline runs. The first read builds the image into a private nullable field, and
 * later reads return that instance.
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

public val icEyeOff: ImageVector
    get() {
        if (_iCEyeOff != null) {
            return _iCEyeOff!!
        }
        // Viewport and default size are both 24, the same as the image in IcEye.kt, so the
        // radius-3 and radius-4.5 circles about (12, 12) line up one for one.
        _iCEyeOff = Builder(name = "IcEyeOff", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The bar's two long edges lie on y = x + 1.06 (from (19.72, 20.778) to (3.22,
                // 4.278)) and y = x − 1.06. They are 2.12 / √2 ≈ 1.5 units apart, and the short
                // curve chains round off both ends.
                moveTo(20.25f, 20.998f)
                curveTo(20.152f, 20.998f, 20.054f, 20.979f, 19.963f, 20.941f)
                curveTo(19.872f, 20.903f, 19.789f, 20.848f, 19.72f, 20.778f)
                lineTo(3.22f, 4.278f)
                curveTo(3.085f, 4.136f, 3.011f, 3.948f, 3.014f, 3.752f)
                curveTo(3.016f, 3.557f, 3.095f, 3.37f, 3.233f, 3.231f)
                curveTo(3.372f, 3.093f, 3.559f, 3.014f, 3.754f, 3.012f)
                curveTo(3.95f, 3.009f, 4.138f, 3.083f, 4.28f, 3.218f)
                lineTo(20.78f, 19.718f)
                curveTo(20.885f, 19.823f, 20.956f, 19.956f, 20.985f, 20.102f)
                curveTo(21.014f, 20.247f, 20.999f, 20.398f, 20.943f, 20.535f)
                curveTo(20.886f, 20.672f, 20.79f, 20.789f, 20.667f, 20.872f)
                curveTo(20.543f, 20.954f, 20.398f, 20.998f, 20.25f, 20.998f)
                // The preceding curve already ends at y = 20.998, so this line has zero length.
                verticalLineTo(20.998f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is the lower-left piece of the radius-3 disc. Its chord from (11.625,
                // 14.806) to (9.197, 12.379) lies on y = x + 3.18. Its arc from (9.038, 12.458) to
                // (11.546, 14.965) keeps both end points about 3 units from (12, 12).
                moveTo(11.625f, 14.806f)
                lineTo(9.197f, 12.379f)
                // These curves span only about 0.02 units and round the corners where the chord
                // meets the arc.
                curveTo(9.183f, 12.365f, 9.166f, 12.356f, 9.146f, 12.353f)
                curveTo(9.127f, 12.35f, 9.107f, 12.353f, 9.09f, 12.361f)
                curveTo(9.072f, 12.37f, 9.058f, 12.384f, 9.048f, 12.401f)
                curveTo(9.039f, 12.419f, 9.036f, 12.439f, 9.038f, 12.458f)
                curveTo(9.136f, 13.088f, 9.432f, 13.67f, 9.883f, 14.121f)
                curveTo(10.334f, 14.572f, 10.916f, 14.867f, 11.546f, 14.965f)
                curveTo(11.565f, 14.968f, 11.585f, 14.964f, 11.602f, 14.955f)
                curveTo(11.62f, 14.946f, 11.634f, 14.932f, 11.642f, 14.914f)
                curveTo(11.651f, 14.897f, 11.654f, 14.877f, 11.651f, 14.858f)
                curveTo(11.648f, 14.838f, 11.639f, 14.82f, 11.625f, 14.806f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This upper-right piece mirrors the one above across y = x, with its chord on y =
                // x − 3.18. Together the two chords remove a strip 2 × 3.18 / √2 ≈ 4.5 units wide
                // from the disc. The 1.5-unit bar sits in that strip with 1.5 units of clearance
                // on each side.
                moveTo(12.375f, 9.195f)
                lineTo(14.807f, 11.626f)
                curveTo(14.82f, 11.64f, 14.838f, 11.649f, 14.858f, 11.652f)
                curveTo(14.877f, 11.655f, 14.897f, 11.652f, 14.915f, 11.644f)
                curveTo(14.932f, 11.635f, 14.947f, 11.621f, 14.956f, 11.603f)
                curveTo(14.965f, 11.586f, 14.969f, 11.566f, 14.966f, 11.546f)
                curveTo(14.868f, 10.916f, 14.572f, 10.333f, 14.121f, 9.881f)
                curveTo(13.67f, 9.43f, 13.086f, 9.134f, 12.456f, 9.036f)
                curveTo(12.436f, 9.033f, 12.416f, 9.036f, 12.399f, 9.045f)
                curveTo(12.381f, 9.055f, 12.367f, 9.069f, 12.358f, 9.086f)
                curveTo(12.349f, 9.104f, 12.346f, 9.124f, 12.349f, 9.144f)
                curveTo(12.352f, 9.163f, 12.361f, 9.181f, 12.375f, 9.195f)
                verticalLineTo(9.195f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This is the upper-right part of the outline. It runs from the right tip over the
                // top to (8.619, 5.053), then inward to (10.939, 7.627). From there it follows an
                // arc about (12, 12) to (16.376, 13.064), goes out to (19.611, 16.431), and curves
                // back to the right tip.
                moveTo(23.016f, 12.814f)
                curveTo(23.171f, 12.57f, 23.253f, 12.287f, 23.252f, 11.998f)
                curveTo(23.251f, 11.71f, 23.168f, 11.427f, 23.011f, 11.184f)
                curveTo(21.771f, 9.266f, 20.162f, 7.637f, 18.358f, 6.472f)
                curveTo(16.36f, 5.182f, 14.156f, 4.5f, 11.985f, 4.5f)
                curveTo(10.84f, 4.502f, 9.704f, 4.688f, 8.619f, 5.053f)
                curveTo(8.588f, 5.063f, 8.561f, 5.08f, 8.539f, 5.104f)
                curveTo(8.518f, 5.128f, 8.503f, 5.156f, 8.495f, 5.188f)
                curveTo(8.488f, 5.219f, 8.489f, 5.251f, 8.497f, 5.282f)
                curveTo(8.506f, 5.313f, 8.523f, 5.341f, 8.545f, 5.363f)
                // This leg, from (8.545, 5.363) to (10.76, 7.578), and the later leg from (16.426,
                // 13.243) to (19.611, 16.431) both lie on y = x − 3.18. That is the same line as
                // the upper disc chord, so the outline's gap matches the disc's gap.
                lineTo(10.76f, 7.578f)
                curveTo(10.783f, 7.601f, 10.811f, 7.618f, 10.843f, 7.626f)
                curveTo(10.874f, 7.635f, 10.907f, 7.635f, 10.939f, 7.627f)
                // The arc stays 4.5 units from the centre. For example, (10.939, 7.627) gives
                // √(1.061² + 4.373²) ≈ 4.5, the same radius as the inner circle in IcEye.kt.
                curveTo(11.689f, 7.444f, 12.474f, 7.458f, 13.218f, 7.666f)
                curveTo(13.962f, 7.874f, 14.64f, 8.271f, 15.186f, 8.817f)
                curveTo(15.733f, 9.363f, 16.129f, 10.041f, 16.337f, 10.785f)
                curveTo(16.546f, 11.529f, 16.559f, 12.314f, 16.376f, 13.064f)
                curveTo(16.368f, 13.096f, 16.369f, 13.129f, 16.377f, 13.16f)
                curveTo(16.386f, 13.192f, 16.403f, 13.22f, 16.426f, 13.243f)
                lineTo(19.611f, 16.431f)
                curveTo(19.644f, 16.464f, 19.688f, 16.483f, 19.735f, 16.486f)
                curveTo(19.782f, 16.488f, 19.828f, 16.472f, 19.864f, 16.442f)
                curveTo(21.09f, 15.397f, 22.152f, 14.174f, 23.016f, 12.814f)
                close()
            }
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This lower-left part mirrors the piece above across y = x. It follows an arc of
                // radius 4.5 from (12, 16.499) to (7.627, 10.938), goes out along y = x + 3.18 to
                // (4.444, 7.625), and passes the left tip and the bottom to (15.39, 18.958). It
                // then returns along the same line to (13.24, 16.422).
                moveTo(12.0f, 16.499f)
                curveTo(11.319f, 16.499f, 10.646f, 16.345f, 10.034f, 16.047f)
                curveTo(9.421f, 15.749f, 8.884f, 15.316f, 8.463f, 14.781f)
                curveTo(8.042f, 14.246f, 7.747f, 13.622f, 7.603f, 12.956f)
                curveTo(7.458f, 12.29f, 7.466f, 11.6f, 7.627f, 10.938f)
                curveTo(7.635f, 10.907f, 7.634f, 10.874f, 7.626f, 10.843f)
                curveTo(7.617f, 10.811f, 7.6f, 10.783f, 7.577f, 10.76f)
                lineTo(4.444f, 7.625f)
                curveTo(4.411f, 7.592f, 4.366f, 7.572f, 4.32f, 7.57f)
                curveTo(4.273f, 7.568f, 4.227f, 7.584f, 4.191f, 7.615f)
                curveTo(3.047f, 8.59f, 1.987f, 9.777f, 1.019f, 11.164f)
                curveTo(0.849f, 11.407f, 0.756f, 11.696f, 0.75f, 11.992f)
                curveTo(0.745f, 12.289f, 0.828f, 12.58f, 0.989f, 12.83f)
                curveTo(2.227f, 14.767f, 3.819f, 16.399f, 5.595f, 17.548f)
                curveTo(7.597f, 18.843f, 9.746f, 19.499f, 11.985f, 19.499f)
                curveTo(13.141f, 19.496f, 14.29f, 19.313f, 15.39f, 18.958f)
                curveTo(15.421f, 18.948f, 15.448f, 18.931f, 15.47f, 18.907f)
                curveTo(15.492f, 18.883f, 15.508f, 18.855f, 15.515f, 18.823f)
                curveTo(15.523f, 18.792f, 15.522f, 18.759f, 15.513f, 18.729f)
                curveTo(15.505f, 18.698f, 15.488f, 18.669f, 15.465f, 18.647f)
                lineTo(13.24f, 16.422f)
                curveTo(13.217f, 16.399f, 13.189f, 16.382f, 13.158f, 16.374f)
                curveTo(13.126f, 16.365f, 13.093f, 16.365f, 13.062f, 16.373f)
                // This closing arc ends 4.5 units below the centre, back at the starting point
                // (12, 16.499).
                curveTo(12.714f, 16.457f, 12.358f, 16.499f, 12.0f, 16.499f)
                verticalLineTo(16.499f)
                close()
            }
        }
        .build()
        return _iCEyeOff!!
    }

private var _iCEyeOff: ImageVector? = null
