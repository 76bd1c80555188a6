/*
 * Builds a 512 by 512 dp outline lazily and caches it: a notched rectangle drawn with a 32-unit
 * black stroke, round caps and joins, and a zero-alpha fill, so the inside stays empty.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IcBookmarkOutline: ImageVector
    get() {
        if (_icBookmarkOutline != null) {
            return _icBookmarkOutline!!
        }
        _icBookmarkOutline = ImageVector.Builder(
            name = "IcBookmarkOutline",
            defaultWidth = 512.0.dp,
            defaultHeight = 512.0.dp,
            viewportWidth = 512.0f,
            viewportHeight = 512.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFF000000)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 32.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The path follows the stroke's centre line, from x 112 to 400 and y 48 to 464.
                // Adding the 16-unit half stroke gives x 96 to 416 and y 32 to 480. It also turns
                // the top corner radius of 48 into 64 on the outer edge, the same bounds and
                // radius as the filled IcBookmark shape.
                moveTo(352.0f, 48.0f)
                horizontalLineTo(160.0f)
                curveTo(147.27f, 48.0f, 135.06f, 53.06f, 126.06f, 62.06f)
                curveTo(117.06f, 71.06f, 112.0f, 83.27f, 112.0f, 96.0f)
                verticalLineTo(464.0f)
                // These are straight lines to the notch apex at (256, 336) and back down to the
                // right corner. Round joins keep the apex and both bottom corners from forming
                // long miter points.
                lineTo(256.0f, 336.0f)
                lineTo(400.0f, 464.0f)
                verticalLineTo(96.0f)
                curveTo(400.0f, 83.27f, 394.94f, 71.06f, 385.94f, 62.06f)
                curveTo(376.94f, 53.06f, 364.73f, 48.0f, 352.0f, 48.0f)
                close()
            }
        }.build()
        return _icBookmarkOutline!!
    }

private var _icBookmarkOutline: ImageVector? = null
