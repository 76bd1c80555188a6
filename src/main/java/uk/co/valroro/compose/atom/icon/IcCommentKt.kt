/*
 * Builds a 24 by 24 dp white speech-bubble icon with two text lines as an ImageVector on the first
 * read of IcComment and returns the stored instance on later reads. The bubble is one NonZero path
 * whose outer and inner contours run in opposite directions, leaving an outline about 1.5 units
 * thick. Each text line is its own EvenOdd path holding a single rounded bar, so the choice of
 * fill rule does not change how it is drawn.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcComment: ImageVector
    get() {
        if (_icComment != null) {
            return _icComment!!
        }
        _icComment = Builder(name = "IcComment", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outer contour starts on the left at (0.255, 9.345), goes over the top at
                // (12.015, 0) and down the right side into the tail, whose lowest point is
                // (21.615, 24) near the bottom-right corner, then runs back along the bottom to
                // the start.
                moveTo(0.255f, 9.345f)
                curveTo(1.41f, 3.93f, 6.345f, 0.0f, 12.015f, 0.0f)
                curveTo(15.27f, 0.0f, 18.33f, 1.26f, 20.595f, 3.54f)
                curveTo(22.8f, 5.745f, 24.015f, 8.67f, 24.0f, 11.745f)
                curveTo(24.0f, 14.01f, 23.34f, 16.215f, 22.065f, 18.135f)
                curveTo(22.035f, 18.18f, 22.005f, 18.24f, 21.975f, 18.27f)
                curveTo(21.9f, 18.42f, 21.87f, 18.51f, 21.855f, 18.555f)
                lineTo(22.89f, 22.32f)
                curveTo(22.92f, 22.425f, 22.95f, 22.545f, 22.965f, 22.725f)
                curveTo(22.965f, 23.43f, 22.395f, 24.0f, 21.615f, 24.0f)
                curveTo(21.45f, 23.985f, 21.285f, 23.94f, 21.18f, 23.895f)
                lineTo(17.475f, 22.545f)
                curveTo(17.265f, 22.455f, 17.01f, 22.455f, 16.785f, 22.545f)
                curveTo(16.59f, 22.62f, 15.825f, 22.905f, 15.075f, 23.115f)
                curveTo(14.385f, 23.31f, 12.945f, 23.595f, 11.82f, 23.595f)
                curveTo(5.295f, 23.595f, 0.0f, 18.285f, 0.0f, 11.76f)
                curveTo(0.0f, 10.95f, 0.09f, 10.14f, 0.255f, 9.345f)
                close()
                // The inner contour starts at the bottom (11.82, 22.095) and runs the opposite
                // way, through the tail at (21.345, 22.38), up the right and over the top, so
                // under NonZero its interior winds to zero and stays empty; the tops at y 0 and y
                // 1.5 give the 1.5-unit outline.
                moveTo(11.82f, 22.095f)
                curveTo(12.675f, 22.095f, 13.935f, 21.87f, 14.67f, 21.66f)
                curveTo(15.36f, 21.465f, 16.065f, 21.21f, 16.245f, 21.135f)
                curveTo(16.83f, 20.91f, 17.52f, 20.94f, 18.03f, 21.15f)
                lineTo(21.345f, 22.38f)
                lineTo(20.385f, 18.9f)
                curveTo(20.28f, 18.51f, 20.385f, 18.045f, 20.685f, 17.52f)
                curveTo(20.73f, 17.43f, 20.79f, 17.34f, 20.835f, 17.28f)
                curveTo(21.93f, 15.63f, 22.5f, 13.725f, 22.5f, 11.745f)
                curveTo(22.515f, 9.06f, 21.465f, 6.525f, 19.545f, 4.605f)
                curveTo(17.55f, 2.595f, 14.88f, 1.5f, 12.015f, 1.5f)
                curveTo(7.05f, 1.5f, 2.73f, 4.935f, 1.725f, 9.66f)
                curveTo(1.575f, 10.35f, 1.5f, 11.055f, 1.5f, 11.76f)
                curveTo(1.5f, 17.46f, 6.12f, 22.095f, 11.82f, 22.095f)
                close()
            }
            // Upper bar: 1.5 tall between y 9.25 and 10.75, from x 5.635 to 18.365, with ends
            // rounded at radius 0.75.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(5.635f, 10.0f)
                curveTo(5.635f, 9.586f, 5.971f, 9.25f, 6.385f, 9.25f)
                horizontalLineTo(17.615f)
                curveTo(18.029f, 9.25f, 18.365f, 9.586f, 18.365f, 10.0f)
                curveTo(18.365f, 10.414f, 18.029f, 10.75f, 17.615f, 10.75f)
                horizontalLineTo(6.385f)
                curveTo(5.971f, 10.75f, 5.635f, 10.414f, 5.635f, 10.0f)
                close()
            }
            // Lower bar: same height and left end as the upper one, centred on y 14, but it ends
            // at x 15.518, 2.847 units shorter.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(5.635f, 14.0f)
                curveTo(5.635f, 13.586f, 5.971f, 13.25f, 6.385f, 13.25f)
                horizontalLineTo(14.768f)
                curveTo(15.182f, 13.25f, 15.518f, 13.586f, 15.518f, 14.0f)
                curveTo(15.518f, 14.414f, 15.182f, 14.75f, 14.768f, 14.75f)
                horizontalLineTo(6.385f)
                curveTo(5.971f, 14.75f, 5.635f, 14.414f, 5.635f, 14.0f)
                close()
            }
        }
        .build()
        return _icComment!!
    }

private var _icComment: ImageVector? = null
