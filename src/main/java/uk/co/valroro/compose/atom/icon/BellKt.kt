/*
 * Exposes the bell icon as a 16 by 16 ImageVector built from one black path. Its four subpaths
 * outline a bell with a ring on top and a clapper below. The getter builds the vector once, caches
 * it in the private bellIcon field and returns the cached instance on later reads. The Builder is
 * given the name "IcBell", so the vector carries that name rather than "Bell".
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

val Bell: ImageVector
    get() {
        // Return the cached vector when it is present; the !! is needed because the mutable
        // top-level var cannot be smart-cast.
        if (bellIcon != null) {
            return bellIcon!!
        }
        // This icon uses a 16-unit viewport at 16dp rather than 24, but still maps one unit to one
        // dp at default size.
        bellIcon = Builder(name = "IcBell", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer bell silhouette, wound counterclockwise on screen. The three later
                // subpaths wind the other way, so NonZero filling turns them into holes inside it.
                moveTo(14.687f, 12.86f)
                curveTo(14.597f, 12.83f, 12.547f, 11.97f, 12.547f, 9.9f)
                lineTo(12.547f, 6.12f)
                curveTo(12.547f, 4.27f, 11.437f, 2.67f, 9.847f, 1.97f)
                verticalLineTo(1.85f)
                curveTo(9.847f, 0.83f, 9.017f, 0.0f, 7.997f, 0.0f)
                // reflectiveCurveTo mirrors the previous second control point (9.017, 0.0) about
                // the current point (7.997, 0.0). This gives a first control point of (6.977, 0.0)
                // and keeps the ring's top smooth.
                reflectiveCurveTo(6.147f, 0.83f, 6.147f, 1.85f)
                verticalLineTo(1.97f)
                curveTo(4.557f, 2.67f, 3.447f, 4.27f, 3.447f, 6.12f)
                lineTo(3.447f, 9.9f)
                curveTo(3.447f, 11.97f, 1.397f, 12.83f, 1.307f, 12.86f)
                curveTo(1.087f, 12.96f, 0.957f, 13.19f, 1.007f, 13.42f)
                curveTo(1.047f, 13.66f, 1.257f, 13.83f, 1.497f, 13.83f)
                // Along the bottom, the outline dips to y 16 between x 5.377 and 10.617 to form
                // the clapper's outer edge.
                horizontalLineTo(5.377f)
                curveTo(5.617f, 15.1f, 6.697f, 16.0f, 7.997f, 16.0f)
                curveTo(9.297f, 16.0f, 10.377f, 15.07f, 10.617f, 13.83f)
                horizontalLineTo(14.497f)
                curveTo(14.737f, 13.83f, 14.947f, 13.66f, 14.997f, 13.42f)
                curveTo(15.047f, 13.19f, 14.907f, 12.96f, 14.687f, 12.86f)
                close()
                moveTo(7.997f, 1.0f)
                curveTo(8.397f, 1.0f, 8.727f, 1.27f, 8.817f, 1.64f)
                curveTo(8.547f, 1.59f, 8.277f, 1.57f, 7.997f, 1.57f)
                curveTo(7.717f, 1.57f, 7.447f, 1.6f, 7.177f, 1.64f)
                curveTo(7.267f, 1.27f, 7.597f, 1.0f, 7.997f, 1.0f)
                close()
                // Hole inside the clapper down to y 15.0, leaving a wall one unit thick against
                // the outer edge at 16.
                moveTo(7.997f, 15.0f)
                curveTo(7.247f, 15.0f, 6.617f, 14.51f, 6.407f, 13.83f)
                horizontalLineTo(9.587f)
                curveTo(9.377f, 14.51f, 8.747f, 15.0f, 7.997f, 15.0f)
                close()
                // Hollow bell body from about y 2.57 to 12.83. The band left between it and the
                // outer outline is the visible wall, about 1 unit wide at the sides (3.447 to
                // 4.447).
                moveTo(3.137f, 12.83f)
                curveTo(3.807f, 12.21f, 4.447f, 11.25f, 4.447f, 9.9f)
                lineTo(4.447f, 6.12f)
                curveTo(4.447f, 4.84f, 5.127f, 3.71f, 6.147f, 3.1f)
                curveTo(6.307f, 2.99f, 6.467f, 2.91f, 6.647f, 2.84f)
                curveTo(6.807f, 2.77f, 6.977f, 2.71f, 7.147f, 2.67f)
                curveTo(7.417f, 2.61f, 7.707f, 2.57f, 7.997f, 2.57f)
                curveTo(8.287f, 2.57f, 8.577f, 2.61f, 8.847f, 2.67f)
                curveTo(9.017f, 2.71f, 9.187f, 2.77f, 9.347f, 2.84f)
                curveTo(9.527f, 2.91f, 9.687f, 2.99f, 9.847f, 3.1f)
                curveTo(10.867f, 3.71f, 11.547f, 4.84f, 11.547f, 6.12f)
                lineTo(11.547f, 9.9f)
                curveTo(11.547f, 11.25f, 12.187f, 12.21f, 12.857f, 12.83f)
                horizontalLineTo(3.137f)
                close()
            }
        }
        .build()
        return bellIcon!!
    }

/**
 * Cache for the built bell vector; null until Bell is first read.
 */
private var bellIcon: ImageVector? = null
