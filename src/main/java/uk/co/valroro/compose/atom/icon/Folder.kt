/*
 * Builds a 24 by 24 dp icon on the first read of Folder, stores it in a private file-level
 * variable, and returns that same object on every later read. The drawing is two black filled
 * paths. The first is a band 1.6 units thick around a box whose top edge steps up on the left. The
 * second is a rounded horizontal bar across the box.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Folder: ImageVector
    get() {
        // Null means the icon has not been built yet. Nothing in this file sets the variable back
        // to null, so later reads skip the builder.
        if (_folder2 != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level property after
            // a null check.
            return _folder2!!
        }
        _folder2 = ImageVector.Builder(
            name = "Folder2",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Even-odd filling with two nested contours paints only the area between them. The
            // inner contour spans x 1.6 to 22.4 and y 4 to 20, and the outer spans x 0 to 24 and y
            // 2.4 to 21.6, so the band is 1.6 units wide on each side.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(2.8f, 4.0f)
                curveTo(2.482f, 4.0f, 2.177f, 4.126f, 1.951f, 4.351f)
                curveTo(1.726f, 4.576f, 1.6f, 4.882f, 1.6f, 5.2f)
                verticalLineTo(18.8f)
                curveTo(1.6f, 19.118f, 1.726f, 19.423f, 1.951f, 19.648f)
                curveTo(2.177f, 19.874f, 2.482f, 20.0f, 2.8f, 20.0f)
                horizontalLineTo(21.2f)
                curveTo(21.518f, 20.0f, 21.823f, 19.874f, 22.049f, 19.648f)
                curveTo(22.274f, 19.423f, 22.4f, 19.118f, 22.4f, 18.8f)
                verticalLineTo(6.8f)
                curveTo(22.4f, 6.482f, 22.274f, 6.176f, 22.049f, 5.951f)
                curveTo(21.823f, 5.726f, 21.518f, 5.6f, 21.2f, 5.6f)
                horizontalLineTo(10.205f)
                curveTo(9.653f, 5.6f, 9.112f, 5.436f, 8.652f, 5.13f)
                curveTo(8.652f, 5.13f, 8.652f, 5.13f, 8.652f, 5.13f)
                lineTo(7.26f, 4.201f)
                curveTo(7.063f, 4.07f, 6.831f, 4.0f, 6.595f, 4.0f)
                curveTo(6.595f, 4.0f, 6.594f, 4.0f, 6.595f, 4.0f)
                horizontalLineTo(2.8f)
                close()
                // This is the outer contour. Its top steps from y 2.4 to y 4 between x 8.148 and
                // 9.54, matching the inner step 1.6 units lower, so the band keeps its width
                // across the step.
                moveTo(0.82f, 3.22f)
                curveTo(1.345f, 2.695f, 2.057f, 2.4f, 2.8f, 2.4f)
                horizontalLineTo(6.595f)
                curveTo(7.147f, 2.4f, 7.688f, 2.564f, 8.148f, 2.87f)
                curveTo(8.148f, 2.87f, 8.148f, 2.87f, 8.148f, 2.87f)
                lineTo(9.54f, 3.798f)
                curveTo(9.737f, 3.93f, 9.969f, 4.0f, 10.205f, 4.0f)
                curveTo(10.205f, 4.0f, 10.205f, 4.0f, 10.205f, 4.0f)
                horizontalLineTo(21.2f)
                curveTo(21.943f, 4.0f, 22.655f, 4.295f, 23.18f, 4.82f)
                curveTo(23.705f, 5.345f, 24.0f, 6.057f, 24.0f, 6.8f)
                verticalLineTo(18.8f)
                curveTo(24.0f, 19.542f, 23.705f, 20.255f, 23.18f, 20.78f)
                curveTo(22.655f, 21.305f, 21.943f, 21.6f, 21.2f, 21.6f)
                horizontalLineTo(2.8f)
                curveTo(2.057f, 21.6f, 1.345f, 21.305f, 0.82f, 20.78f)
                curveTo(0.295f, 20.255f, 0.0f, 19.542f, 0.0f, 18.8f)
                verticalLineTo(5.2f)
                curveTo(0.0f, 4.457f, 0.295f, 3.745f, 0.82f, 3.22f)
                close()
            }
            // This bar runs from x 0 to 24 and y 8 to 9.6, with half-round ends of radius 0.8. Its
            // ends overlap the band's sides in the same colour, so no seam shows.
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 0.0f,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                moveTo(0.0f, 8.8f)
                curveTo(0.0f, 8.358f, 0.358f, 8.0f, 0.8f, 8.0f)
                horizontalLineTo(23.2f)
                curveTo(23.642f, 8.0f, 24.0f, 8.358f, 24.0f, 8.8f)
                curveTo(24.0f, 9.242f, 23.642f, 9.6f, 23.2f, 9.6f)
                horizontalLineTo(0.8f)
                curveTo(0.358f, 9.6f, 0.0f, 9.242f, 0.0f, 8.8f)
                close()
            }
        }.build()
        // The variable was assigned just above, so this !! cannot throw.
        return _folder2!!
    }

private var _folder2: ImageVector? = null
