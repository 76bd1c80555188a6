/*
 * Builds a 192 by 336 dp stroked chevron pointing left, caches it, and sets autoMirror so Compose
 * flips it in right-to-left layouts.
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

public val IcBack: ImageVector
    get() {
        if (_icBack != null) {
            return _icBack!!
        }
        _icBack = ImageVector.Builder(
            name = "IcBack",
            defaultWidth = 192.0.dp,
            defaultHeight = 336.0.dp,
            viewportWidth = 192.0f,
            viewportHeight = 336.0f,
            autoMirror = true,
        ).apply {
            // The path has two open segments with no close, so both ends get round caps. With a
            // 48-unit stroke, caps and joint reach 24 units past each point. So x spans 24 − 24 =
            // 0 to 168 + 24 = 192, and y spans 24 − 24 = 0 to 312 + 24 = 336: the stroke exactly
            // fills the viewport.
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 48.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(168.0f, 24.0f)
                lineTo(24.0f, 168.0f)
                lineTo(168.0f, 312.0f)
            }
        }.build()
        return _icBack!!
    }

private var _icBack: ImageVector? = null
