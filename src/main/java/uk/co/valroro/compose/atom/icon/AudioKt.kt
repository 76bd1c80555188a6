/*
 * Exposes the Audio icon as a 24 by 24 ImageVector made of six opaque black vertical capsules,
 * each in its own path. Every read of Audio runs the Builder again, assigns the new vector to the
 * private audioIcon field and returns it. As a result, each access yields a freshly built
 * instance, and the field only ever holds the latest one.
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
 * The custom getter has no null check, so all the building below happens on every property read.
 */
val Audio: ImageVector
    get() {
        // A 24dp default size over a 24-unit viewport means one unit equals one dp until the icon
        // is drawn at another size.
        audioIcon = Builder(name = "Audio", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The group uses default parameters, so it adds no transform and only nests the six
            // capsule paths.
            group {
                // Each capsule is a separate path with the same paint settings, and stroke is
                // null, so only the fill draws. Bar centres sit about 4.425 units apart: 0.938,
                // 5.363, 9.787, 14.212, 18.637 and 23.063.
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The capsule is traced from its bottom centre: half-round bottom, left side
                    // up, half-round top, right side down. Its width is 1.875 (6.3 - 4.425), which
                    // gives an end radius of about 0.9375.
                    moveTo(5.363f, 15.888f)
                    curveTo(4.845f, 15.888f, 4.425f, 15.467f, 4.425f, 14.95f)
                    verticalLineTo(9.05f)
                    curveTo(4.425f, 8.532f, 4.845f, 8.112f, 5.363f, 8.112f)
                    curveTo(5.881f, 8.112f, 6.3f, 8.532f, 6.3f, 9.05f)
                    verticalLineTo(14.95f)
                    curveTo(6.3f, 15.467f, 5.881f, 15.888f, 5.363f, 15.888f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Bars are symmetric about y 12; this one spans 3.688 to 20.313, so 12 - 3.688
                    // = 8.312 and 20.313 - 12 = 8.313.
                    moveTo(9.787f, 20.313f)
                    curveTo(9.27f, 20.313f, 8.85f, 19.893f, 8.85f, 19.375f)
                    verticalLineTo(4.625f)
                    curveTo(8.85f, 4.107f, 9.27f, 3.688f, 9.787f, 3.688f)
                    curveTo(10.305f, 3.688f, 10.725f, 4.107f, 10.725f, 4.625f)
                    verticalLineTo(19.375f)
                    curveTo(10.725f, 19.893f, 10.305f, 20.313f, 9.787f, 20.313f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The leftmost bar touches the viewport edge at x 0 and is the shortest,
                    // running from y 10.325 to 13.676.
                    moveTo(0.938f, 13.676f)
                    curveTo(0.42f, 13.676f, 0.0f, 13.255f, 0.0f, 12.738f)
                    verticalLineTo(11.262f)
                    curveTo(0.0f, 10.745f, 0.42f, 10.325f, 0.938f, 10.325f)
                    curveTo(1.455f, 10.325f, 1.875f, 10.745f, 1.875f, 11.262f)
                    verticalLineTo(12.738f)
                    curveTo(1.875f, 13.255f, 1.455f, 13.676f, 0.938f, 13.676f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The tallest bar runs the full height, y 0 to 24, so its round ends touch the
                    // top and bottom edges of the viewport.
                    moveTo(14.212f, 24.0f)
                    curveTo(13.695f, 24.0f, 13.274f, 23.58f, 13.274f, 23.063f)
                    verticalLineTo(0.938f)
                    curveTo(13.274f, 0.42f, 13.695f, 0.0f, 14.212f, 0.0f)
                    curveTo(14.729f, 0.0f, 15.149f, 0.42f, 15.149f, 0.938f)
                    verticalLineTo(23.063f)
                    curveTo(15.149f, 23.58f, 14.729f, 24.0f, 14.212f, 24.0f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // This bar spans y 5.9 to 18.1, matching the height pattern of its mirror at
                    // centre 9.787 less closely than the outer pairs do.
                    moveTo(18.637f, 18.1f)
                    curveTo(18.12f, 18.1f, 17.7f, 17.679f, 17.7f, 17.162f)
                    verticalLineTo(6.837f)
                    curveTo(17.7f, 6.319f, 18.12f, 5.9f, 18.637f, 5.9f)
                    curveTo(19.154f, 5.9f, 19.575f, 6.319f, 19.575f, 6.837f)
                    verticalLineTo(17.162f)
                    curveTo(19.575f, 17.679f, 19.154f, 18.1f, 18.637f, 18.1f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // Mirror of the leftmost bar, with the same height range, ending at x 24 on
                    // the right edge.
                    moveTo(23.063f, 13.676f)
                    curveTo(22.545f, 13.676f, 22.125f, 13.255f, 22.125f, 12.738f)
                    verticalLineTo(11.262f)
                    curveTo(22.125f, 10.745f, 22.545f, 10.325f, 23.063f, 10.325f)
                    curveTo(23.58f, 10.325f, 24.0f, 10.745f, 24.0f, 11.262f)
                    verticalLineTo(12.738f)
                    curveTo(24.0f, 13.255f, 23.58f, 13.676f, 23.063f, 13.676f)
                    close()
                }
            }
        }
        .build()
        // The getter has just assigned audioIcon, so it is non-null here; the !! is still required
        // because Kotlin will not smart-cast the mutable top-level field.
        return audioIcon!!
    }

/**
 * Null until Audio is first read; afterwards it holds the vector built by the most recent read.
 */
private var audioIcon: ImageVector? = null
