/*
 * Builds a 512 by 512 outline icon on the first call and caches it in the private variable at the
 * end of the file. All three paths are open, black and 32 wide, with round caps and joins and a
 * transparent fill, so only strokes paint: an open rounded frame, a right-pointing chevron and a
 * horizontal line leading into it.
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

public fun getIcLeave(): ImageVector {
    if (_IcLeave != null) {
        return _IcLeave!!
    }
    // Setting autoMirror to true lets Compose flip the icon horizontally when the layout direction
    // is right to left.
    _IcLeave = ImageVector.Builder(
        name = "IcLeave",
        defaultWidth = 512.0.dp,
        defaultHeight = 512.0.dp,
        viewportWidth = 512.0f,
        viewportHeight = 512.0f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF000000)),
            strokeLineWidth = 32.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The frame starts at (304, 336), runs round the bottom, left and top, and stops at
            // (304, 176). That leaves a gap in its right side between y 176 and 336, where the
            // line at y 256 passes through.
            moveTo(304.0f, 336.0f)
            verticalLineTo(376.0f)
            curveTo(304.0f, 386.61f, 299.79f, 396.78f, 292.28f, 404.28f)
            curveTo(284.78f, 411.79f, 274.61f, 416.0f, 264.0f, 416.0f)
            horizontalLineTo(104.0f)
            curveTo(93.39f, 416.0f, 83.22f, 411.79f, 75.72f, 404.28f)
            curveTo(68.21f, 396.78f, 64.0f, 386.61f, 64.0f, 376.0f)
            verticalLineTo(136.0f)
            curveTo(64.0f, 125.39f, 68.21f, 115.22f, 75.72f, 107.72f)
            curveTo(83.22f, 100.21f, 93.39f, 96.0f, 104.0f, 96.0f)
            horizontalLineTo(256.0f)
            curveTo(278.09f, 96.0f, 304.0f, 113.91f, 304.0f, 136.0f)
            verticalLineTo(176.0f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF000000)),
            strokeLineWidth = 32.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(368.0f, 336.0f)
            // Each chevron arm runs 80 units from the tip at (448, 256).
            lineTo(448.0f, 256.0f)
            lineTo(368.0f, 176.0f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF000000)),
            strokeLineWidth = 32.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The line stops at x 432. A round cap adds half the 32 stroke width, 16, so the
            // painted end reaches x 448, the chevron tip.
            moveTo(176.0f, 256.0f)
            horizontalLineTo(432.0f)
        }
    }.build().also {
        _IcLeave = it
    }
    return _IcLeave!!
}

private var _IcLeave: ImageVector? = null
