/*
 * Builds a 512 by 512 dp filled shape lazily and caches it. The shape is a rectangle from x 96 to
 * 416 and y 32 to 480, with a V-shaped notch cut up from its base to (256, 357.41). A single black
 * non-zero path draws the whole outline.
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

public val IcBookmark: ImageVector
    get() {
        if (_icBookmark != null) {
            return _icBookmark!!
        }
        _icBookmark = ImageVector.Builder(
            name = "IcBookmark",
            defaultWidth = 512.0.dp,
            defaultHeight = 512.0.dp,
            viewportWidth = 512.0f,
            viewportHeight = 512.0f,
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
                // The top corners have radius 64 (160 − 96 and 96 − 32). The outer bottom corners
                // have radius 16 (416 − 400 and 480 − 464). Short curves also round the points
                // where the base meets the notch edges.
                moveTo(400.0f, 480.0f)
                curveTo(396.09f, 480.01f, 392.3f, 478.59f, 389.37f, 476.0f)
                // These straight edges run into and out of the notch. Its apex sits 480 − 357.41 =
                // 122.59 units above the base.
                lineTo(256.0f, 357.41f)
                lineTo(122.63f, 476.0f)
                curveTo(120.32f, 478.05f, 117.47f, 479.39f, 114.42f, 479.86f)
                curveTo(111.36f, 480.33f, 108.24f, 479.9f, 105.43f, 478.63f)
                curveTo(102.61f, 477.36f, 100.22f, 475.3f, 98.55f, 472.71f)
                curveTo(96.88f, 470.11f, 95.99f, 467.09f, 96.0f, 464.0f)
                verticalLineTo(96.0f)
                curveTo(96.02f, 79.03f, 102.77f, 62.76f, 114.77f, 50.77f)
                curveTo(126.76f, 38.77f, 143.03f, 32.02f, 160.0f, 32.0f)
                horizontalLineTo(352.0f)
                curveTo(368.97f, 32.02f, 385.24f, 38.77f, 397.23f, 50.77f)
                curveTo(409.23f, 62.76f, 415.98f, 79.03f, 416.0f, 96.0f)
                verticalLineTo(464.0f)
                curveTo(416.0f, 468.24f, 414.31f, 472.31f, 411.31f, 475.31f)
                curveTo(408.31f, 478.31f, 404.24f, 480.0f, 400.0f, 480.0f)
                close()
            }
        }.build()
        return _icBookmark!!
    }

private var _icBookmark: ImageVector? = null
