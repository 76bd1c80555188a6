/*
 * Builds a 24 by 24 dp vector image from one white path with three closed subpaths and exposes it
 * through the Link property. The subpaths are an upper-right hook band, a diagonal bar with
 * rounded ends, and a lower-left hook band. The getter builds the image only while the private
 * backing field is null, stores it there, and returns the stored instance on later reads. The path
 * uses the EvenOdd fill rule instead of the NonZero rule used by the other images in this package.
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
 * Reading this property builds the image once and then reuses the value stored in the backing
 * field.
 */
val Link: ImageVector
    get() {
        if (_Link != null) {
            return _Link!!
        }
        // The 24 by 24 viewport matches the 24 by 24 dp default size, so one unit draws as one dp
        // at default size.
        _Link = ImageVector.Builder(
            name = "Link",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The subpaths share one opaque white path with no stroke. With EvenOdd, a point is
            // filled when a ray from it crosses an odd number of edges, whatever their direction.
            // This means a region covered by two subpaths at once would be left empty rather than
            // filled.
            addPath(
                pathData = PathBuilder().apply {
                    // The upper-right hook is a closed band around centre (19.125, 4.875). Its
                    // outer edge runs from y 0 at radius 4.875, and its inner edge from y 1.5 at
                    // radius 3.375, which makes the band 1.5 units thick. Its two ends are cut by
                    // the short straight edges near (12.9, 8.8) and (14.25, 12.4).
                    moveTo(23.977f, 4.453f)
                    curveTo(23.867f, 3.266f, 23.398f, 2.258f, 22.57f, 1.43f)
                    curveTo(22.102f, 0.961f, 21.57f, 0.605f, 20.977f, 0.363f)
                    curveTo(20.383f, 0.121f, 19.766f, 0.0f, 19.125f, 0.0f)
                    curveTo(17.781f, 0.016f, 16.633f, 0.492f, 15.68f, 1.43f)
                    lineTo(12.656f, 4.359f)
                    curveTo(11.906f, 5.094f, 11.449f, 5.98f, 11.285f, 7.02f)
                    curveTo(11.121f, 8.059f, 11.266f, 9.031f, 11.719f, 9.938f)
                    lineTo(12.891f, 8.766f)
                    curveTo(12.703f, 8.203f, 12.684f, 7.617f, 12.832f, 7.008f)
                    curveTo(12.981f, 6.398f, 13.273f, 5.867f, 13.711f, 5.414f)
                    lineTo(16.734f, 2.484f)
                    curveTo(16.891f, 2.328f, 17.063f, 2.188f, 17.25f, 2.063f)
                    curveTo(17.438f, 1.938f, 17.633f, 1.832f, 17.836f, 1.746f)
                    curveTo(18.039f, 1.66f, 18.25f, 1.598f, 18.469f, 1.559f)
                    curveTo(18.688f, 1.52f, 18.906f, 1.5f, 19.125f, 1.5f)
                    curveTo(20.063f, 1.5f, 20.859f, 1.828f, 21.516f, 2.484f)
                    curveTo(22.172f, 3.141f, 22.5f, 3.938f, 22.5f, 4.875f)
                    curveTo(22.5f, 5.813f, 22.172f, 6.602f, 21.516f, 7.242f)
                    lineTo(18.492f, 10.289f)
                    curveTo(18.18f, 10.602f, 17.816f, 10.844f, 17.402f, 11.016f)
                    curveTo(16.988f, 11.188f, 16.555f, 11.273f, 16.102f, 11.273f)
                    curveTo(15.742f, 11.273f, 15.523f, 11.266f, 15.445f, 11.25f)
                    lineTo(14.25f, 12.445f)
                    curveTo(14.453f, 12.523f, 14.66f, 12.586f, 14.871f, 12.633f)
                    curveTo(15.082f, 12.68f, 15.285f, 12.715f, 15.481f, 12.738f)
                    curveTo(15.676f, 12.762f, 15.883f, 12.773f, 16.102f, 12.773f)
                    curveTo(16.742f, 12.773f, 17.359f, 12.652f, 17.953f, 12.41f)
                    curveTo(18.547f, 12.168f, 19.078f, 11.813f, 19.547f, 11.344f)
                    lineTo(22.57f, 8.32f)
                    curveTo(23.633f, 7.258f, 24.102f, 5.969f, 23.977f, 4.453f)
                    close()
                    // The bar runs diagonally from about (7.45, 16.64) to (16.55, 7.48). Each end
                    // is a half-round of radius 0.75, for example from (6.703, 16.64) round to
                    // (7.453, 17.39). This makes the bar 1.5 units wide, the same thickness as the
                    // hook bands.
                    moveTo(6.703f, 16.64f)
                    curveTo(6.703f, 16.437f, 6.781f, 16.258f, 6.938f, 16.101f)
                    lineTo(16.008f, 6.961f)
                    curveTo(16.164f, 6.805f, 16.344f, 6.726f, 16.547f, 6.726f)
                    curveTo(16.75f, 6.726f, 16.926f, 6.801f, 17.074f, 6.949f)
                    curveTo(17.223f, 7.098f, 17.297f, 7.273f, 17.297f, 7.476f)
                    curveTo(17.297f, 7.68f, 17.227f, 7.859f, 17.086f, 8.016f)
                    lineTo(7.992f, 17.156f)
                    curveTo(7.914f, 17.234f, 7.832f, 17.293f, 7.746f, 17.332f)
                    curveTo(7.66f, 17.371f, 7.563f, 17.39f, 7.453f, 17.39f)
                    curveTo(7.25f, 17.39f, 7.074f, 17.316f, 6.926f, 17.168f)
                    curveTo(6.777f, 17.019f, 6.703f, 16.844f, 6.703f, 16.64f)
                    close()
                    // The lower-left hook mirrors the upper one through the point (12, 12). Its
                    // centre is (4.875, 19.125), its outer radius is 4.875 (reaching (4.875, 24))
                    // and its inner radius is 3.375 (reaching (4.875, 22.5)). This again gives a
                    // band 1.5 units thick.
                    moveTo(11.156f, 15.563f)
                    lineTo(12.352f, 14.391f)
                    curveTo(12.742f, 15.266f, 12.852f, 16.18f, 12.68f, 17.133f)
                    curveTo(12.508f, 18.086f, 12.063f, 18.922f, 11.344f, 19.641f)
                    lineTo(8.32f, 22.57f)
                    curveTo(7.367f, 23.523f, 6.219f, 24.0f, 4.875f, 24.0f)
                    curveTo(3.531f, 24.0f, 2.383f, 23.523f, 1.43f, 22.57f)
                    curveTo(0.477f, 21.617f, 0.0f, 20.469f, 0.0f, 19.125f)
                    curveTo(0.0f, 17.781f, 0.477f, 16.633f, 1.43f, 15.68f)
                    lineTo(4.383f, 12.633f)
                    curveTo(5.336f, 11.68f, 6.484f, 11.203f, 7.828f, 11.203f)
                    curveTo(8.547f, 11.203f, 9.234f, 11.359f, 9.891f, 11.672f)
                    lineTo(8.719f, 12.844f)
                    curveTo(8.391f, 12.75f, 8.094f, 12.703f, 7.828f, 12.703f)
                    curveTo(6.891f, 12.703f, 6.094f, 13.031f, 5.438f, 13.688f)
                    lineTo(2.484f, 16.758f)
                    curveTo(1.828f, 17.398f, 1.5f, 18.188f, 1.5f, 19.125f)
                    curveTo(1.5f, 20.063f, 1.828f, 20.859f, 2.484f, 21.516f)
                    curveTo(3.141f, 22.172f, 3.937f, 22.5f, 4.875f, 22.5f)
                    curveTo(5.813f, 22.5f, 6.609f, 22.172f, 7.266f, 21.516f)
                    lineTo(10.289f, 18.586f)
                    curveTo(10.711f, 18.164f, 10.992f, 17.695f, 11.133f, 17.18f)
                    curveTo(11.273f, 16.664f, 11.281f, 16.125f, 11.156f, 15.563f)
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
                pathFillType = PathFillType.EvenOdd,
            )
        }.build()
        return _Link!!
    }

/**
 * The cache behind Link. It stays null until the first read of Link builds and stores the image.
 */
private var _Link: ImageVector? = null
