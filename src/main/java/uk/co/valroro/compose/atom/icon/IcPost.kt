/*
 * Builds a 12-unit filled icon and caches it after the first read. Its single path has four closed
 * subpaths: a slanted outer shape, two smaller shapes inside it wound the other way, and a square
 * band. NonZero leaves the two inner shapes empty, so only the slanted shape and the band add
 * painted area.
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

val IcPost: ImageVector
    get() {
        if (cachedPost != null) return cachedPost!!
        cachedPost = Builder(name = "IcPost", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
                viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            path(fill = SolidColor(Color.Red), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Slanted outer shape, traced counter-clockwise on screen from (11.6, 0.949). It
                // goes leftwards across the top, down to the lower-left tip near (2.5, 8.649),
                // then back up the right side.
                moveTo(11.6f, 0.949f)
                lineTo(11.0f, 0.349f)
                curveTo(10.549f, -0.122f, 9.607f, -0.116f, 9.15f, 0.349f)
                lineTo(8.0f, 1.449f)
                lineTo(3.0f, 6.449f)
                curveTo(2.8f, 6.649f, 2.65f, 6.949f, 2.6f, 7.249f)
                lineTo(2.5f, 8.649f)
                curveTo(2.5f, 8.849f, 2.55f, 8.999f, 2.65f, 9.149f)
                curveTo(2.75f, 9.299f, 2.95f, 9.399f, 3.15f, 9.399f)
                horizontalLineTo(3.2f)
                lineTo(4.6f, 9.299f)
                curveTo(4.9f, 9.299f, 5.2f, 9.149f, 5.4f, 8.899f)
                lineTo(11.1f, 3.299f)
                lineTo(11.6f, 2.799f)
                curveTo(11.85f, 2.549f, 12.0f, 2.199f, 12.0f, 1.849f)
                curveTo(12.0f, 1.499f, 11.85f, 1.199f, 11.6f, 0.949f)
                close()
                // First hole. It goes left along the bottom, up the left side, up-right to (8.65,
                // 2.099) and back down the right side. That is clockwise, opposite to the outer
                // shape, so its interior is not painted.
                moveTo(4.85f, 8.299f)
                curveTo(4.8f, 8.349f, 4.7f, 8.399f, 4.6f, 8.399f)
                lineTo(3.45f, 8.499f)
                lineTo(3.55f, 7.399f)
                curveTo(3.55f, 7.299f, 3.6f, 7.199f, 3.65f, 7.149f)
                lineTo(8.65f, 2.099f)
                lineTo(9.8f, 3.249f)
                lineTo(4.85f, 8.299f)
                close()
                // Second hole, near the upper-right end between x 9.3 and 11.05. It is also wound
                // clockwise, so it stays empty too.
                moveTo(10.95f, 2.149f)
                lineTo(10.45f, 2.649f)
                lineTo(9.3f, 1.449f)
                lineTo(9.8f, 0.949f)
                curveTo(9.95f, 0.799f, 10.2f, 0.799f, 10.35f, 0.949f)
                lineTo(10.95f, 1.549f)
                curveTo(11.0f, 1.599f, 11.05f, 1.699f, 11.05f, 1.849f)
                curveTo(11.05f, 1.999f, 11.05f, 2.049f, 10.95f, 2.149f)
                close()
                // Square band with sides 0.95 units thick (outer edges at 0 and 12, inner at 0.95
                // and 11.05). It runs from y 5.749 down the right side, around the bottom and
                // left, and along the top only to x 6.85. This leaves the band's top-right corner
                // open where the slanted shape sits.
                moveTo(11.5f, 5.749f)
                curveTo(11.25f, 5.749f, 11.05f, 5.949f, 11.05f, 6.199f)
                verticalLineTo(10.299f)
                curveTo(11.05f, 10.699f, 10.7f, 11.049f, 10.3f, 11.049f)
                horizontalLineTo(1.7f)
                curveTo(1.3f, 11.049f, 0.95f, 10.699f, 0.95f, 10.299f)
                verticalLineTo(1.649f)
                curveTo(0.95f, 1.249f, 1.3f, 0.899f, 1.7f, 0.899f)
                horizontalLineTo(6.4f)
                // Rounded end of the top stretch. Going from (6.4, 0.899) through (6.85, 0.449) to
                // (6.4, −0.001) makes a half circle of radius 0.45, matching the 0.9 between the
                // band's inner and outer top edges.
                curveTo(6.65f, 0.899f, 6.85f, 0.699f, 6.85f, 0.449f)
                curveTo(6.85f, 0.199f, 6.65f, -0.001f, 6.4f, -0.001f)
                horizontalLineTo(1.7f)
                curveTo(0.75f, -0.001f, 0.0f, 0.749f, 0.0f, 1.649f)
                verticalLineTo(10.299f)
                curveTo(0.0f, 11.249f, 0.75f, 11.999f, 1.7f, 11.999f)
                horizontalLineTo(10.3f)
                curveTo(11.25f, 11.999f, 12.0f, 11.249f, 12.0f, 10.299f)
                verticalLineTo(6.199f)
                curveTo(12.0f, 5.999f, 11.8f, 5.749f, 11.5f, 5.749f)
                close()
            }
        }.build()
        return cachedPost!!
    }

/**
 * Null until the first read.
 */
private var cachedPost: ImageVector? = null
