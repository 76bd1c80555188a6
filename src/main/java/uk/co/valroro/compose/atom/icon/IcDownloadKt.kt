/*
 * Builds a 25 by 25 dp white download icon, an open tray with a downward arrow, as an ImageVector
 * on the first read of IcDownload and returns the stored instance on later reads. Each shape is
 * one closed EvenOdd contour, and the arrow's shaft passes through the gap left in the top of the
 * tray.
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

public val IcDownload: ImageVector
    get() {
        if (_iconIcDownload != null) {
            return _iconIcDownload!!
        }
        _iconIcDownload = Builder(name = "YourIconName", defaultWidth = 25.0.dp, defaultHeight =
                25.0.dp, viewportWidth = 25.0f, viewportHeight = 25.0f).apply {
            // With stroke null, strokeAlpha and the other stroke settings draw nothing; only the
            // fill shows.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeAlpha = 0.0f,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // The tray is traced as one band, first along its inner edge from the left tab
                // down, across the bottom at y 22.786, up the right and out to the right tab, then
                // back round the outer edge at x 21.547, y 24.5 and x 2.69; the band is 1.714
                // thick, as 4.404 minus 2.69 shows.
                moveTo(5.69f, 9.071f)
                curveTo(5.349f, 9.071f, 5.022f, 9.207f, 4.781f, 9.448f)
                curveTo(4.539f, 9.689f, 4.404f, 10.016f, 4.404f, 10.357f)
                verticalLineTo(21.5f)
                curveTo(4.404f, 21.841f, 4.539f, 22.168f, 4.781f, 22.409f)
                curveTo(5.022f, 22.65f, 5.349f, 22.786f, 5.69f, 22.786f)
                horizontalLineTo(18.547f)
                curveTo(18.888f, 22.786f, 19.215f, 22.65f, 19.456f, 22.409f)
                curveTo(19.697f, 22.168f, 19.833f, 21.841f, 19.833f, 21.5f)
                verticalLineTo(10.357f)
                curveTo(19.833f, 10.016f, 19.697f, 9.689f, 19.456f, 9.448f)
                curveTo(19.215f, 9.207f, 18.888f, 9.071f, 18.547f, 9.071f)
                // The top edge ends here in a half-round tab reaching x 15.547; the left tab
                // mirrors it at x 8.69, so the top is open between those two values.
                horizontalLineTo(16.404f)
                curveTo(15.931f, 9.071f, 15.547f, 8.688f, 15.547f, 8.214f)
                curveTo(15.547f, 7.741f, 15.931f, 7.357f, 16.404f, 7.357f)
                horizontalLineTo(18.547f)
                curveTo(19.343f, 7.357f, 20.106f, 7.673f, 20.668f, 8.236f)
                curveTo(21.231f, 8.798f, 21.547f, 9.561f, 21.547f, 10.357f)
                verticalLineTo(21.5f)
                curveTo(21.547f, 22.296f, 21.231f, 23.059f, 20.668f, 23.621f)
                curveTo(20.106f, 24.184f, 19.343f, 24.5f, 18.547f, 24.5f)
                horizontalLineTo(5.69f)
                curveTo(4.894f, 24.5f, 4.131f, 24.184f, 3.568f, 23.621f)
                curveTo(3.006f, 23.059f, 2.69f, 22.296f, 2.69f, 21.5f)
                verticalLineTo(10.357f)
                curveTo(2.69f, 9.561f, 3.006f, 8.798f, 3.568f, 8.236f)
                curveTo(4.131f, 7.673f, 4.894f, 7.357f, 5.69f, 7.357f)
                horizontalLineTo(7.833f)
                curveTo(8.306f, 7.357f, 8.69f, 7.741f, 8.69f, 8.214f)
                curveTo(8.69f, 8.688f, 8.306f, 9.071f, 7.833f, 9.071f)
                horizontalLineTo(5.69f)
                close()
            }
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The arrow starts at the rounded top of its 1.714-wide shaft, between x 11.261
                // and 12.975, and runs down the right side to y 15.573.
                moveTo(12.118f, 0.5f)
                curveTo(12.592f, 0.5f, 12.975f, 0.884f, 12.975f, 1.357f)
                verticalLineTo(15.573f)
                // From the shaft the right head arm runs out to (17.01, 13.963) and back to the
                // rounded tip near (12.118, 18.5); the left arm mirrors it, so shaft and head are
                // one outline with no holes.
                lineTo(15.798f, 12.751f)
                curveTo(16.133f, 12.416f, 16.675f, 12.416f, 17.01f, 12.751f)
                curveTo(17.345f, 13.086f, 17.345f, 13.628f, 17.01f, 13.963f)
                lineTo(12.724f, 18.249f)
                curveTo(12.39f, 18.584f, 11.847f, 18.584f, 11.512f, 18.249f)
                lineTo(7.226f, 13.963f)
                curveTo(6.892f, 13.628f, 6.892f, 13.086f, 7.226f, 12.751f)
                curveTo(7.561f, 12.416f, 8.104f, 12.416f, 8.439f, 12.751f)
                lineTo(11.261f, 15.573f)
                verticalLineTo(1.357f)
                curveTo(11.261f, 0.884f, 11.645f, 0.5f, 12.118f, 0.5f)
                close()
            }
        }
        .build()
        return _iconIcDownload!!
    }

private var _iconIcDownload: ImageVector? = null
