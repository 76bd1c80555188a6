/*
 * Builds a two-path vector once and caches it in a file-private variable, so getTickIcon returns
 * the same ImageVector after the first call. The paths paint in order: first a filled circle, then
 * an even-odd disc of the same size with a mark cut out of it, so the first fill shows through the
 * cut-out.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var tickIcon: ImageVector? = null

public fun getTickIcon(): ImageVector {
    return tickIcon ?: ImageVector.Builder("Tick", 19.dp, 19.dp,
            19.0f, 19.0f).apply {
            path(fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null, strokeLineMiter = 4.0f) {
                // The lineTo calls to the point already reached have zero length. Each of the four
                // arcs of radius 9.333 with sweep true turns a quarter circle about (9.667,
                // 9.667), going top, right, bottom, left.
                moveTo(9.667f, 0.334f)
                lineTo(9.667f, 0.334f)
                arcTo(9.333f, 9.333f, 0.0f, false, true, 19.0f, 9.667f)
                lineTo(19.0f, 9.667f)
                arcTo(9.333f, 9.333f, 0.0f, false, true, 9.667f, 19.001f)
                lineTo(9.667f, 19.001f)
                arcTo(9.333f, 9.333f, 0.0f, false, true, 0.333f, 9.667f)
                lineTo(0.333f, 9.667f)
                arcTo(9.333f, 9.333f, 0.0f, false, true, 9.667f, 0.334f)
                close()
            }
            // EvenOdd makes the mark inside this disc a hole. The disc's radius, 19.0 − 9.667 =
            // 9.333, equals the first circle's, so the first fill appears only through that hole.
            path(fill = SolidColor(Color(0xFF46C465)),
                    stroke = null, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd) {
                moveTo(0.333f, 9.667f)
                curveTo(0.333f, 4.511f, 4.51f, 0.334f, 9.667f, 0.334f)
                curveTo(14.823f, 0.334f, 19.0f, 4.511f, 19.0f, 9.667f)
                curveTo(19.0f, 14.824f, 14.823f, 19.001f, 9.667f, 19.001f)
                curveTo(4.51f, 19.001f, 0.333f, 14.824f, 0.333f, 9.667f)
                close()
                moveTo(7.613f, 13.167f)
                curveTo(7.823f, 13.167f, 8.022f, 13.097f, 8.185f, 12.945f)
                lineTo(11.102f, 10.378f)
                lineTo(14.018f, 7.812f)
                curveTo(14.392f, 7.485f, 14.438f, 6.89f, 14.123f, 6.505f)
                curveTo(13.808f, 6.109f, 13.248f, 6.05f, 12.875f, 6.388f)
                lineTo(10.268f, 8.681f)
                lineTo(7.66f, 10.974f)
                lineTo(6.505f, 9.772f)
                curveTo(6.155f, 9.41f, 5.595f, 9.422f, 5.257f, 9.783f)
                curveTo(4.907f, 10.157f, 4.918f, 10.74f, 5.268f, 11.102f)
                lineTo(6.995f, 12.899f)
                curveTo(7.17f, 13.073f, 7.392f, 13.167f, 7.613f, 13.167f)
                close()
            }
        }.build().also { tickIcon = it }
}
