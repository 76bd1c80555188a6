/*
 * Exposes the Article icon as a Compose ImageVector on a 24 by 24 viewport. It is drawn from one
 * opaque black outline path and six filled paths in the colour 0xFFE72A00. The getter builds the
 * vector on the first read and stores it in the private articleIcon field. Later reads return that
 * stored instance without running the Builder again. All paths sit in one group and paint in
 * declaration order, so a later path covers an earlier one where they overlap.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Read-only top-level property whose custom getter does the lazy build, so callers always receive
 * a non-null ImageVector even though the backing field is nullable.
 */
val Article: ImageVector
    get() {
        // Fast path: once articleIcon holds a built vector, repeat reads return that same object
        // instead of rebuilding it.
        if (articleIcon != null) {
            // The !! is needed because articleIcon is a mutable top-level var, and Kotlin will not
            // smart-cast such a property to non-null after the check.
            return articleIcon!!
        }
        // defaultWidth and defaultHeight match the viewport, so one viewport unit maps to one dp
        // at the default size; drawn at 48dp, each unit becomes 2dp and every coordinate below
        // scales with it.
        articleIcon = Builder(name = "Article", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The group uses default parameters, so it applies no rotation, scale or translation
            // and only nests the seven paths under one node.
            group {
                // Black outline of the page and side column, as three subpaths in one path; stroke
                // is null, so shapes show only through their fill and the stroke settings have no
                // visible effect.
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Outer contour: it starts where the side column meets the page top at y 4.286
                    // and runs round the whole 24 by 24 outline with rounded corners, winding
                    // counterclockwise on screen.
                    moveTo(21.858f, 4.286f)
                    horizontalLineTo(18.857f)
                    verticalLineTo(2.141f)
                    curveTo(18.854f, 0.964f, 17.895f, 0.003f, 16.715f, 0.0f)
                    horizontalLineTo(2.14f)
                    curveTo(0.963f, 0.003f, 0.003f, 0.963f, 0.0f, 2.142f)
                    verticalLineTo(21.003f)
                    curveTo(0.005f, 22.651f, 1.349f, 23.995f, 3.0f, 24.0f)
                    horizontalLineTo(20.572f)
                    curveTo(22.463f, 24.0f, 24.0f, 22.463f, 24.0f, 20.572f)
                    verticalLineTo(6.428f)
                    curveTo(24.0f, 5.247f, 23.04f, 4.286f, 21.858f, 4.286f)
                    close()
                    // Inner page contour winds clockwise, opposite to the outer one, so their
                    // winding numbers cancel under NonZero filling and this area stays empty; what
                    // remains is a frame 1.714 units wide on the left edge (0 to 1.714).
                    moveTo(1.714f, 21.001f)
                    verticalLineTo(2.145f)
                    curveTo(1.715f, 1.908f, 1.908f, 1.715f, 2.142f, 1.714f)
                    horizontalLineTo(16.712f)
                    curveTo(16.948f, 1.715f, 17.143f, 1.908f, 17.143f, 2.142f)
                    verticalLineTo(20.572f)
                    // The page's lower right corner curves out to x 17.62 at y 22.286, so the
                    // inner page ends where the side column's rounded bottom begins.
                    curveTo(17.143f, 21.199f, 17.325f, 21.78f, 17.62f, 22.286f)
                    horizontalLineTo(3.003f)
                    curveTo(2.294f, 22.283f, 1.716f, 21.705f, 1.714f, 21.001f)
                    close()
                    // Inner column contour, also clockwise, hollows the side column from x 18.857
                    // to 22.286 and from y 6.0 down. Its bottom is two quarter curves of radius
                    // 1.714 (22.286 - 20.572) that meet at the lowest point.
                    moveTo(22.286f, 20.572f)
                    curveTo(22.286f, 21.518f, 21.518f, 22.286f, 20.572f, 22.286f)
                    curveTo(19.627f, 22.286f, 18.857f, 21.518f, 18.857f, 20.572f)
                    verticalLineTo(6.0f)
                    horizontalLineTo(21.858f)
                    curveTo(22.094f, 6.0f, 22.286f, 6.192f, 22.286f, 6.428f)
                    verticalLineTo(20.572f)
                    close()
                }
                // First of five rounded bars in the second colour. Each is a capsule 1.714 units
                // tall whose ends are half-rounds of radius about 0.857; for example, this bar
                // spans y 4.286 to 6.0 around a midline at 5.143.
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Short bar spanning x 10.286 to 15.428, to the right of the square drawn
                    // last.
                    moveTo(14.571f, 4.286f)
                    horizontalLineTo(11.143f)
                    curveTo(10.67f, 4.286f, 10.286f, 4.67f, 10.286f, 5.143f)
                    curveTo(10.286f, 5.616f, 10.67f, 6.0f, 11.143f, 6.0f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 6.0f, 15.428f, 5.616f, 15.428f, 5.143f)
                    curveTo(15.428f, 4.67f, 15.044f, 4.286f, 14.571f, 4.286f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The same short bar moved down 3.429 units (7.715 - 4.286), keeping an even
                    // gap.
                    moveTo(14.571f, 7.715f)
                    horizontalLineTo(11.143f)
                    curveTo(10.67f, 7.715f, 10.286f, 8.098f, 10.286f, 8.572f)
                    curveTo(10.286f, 9.045f, 10.67f, 9.428f, 11.143f, 9.428f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 9.428f, 15.428f, 9.045f, 15.428f, 8.572f)
                    curveTo(15.428f, 8.098f, 15.044f, 7.715f, 14.571f, 7.715f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Full-width bars start at x 3.428 instead of 10.286, so they also run under
                    // the square's column. Their tops at 11.143, 14.572 and 18.0 keep roughly the
                    // same 3.43 step.
                    moveTo(14.571f, 11.143f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 11.143f, 3.428f, 11.527f, 3.428f, 12.0f)
                    curveTo(3.428f, 12.473f, 3.812f, 12.857f, 4.285f, 12.857f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 12.857f, 15.428f, 12.473f, 15.428f, 12.0f)
                    curveTo(15.428f, 11.527f, 15.044f, 11.143f, 14.571f, 11.143f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(14.571f, 14.572f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 14.572f, 3.428f, 14.956f, 3.428f, 15.429f)
                    curveTo(3.428f, 15.903f, 3.812f, 16.286f, 4.285f, 16.286f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 16.286f, 15.428f, 15.903f, 15.428f, 15.429f)
                    curveTo(15.428f, 14.956f, 15.044f, 14.572f, 14.571f, 14.572f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(14.571f, 18.0f)
                    horizontalLineTo(4.285f)
                    curveTo(3.812f, 18.0f, 3.428f, 18.384f, 3.428f, 18.857f)
                    curveTo(3.428f, 19.33f, 3.812f, 19.714f, 4.285f, 19.714f)
                    horizontalLineTo(14.571f)
                    curveTo(15.044f, 19.714f, 15.428f, 19.33f, 15.428f, 18.857f)
                    curveTo(15.428f, 18.384f, 15.044f, 18.0f, 14.571f, 18.0f)
                    close()
                }
                // Rounded square from x 3.428 to 8.571 and y 4.286 to 9.429, about 5.14 units a
                // side with corner curves of radius about 0.857. It shares its top edge with the
                // first short bar.
                path(fill = SolidColor(Color(0xFFE72A00)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(4.286f, 9.429f)
                    horizontalLineTo(7.714f)
                    curveTo(8.188f, 9.429f, 8.571f, 9.045f, 8.571f, 8.571f)
                    verticalLineTo(5.143f)
                    curveTo(8.571f, 4.669f, 8.188f, 4.286f, 7.714f, 4.286f)
                    horizontalLineTo(4.286f)
                    curveTo(3.812f, 4.286f, 3.428f, 4.669f, 3.428f, 5.143f)
                    verticalLineTo(8.571f)
                    curveTo(3.428f, 9.045f, 3.812f, 9.429f, 4.286f, 9.429f)
                    close()
                }
            }
        }
        .build()
        // The field was just assigned, so it is non-null here; the !! again covers the smart cast
        // Kotlin refuses on the mutable field.
        return articleIcon!!
    }

/**
 * Cache for the built vector, where null means not yet built. Being private and top-level, it is
 * reachable only from this file, where only the getter reads or writes it.
 */
private var articleIcon: ImageVector? = null
