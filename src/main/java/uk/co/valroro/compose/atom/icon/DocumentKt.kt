/*
 * Exposes the document icon as a 24 by 24 ImageVector: a page with a folded top-right corner,
 * drawn as one black path of three subpaths. Each read of Document rebuilds the vector, stores it
 * in the private documentIcon field and returns it. No read reuses an earlier instance.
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

val Document: ImageVector
    get() {
        documentIcon = Builder(name = "Document", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer page outline, starting at the lower end of the diagonal fold edge (20.677,
                // 8.321) and winding counterclockwise. The two later subpaths wind clockwise, so
                // NonZero filling makes them holes.
                moveTo(20.677f, 8.321f)
                lineTo(13.109f, 0.753f)
                curveTo(12.623f, 0.267f, 11.977f, 0.0f, 11.29f, 0.0f)
                horizontalLineTo(6.0f)
                curveTo(4.109f, 0.0f, 2.572f, 1.538f, 2.572f, 3.428f)
                verticalLineTo(20.572f)
                curveTo(2.572f, 22.463f, 4.109f, 24.0f, 6.0f, 24.0f)
                horizontalLineTo(18.0f)
                curveTo(19.891f, 24.0f, 21.429f, 22.463f, 21.429f, 20.572f)
                verticalLineTo(10.139f)
                curveTo(21.429f, 10.138f, 21.429f, 10.137f, 21.429f, 10.136f)
                curveTo(21.428f, 9.45f, 21.16f, 8.805f, 20.677f, 8.321f)
                close()
                // Triangular hole under the fold, bounded by x 12.857 to 18.503 and y 2.926 to
                // 8.572, with a diagonal back to its start.
                moveTo(18.503f, 8.572f)
                horizontalLineTo(13.714f)
                curveTo(13.242f, 8.572f, 12.857f, 8.187f, 12.857f, 7.714f)
                verticalLineTo(2.926f)
                lineTo(18.503f, 8.572f)
                close()
                // Hollow of the page, whose top right steps in at x 11.143 and y 10.285 around the
                // triangle. This leaves a band about 1.714 units wide (12.857 - 11.143) that draws
                // the fold.
                moveTo(18.0f, 22.286f)
                horizontalLineTo(6.0f)
                curveTo(5.055f, 22.286f, 4.285f, 21.518f, 4.285f, 20.572f)
                verticalLineTo(3.428f)
                curveTo(4.285f, 2.483f, 5.055f, 1.714f, 6.0f, 1.714f)
                horizontalLineTo(11.143f)
                verticalLineTo(7.714f)
                curveTo(11.143f, 9.132f, 12.297f, 10.285f, 13.714f, 10.285f)
                horizontalLineTo(19.715f)
                verticalLineTo(20.572f)
                curveTo(19.715f, 21.518f, 18.945f, 22.286f, 18.0f, 22.286f)
                close()
            }
        }
        .build()
        // Non-null because it was just assigned; the !! works around the smart cast Kotlin refuses
        // on the mutable field.
        return documentIcon!!
    }

/**
 * Null until Document is first read; afterwards it holds the vector built by the latest read.
 */
private var documentIcon: ImageVector? = null
