/*
 * Builds a filled circle with a check mark cut out as a 17 by 16 vector, and keeps it in a private
 * top-level field. The getter builds it on first read and returns the stored instance on later
 * reads.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcCircleDown: ImageVector
    get() {
        if (_icCircleDown != null) {
            // The assertion is needed because a mutable top-level var cannot be smart-cast after
            // the null check.
            return _icCircleDown!!
        }
        // The circle has radius 8 and is centred at (8.5, 8). That leaves a 0.5 unit margin on the
        // left and right of the 17 unit wide viewport.
        _icCircleDown = Builder(name = "IcCircleDown", defaultWidth = 17.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 17.0f, viewportHeight = 16.0f).apply {
            // EvenOdd makes the check mark a hole wherever it overlaps the circle, whatever
            // direction it is traced in.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(8.5f, 0.0f)
                // The control points sit 4.42 from each end, about 0.55 of the radius 8, which is
                // the usual cubic approximation of a quarter circle.
                curveTo(4.08f, 0.0f, 0.5f, 3.58f, 0.5f, 8.0f)
                curveTo(0.5f, 12.42f, 4.08f, 16.0f, 8.5f, 16.0f)
                curveTo(12.92f, 16.0f, 16.5f, 12.42f, 16.5f, 8.0f)
                curveTo(16.5f, 3.58f, 12.92f, 0.0f, 8.5f, 0.0f)
                close()
                // The check's long arm runs from (12.23, 6.41) down to about (6.74, 11). The short
                // arm climbs back from (4.73, 9.23) to (6.78, 9.12), and both arms have rounded
                // ends.
                moveTo(12.23f, 6.41f)
                lineTo(7.23f, 10.81f)
                curveTo(7.09f, 10.94f, 6.92f, 11.0f, 6.74f, 11.0f)
                curveTo(6.55f, 11.0f, 6.36f, 10.92f, 6.21f, 10.77f)
                lineTo(4.73f, 9.23f)
                curveTo(4.43f, 8.92f, 4.42f, 8.42f, 4.72f, 8.1f)
                curveTo(5.01f, 7.79f, 5.49f, 7.78f, 5.79f, 8.09f)
                lineTo(6.78f, 9.12f)
                lineTo(11.25f, 5.19f)
                curveTo(11.57f, 4.9f, 12.05f, 4.95f, 12.32f, 5.29f)
                curveTo(12.59f, 5.62f, 12.55f, 6.13f, 12.23f, 6.41f)
                close()
            }
        }
        .build()
        return _icCircleDown!!
    }

/**
 * Null until the first read of the getter, then holds the built vector.
 */
private var _icCircleDown: ImageVector? = null
