/*
 * Builds a 512 by 512 dp icon lazily and caches it. The only visible part is a 32-unit black
 * stroke around a closed arrow outline whose tip, at (448, 256), points right.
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

public val IcArrowRedoOutline: ImageVector
    get() {
        if (_icArrowRedoOutline != null) {
            return _icArrowRedoOutline!!
        }
        _icArrowRedoOutline = ImageVector.Builder(
            name = "IcArrowRedoOutline",
            defaultWidth = 512.0.dp,
            defaultHeight = 512.0.dp,
            viewportWidth = 512.0f,
            viewportHeight = 512.0f,
        ).apply {
            // The fill colour has zero alpha, so the inside of the closed shape shows nothing and
            // only the stroke is seen.
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color.Black),
                strokeAlpha = 1.0f,
                strokeLineWidth = 32.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The head runs from y 88 to 424 at x 272, and two curves sweep the shaft
                // down-left to (64, 424). Half the stroke, 16 units, lies outside the path, so the
                // tip reaches x 464, inside the 512 viewport. Round joins stop the sharp corners
                // from spiking further.
                moveTo(448.0f, 256.0f)
                lineTo(272.0f, 88.0f)
                verticalLineTo(184.0f)
                curveTo(103.57f, 184.0f, 64.0f, 304.77f, 64.0f, 424.0f)
                curveTo(112.61f, 361.76f, 155.6f, 328.0f, 272.0f, 328.0f)
                verticalLineTo(424.0f)
                lineTo(448.0f, 256.0f)
                close()
            }
        }.build()
        return _icArrowRedoOutline!!
    }

private var _icArrowRedoOutline: ImageVector? = null
