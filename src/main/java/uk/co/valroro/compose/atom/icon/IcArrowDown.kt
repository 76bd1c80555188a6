/*
 * Builds a 24 by 24 dp icon lazily and caches it: a single filled six-point polygon shaped as a
 * chevron whose point is at (12, 16), the lowest vertex.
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

public val IcArrowDown: ImageVector
    get() {
        if (_icArrowDown != null) {
            return _icArrowDown!!
        }
        _icArrowDown = ImageVector.Builder(
            name = "IcArrowDown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Each arm is 2 units thick. The outer corner (6, 10) is 1.41 across and 1.41 down
                // from (7.41, 8.59), and sqrt(1.41² + 1.41²) ≈ 2. The inner notch at y 13.17 sits
                // 2.83 above the tip at y 16.
                moveTo(7.41f, 8.59f)
                lineTo(12.0f, 13.17f)
                lineTo(16.59f, 8.59f)
                lineTo(18.0f, 10.0f)
                lineTo(12.0f, 16.0f)
                lineTo(6.0f, 10.0f)
                lineTo(7.41f, 8.59f)
                close()
            }
        }.build()
        return _icArrowDown!!
    }

private var _icArrowDown: ImageVector? = null
