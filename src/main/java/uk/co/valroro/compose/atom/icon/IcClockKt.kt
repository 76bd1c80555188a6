/*
 * Builds a 512 by 512 dp clock outline as an ImageVector on the first read of Clock and returns
 * the stored instance on later reads. Both paths are stroked 32 units wide in opaque white over a
 * fully transparent fill, so only their lines show.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Clock: ImageVector
    get() {
        if (_iconClock != null) {
            return _iconClock!!
        }
        _iconClock = Builder(name = "IcClock", defaultWidth = 512.0.dp, defaultHeight = 512.0.dp,
                viewportWidth = 512.0f, viewportHeight = 512.0f).apply {
            // Circle of radius 192 about (256, 256); half the stroke lies on each side of the
            // path, so its ink spans 48 to 464 on both axes.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFffffff)),
                    strokeLineWidth = 32.0f, strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.Companion.NonZero) {
                moveTo(256.0f, 64.0f)
                curveTo(150.0f, 64.0f, 64.0f, 150.0f, 64.0f, 256.0f)
                curveTo(64.0f, 362.0f, 150.0f, 448.0f, 256.0f, 448.0f)
                curveTo(362.0f, 448.0f, 448.0f, 362.0f, 448.0f, 256.0f)
                curveTo(448.0f, 150.0f, 362.0f, 64.0f, 256.0f, 64.0f)
                close()
            }
            // The hands are one open polyline, down from (256, 128) to (256, 272) then right to
            // (352, 272); round caps and joins soften both ends and the corner.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFffffff)),
                    strokeLineWidth = 32.0f, strokeLineCap = StrokeCap.Companion.Round,
                    strokeLineJoin = StrokeJoin.Companion.Round, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.Companion.NonZero) {
                moveTo(256.0f, 128.0f)
                verticalLineTo(272.0f)
                horizontalLineTo(352.0f)
            }
        }
        .build()
        return _iconClock!!
    }

private var _iconClock: ImageVector? = null
