/*
 * Builds a 24 by 24 dp vector image from one white filled path and exposes it through the
 * IcSettings property. The getter checks the private nullable backing field and builds the image
 * only while that field is still null. After the first read stores the result, later reads return
 * that stored ImageVector. The path holds four closed subpaths: an outer outline, an inner
 * outline, an outer circle and an inner circle. Under the NonZero fill rule their winding
 * directions decide which of them become holes.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Reading this property runs the getter. The first read builds and stores the image; later reads
 * skip straight to the stored value.
 */
val IcSettings: ImageVector
    get() {
        // The backing field is a mutable top-level var, so the compiler cannot smart-cast it after
        // the null check, and the non-null assertion is needed.
        if (_IcSettings != null) {
            return _IcSettings!!
        }
        // The viewport is 24 by 24 and the default size is 24 by 24 dp, so at default size one
        // path unit draws as one dp. Scaling the image keeps this ratio.
        _IcSettings = ImageVector.Builder(
            name = "IcSettings",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // A single path carries all four subpaths and is filled with opaque white (ARGB
            // 0xFFffffff). It has no stroke, so the stroke settings have no visible effect. Under
            // NonZero, a point is filled when the windings of the subpaths around it do not sum to
            // zero. Callers that want another colour must tint it when drawing.
            addPath(
                pathData = PathBuilder().apply {
                    // The outer outline starts on the top edge, runs right from x 9.681 to 14.333
                    // along y 0, and then goes down the right side. On screen, with y growing
                    // downward, it winds clockwise and counts +1 over its whole interior.
                    moveTo(9.681f, 0.0f)
                    horizontalLineTo(14.333f)
                    curveTo(14.633f, 0.006f, 14.923f, 0.111f, 15.154f, 0.297f)
                    curveTo(15.385f, 0.484f, 15.545f, 0.742f, 15.607f, 1.029f)
                    lineTo(15.612f, 1.052f)
                    lineTo(15.99f, 3.672f)
                    curveTo(16.48f, 3.898f, 16.95f, 4.165f, 17.392f, 4.47f)
                    lineTo(19.909f, 3.483f)
                    curveTo(20.196f, 3.376f, 20.514f, 3.372f, 20.805f, 3.471f)
                    curveTo(21.096f, 3.57f, 21.342f, 3.765f, 21.5f, 4.023f)
                    lineTo(21.504f, 4.031f)
                    lineTo(23.822f, 7.934f)
                    curveTo(23.822f, 7.934f, 23.822f, 7.935f, 23.823f, 7.935f)
                    curveTo(23.978f, 8.196f, 24.034f, 8.503f, 23.98f, 8.8f)
                    curveTo(23.925f, 9.098f, 23.764f, 9.367f, 23.525f, 9.56f)
                    lineTo(23.511f, 9.571f)
                    lineTo(21.378f, 11.199f)
                    curveTo(21.404f, 11.464f, 21.417f, 11.729f, 21.419f, 11.995f)
                    lineTo(20.696f, 12.0f)
                    lineTo(21.419f, 12.004f)
                    curveTo(21.418f, 12.265f, 21.404f, 12.526f, 21.379f, 12.786f)
                    lineTo(23.525f, 14.424f)
                    curveTo(23.764f, 14.617f, 23.925f, 14.886f, 23.98f, 15.184f)
                    curveTo(24.034f, 15.482f, 23.978f, 15.788f, 23.823f, 16.049f)
                    curveTo(23.822f, 16.049f, 23.822f, 16.05f, 23.822f, 16.05f)
                    lineTo(21.5f, 19.96f)
                    curveTo(21.342f, 20.219f, 21.096f, 20.414f, 20.805f, 20.513f)
                    curveTo(20.514f, 20.612f, 20.197f, 20.608f, 19.909f, 20.501f)
                    lineTo(19.896f, 20.497f)
                    lineTo(17.388f, 19.514f)
                    curveTo(16.946f, 19.817f, 16.478f, 20.083f, 15.99f, 20.309f)
                    lineTo(15.613f, 22.92f)
                    lineTo(15.611f, 22.932f)
                    curveTo(15.558f, 23.227f, 15.401f, 23.495f, 15.168f, 23.689f)
                    curveTo(14.935f, 23.884f, 14.64f, 23.994f, 14.333f, 24.0f)
                    lineTo(14.319f, 24.0f)
                    lineTo(9.667f, 24.0f)
                    curveTo(9.367f, 23.994f, 9.077f, 23.889f, 8.846f, 23.702f)
                    curveTo(8.615f, 23.516f, 8.455f, 23.258f, 8.393f, 22.971f)
                    lineTo(8.388f, 22.948f)
                    lineTo(8.01f, 20.327f)
                    curveTo(7.52f, 20.102f, 7.052f, 19.835f, 6.61f, 19.53f)
                    lineTo(4.092f, 20.517f)
                    curveTo(3.804f, 20.623f, 3.486f, 20.628f, 3.195f, 20.529f)
                    curveTo(2.904f, 20.43f, 2.658f, 20.235f, 2.5f, 19.976f)
                    lineTo(2.496f, 19.969f)
                    lineTo(0.178f, 16.067f)
                    curveTo(0.178f, 16.066f, 0.178f, 16.067f, 0.178f, 16.067f)
                    curveTo(0.022f, 15.806f, -0.034f, 15.498f, 0.02f, 15.2f)
                    curveTo(0.075f, 14.903f, 0.236f, 14.633f, 0.475f, 14.441f)
                    lineTo(0.489f, 14.429f)
                    lineTo(2.622f, 12.801f)
                    curveTo(2.596f, 12.537f, 2.583f, 12.271f, 2.581f, 12.005f)
                    lineTo(2.581f, 11.996f)
                    curveTo(2.582f, 11.735f, 2.596f, 11.474f, 2.621f, 11.214f)
                    lineTo(0.475f, 9.576f)
                    curveTo(0.236f, 9.383f, 0.075f, 9.113f, 0.02f, 8.816f)
                    curveTo(-0.034f, 8.518f, 0.022f, 8.212f, 0.177f, 7.951f)
                    curveTo(0.178f, 7.95f, 0.178f, 7.95f, 0.178f, 7.949f)
                    lineTo(2.5f, 4.04f)
                    curveTo(2.658f, 3.781f, 2.904f, 3.585f, 3.195f, 3.486f)
                    curveTo(3.486f, 3.388f, 3.803f, 3.392f, 4.091f, 3.499f)
                    lineTo(4.104f, 3.503f)
                    lineTo(6.612f, 4.486f)
                    curveTo(7.054f, 4.183f, 7.522f, 3.917f, 8.01f, 3.691f)
                    lineTo(8.387f, 1.08f)
                    lineTo(8.389f, 1.068f)
                    curveTo(8.442f, 0.773f, 8.599f, 0.505f, 8.832f, 0.311f)
                    curveTo(9.065f, 0.116f, 9.36f, 0.006f, 9.667f, 0.0f)
                    lineTo(9.681f, 0.0f)
                    close()
                    // The inner outline starts at the right middle (19.972, 12). It climbs to y
                    // 4.846 and then crosses the top leftward from x 14.202 to 9.8 at y 1.412, so
                    // it winds opposite to the outer outline. Inside it the winding sum is +1 - 1
                    // = 0, which leaves a hole. What remains filled is a band about 1.4 units wide
                    // between the two outlines, for example 1.412 at the top.
                    moveTo(19.972f, 12.0f)
                    curveTo(19.969f, 11.66f, 19.944f, 11.321f, 19.896f, 10.984f)
                    lineTo(19.839f, 10.582f)
                    lineTo(22.51f, 8.542f)
                    lineTo(20.315f, 4.846f)
                    lineTo(17.17f, 6.079f)
                    lineTo(16.841f, 5.83f)
                    curveTo(16.294f, 5.413f, 15.692f, 5.071f, 15.051f, 4.81f)
                    lineTo(14.67f, 4.655f)
                    lineTo(14.202f, 1.412f)
                    horizontalLineTo(9.8f)
                    lineTo(9.33f, 4.669f)
                    lineTo(8.953f, 4.825f)
                    curveTo(8.312f, 5.089f, 7.709f, 5.433f, 7.158f, 5.847f)
                    lineTo(6.83f, 6.093f)
                    lineTo(3.685f, 4.861f)
                    lineTo(1.49f, 8.558f)
                    lineTo(4.162f, 10.599f)
                    lineTo(4.104f, 11.002f)
                    curveTo(4.055f, 11.333f, 4.03f, 11.666f, 4.028f, 11.999f)
                    curveTo(4.031f, 12.34f, 4.056f, 12.679f, 4.104f, 13.017f)
                    lineTo(4.161f, 13.419f)
                    lineTo(1.49f, 15.458f)
                    lineTo(3.685f, 19.154f)
                    lineTo(6.833f, 17.921f)
                    lineTo(7.161f, 18.17f)
                    curveTo(7.708f, 18.586f, 8.31f, 18.929f, 8.95f, 19.19f)
                    lineTo(9.33f, 19.345f)
                    lineTo(9.798f, 22.588f)
                    horizontalLineTo(14.2f)
                    lineTo(14.67f, 19.331f)
                    lineTo(15.047f, 19.175f)
                    curveTo(15.688f, 18.911f, 16.291f, 18.567f, 16.842f, 18.153f)
                    lineTo(17.17f, 17.907f)
                    lineTo(20.315f, 19.139f)
                    lineTo(22.51f, 15.442f)
                    lineTo(19.838f, 13.401f)
                    lineTo(19.897f, 12.998f)
                    curveTo(19.945f, 12.667f, 19.97f, 12.334f, 19.972f, 12.0f)
                    close()
                    // The outer circle is centred near (12, 12). It starts by running rightward
                    // across its top at y about 7.37 and then down its right side, so it winds the
                    // same way as the outer outline. It lies inside the inner outline's hole,
                    // where the sum so far is 0, so its area is filled again with a sum of 0 + 1 =
                    // 1.
                    moveTo(9.36f, 8.147f)
                    curveTo(10.142f, 7.637f, 11.06f, 7.366f, 12.0f, 7.366f)
                    verticalLineTo(8.071f)
                    lineTo(12.002f, 7.366f)
                    curveTo(13.261f, 7.369f, 14.466f, 7.859f, 15.356f, 8.726f)
                    curveTo(16.246f, 9.594f, 16.748f, 10.77f, 16.751f, 11.998f)
                    lineTo(16.751f, 12.0f)
                    curveTo(16.751f, 12.917f, 16.473f, 13.813f, 15.951f, 14.575f)
                    curveTo(15.429f, 15.337f, 14.686f, 15.931f, 13.818f, 16.281f)
                    curveTo(12.95f, 16.632f, 11.995f, 16.724f, 11.073f, 16.545f)
                    curveTo(10.151f, 16.366f, 9.305f, 15.925f, 8.64f, 15.277f)
                    curveTo(7.976f, 14.629f, 7.523f, 13.803f, 7.34f, 12.904f)
                    curveTo(7.157f, 12.005f, 7.251f, 11.073f, 7.61f, 10.227f)
                    curveTo(7.97f, 9.38f, 8.579f, 8.656f, 9.36f, 8.147f)
                    close()
                    // The inner circle starts at its top (11.999, 8.777) and curves leftward
                    // first, so it winds opposite to the outer circle. Its interior sums to 0 and
                    // becomes a hole. This leaves a filled ring whose top edge runs from y 7.366
                    // to 8.777, about 1.4 units thick.
                    moveTo(11.999f, 8.777f)
                    curveTo(11.346f, 8.778f, 10.708f, 8.967f, 10.165f, 9.321f)
                    curveTo(9.621f, 9.675f, 9.198f, 10.178f, 8.948f, 10.767f)
                    curveTo(8.698f, 11.356f, 8.632f, 12.004f, 8.76f, 12.629f)
                    curveTo(8.887f, 13.254f, 9.202f, 13.828f, 9.664f, 14.279f)
                    curveTo(10.126f, 14.729f, 10.715f, 15.036f, 11.355f, 15.161f)
                    curveTo(11.996f, 15.285f, 12.661f, 15.221f, 13.264f, 14.977f)
                    curveTo(13.868f, 14.733f, 14.384f, 14.32f, 14.747f, 13.79f)
                    curveTo(15.11f, 13.261f, 15.304f, 12.638f, 15.304f, 12.001f)
                    curveTo(15.301f, 11.147f, 14.952f, 10.329f, 14.333f, 9.725f)
                    curveTo(13.714f, 9.121f, 12.875f, 8.78f, 11.999f, 8.777f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFFffffff)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()
        // This is reached only after the assignment above has stored the built image.
        return _IcSettings!!
    }

/**
 * The cache behind IcSettings. It stays null until the first read and holds the built image
 * afterwards.
 */
private var _IcSettings: ImageVector? = null
