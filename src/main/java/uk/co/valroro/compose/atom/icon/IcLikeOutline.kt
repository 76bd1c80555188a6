/*
 * Builds a filled vector icon on an 18 by 20 viewport and shares one instance through a top-level
 * getter backed by a private nullable field. The first read runs the Builder, stores the result
 * and returns it, and every later read returns that same stored object. The one path holds three
 * closed subpaths: an outer silhouette and two inner shapes wound the opposite way. Under the
 * NonZero rule the inner shapes stay unfilled, so the icon renders as an outline.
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

val IcLikeOutline: ImageVector
    get() {
        // The double-bang is needed because a mutable top-level property cannot be smart-cast
        // after a null check. Nothing here sets the field back to null, so a non-null read is
        // always the built icon.
        if (cachedLikeOutline != null) return cachedLikeOutline!!
        // Viewport and default size match, 18 by 20 units at 18 by 20 dp, so one path unit is one
        // dp at default size. Any other size scales every coordinate by the same factor.
        cachedLikeOutline = Builder(name = "IcLikeOutline", defaultWidth = 18.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 18.0f, viewportHeight = 20.0f).apply {
            // Solid red fill with no stroke, so only the filled area is visible. The stroke width,
            // cap, join and miter values have no visible effect while the stroke is null.
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // First inner subpath, which starts and ends at (15.158, 13.4143). It runs down
                // the right side, left along the bottom, up the left and back along the top. That
                // is clockwise on screen and opposite to the outer subpath, so it cuts a hole;
                // reversing its point order would fill it in.
                moveTo(15.158f, 13.4143f)
                curveTo(14.8227f, 13.4143f, 14.5321f, 13.6703f, 14.4986f, 14.0067f)
                curveTo(14.4539f, 14.3532f, 14.6886f, 14.6661f, 15.0239f, 14.7332f)
                curveTo(15.2921f, 14.7879f, 15.2586f, 15.1691f, 15.2363f, 15.2696f)
                curveTo(15.1815f, 15.5938f, 14.9233f, 16.1079f, 14.3086f, 16.1191f)
                curveTo(14.2192f, 16.1079f, 14.1298f, 16.1079f, 14.0404f, 16.1079f)
                curveTo(13.6827f, 16.1079f, 13.3921f, 16.375f, 13.3698f, 16.7338f)
                curveTo(13.3474f, 17.0914f, 13.6045f, 17.3932f, 13.9621f, 17.4379f)
                curveTo(14.0638f, 17.4479f, 14.1633f, 17.4602f, 14.2527f, 17.4602f)
                curveTo(14.2751f, 17.5943f, 14.141f, 17.9855f, 13.8392f, 18.2985f)
                curveTo(13.5598f, 18.5779f, 12.2857f, 18.6002f, 11.1233f, 18.6002f)
                horizontalLineTo(7.9157f)
                curveTo(6.6863f, 18.6002f, 5.4345f, 17.9632f, 4.2051f, 17.3596f)
                verticalLineTo(10.3743f)
                curveTo(5.5239f, 9.6702f, 6.541f, 8.6755f, 7.2786f, 7.6249f)
                curveTo(8.4186f, 5.982f, 8.888f, 4.1938f, 9.078f, 3.1096f)
                curveTo(9.1674f, 2.5844f, 9.6145f, 2.2602f, 10.0168f, 2.2826f)
                curveTo(10.4416f, 2.2938f, 10.5757f, 2.7296f, 10.6092f, 3.0985f)
                curveTo(10.8439f, 5.5685f, 10.0504f, 7.9714f, 10.0392f, 7.9938f)
                curveTo(9.9721f, 8.1949f, 10.0057f, 8.4185f, 10.1286f, 8.5973f)
                curveTo(10.2627f, 8.7761f, 10.4639f, 8.8767f, 10.6763f, 8.8767f)
                horizontalLineTo(14.6439f)
                curveTo(14.7333f, 8.8879f, 15.0463f, 8.8767f, 15.2698f, 9.2455f)
                curveTo(15.4821f, 9.6144f, 15.471f, 10.0949f, 15.348f, 10.3296f)
                curveTo(15.281f, 10.4414f, 15.2251f, 10.4414f, 15.158f, 10.4414f)
                curveTo(14.7892f, 10.4414f, 14.4874f, 10.7432f, 14.4874f, 11.112f)
                curveTo(14.4874f, 11.492f, 14.7892f, 11.7826f, 15.158f, 11.7826f)
                curveTo(15.8398f, 11.7938f, 15.8733f, 12.4632f, 15.8733f, 12.5985f)
                curveTo(15.8733f, 12.6767f, 15.851f, 13.4143f, 15.158f, 13.4143f)
                close()
                // Second inner subpath, a narrow band between x 1.3998 and 2.7857. It is also
                // wound clockwise (right, down, left, up), so it stays empty inside the outer
                // shape.
                moveTo(1.3998f, 11.2349f)
                curveTo(1.8916f, 11.1567f, 2.361f, 11.0449f, 2.7857f, 10.9108f)
                verticalLineTo(16.6779f)
                curveTo(2.3274f, 16.4879f, 1.8692f, 16.3202f, 1.3998f, 16.2196f)
                verticalLineTo(11.2349f)
                close()
                // Outer silhouette, traced counter-clockwise from (17.2145, 12.5985): leftwards
                // along the top, down the left edge from y 10.6426 to 16.7896, then right along
                // the bottom. The two holes above cancel against this winding.
                moveTo(17.2145f, 12.5985f)
                curveTo(17.2145f, 11.9838f, 16.9798f, 11.3691f, 16.5327f, 10.9555f)
                curveTo(16.8904f, 10.2738f, 16.8579f, 9.3014f, 16.4209f, 8.5749f)
                curveTo(16.0409f, 7.9044f, 15.348f, 7.5132f, 14.6439f, 7.5355f)
                horizontalLineTo(11.5592f)
                curveTo(11.8051f, 6.5296f, 12.118f, 4.7861f, 11.9504f, 2.9755f)
                curveTo(11.8162f, 1.5226f, 10.8551f, 0.9749f, 10.0727f, 0.9414f)
                horizontalLineTo(9.9945f)
                curveTo(8.9327f, 0.9414f, 7.9492f, 1.7908f, 7.748f, 2.8861f)
                curveTo(7.4239f, 4.7526f, 6.4739f, 7.6585f, 3.6239f, 9.1002f)
                curveTo(3.3892f, 9.2455f, 3.1321f, 9.3573f, 2.8639f, 9.4467f)
                curveTo(2.2157f, 9.7038f, 1.4892f, 9.8826f, 0.6621f, 9.972f)
                curveTo(0.3157f, 10.0167f, 0.0586f, 10.2961f, 0.0586f, 10.6426f)
                verticalLineTo(16.7896f)
                curveTo(0.0586f, 17.1361f, 0.3268f, 17.4267f, 0.6733f, 17.4602f)
                curveTo(1.3439f, 17.5161f, 2.0592f, 17.8067f, 2.8192f, 18.1755f)
                curveTo(3.0874f, 18.2985f, 3.3445f, 18.4203f, 3.6127f, 18.5555f)
                curveTo(5.0098f, 19.2585f, 6.3957f, 19.9414f, 7.9157f, 19.9414f)
                horizontalLineTo(11.1233f)
                curveTo(13.2133f, 19.9414f, 14.1857f, 19.8408f, 14.7892f, 19.2373f)
                curveTo(15.3145f, 18.6997f, 15.7504f, 17.8291f, 15.538f, 17.0802f)
                curveTo(16.0968f, 16.7114f, 16.4545f, 16.1079f, 16.5551f, 15.4921f)
                curveTo(16.6333f, 15.0673f, 16.5785f, 14.6661f, 16.4321f, 14.3308f)
                curveTo(16.9462f, 13.9173f, 17.2145f, 13.2467f, 17.2145f, 12.5985f)
                close()
            }
        }.build()
        return cachedLikeOutline!!
    }

/**
 * Null until the first read of the getter, then holds the single built icon.
 */
private var cachedLikeOutline: ImageVector? = null
