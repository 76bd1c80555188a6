/*
 * Builds a 512 by 512 vector icon on the first call and caches it in the private top-level
 * variable below, so every later call returns that same ImageVector instance. The builder adds
 * four paths: two filled discs, a filled closed shape below them, and a stroked ring around all
 * three. Every fill and stroke is solid red with the non-zero fill rule.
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

public fun getIcHappy(): ImageVector {
    // When the cache already holds a vector, it is returned at once and the builder below never
    // runs.
    if (_IcHappy != null) {
        return _IcHappy!!
    }
    _IcHappy = ImageVector.Builder(
        name = "IcHappy",
        defaultWidth = 512.0.dp,
        defaultHeight = 512.0.dp,
        viewportWidth = 512.0f,
        viewportHeight = 512.0f
    ).apply {
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Disc centred at (184, 232) with radius 24, drawn as four cubic quarter arcs. Each
            // control point sits 13.26 from its end point, which is 24 × 0.5523, the usual cubic
            // approximation of a circle.
            moveTo(184.0f, 256.0f)
            curveTo(197.26f, 256.0f, 208.0f, 245.26f, 208.0f, 232.0f)
            curveTo(208.0f, 218.74f, 197.26f, 208.0f, 184.0f, 208.0f)
            curveTo(170.74f, 208.0f, 160.0f, 218.74f, 160.0f, 232.0f)
            curveTo(160.0f, 245.26f, 170.74f, 256.0f, 184.0f, 256.0f)
            close()
        }
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Closed shape spanning x 160 to 352. Small rounded corners join a flat top edge at y
            // 304 to a curve that sags to its lowest point at (256.05, 384).
            moveTo(256.05f, 384.0f)
            curveTo(210.63f, 384.0f, 172.43f, 354.47f, 160.34f, 314.17f)
            curveTo(160.0f, 312.97f, 159.95f, 311.71f, 160.18f, 310.49f)
            curveTo(160.42f, 309.26f, 160.94f, 308.11f, 161.7f, 307.12f)
            curveTo(162.46f, 306.14f, 163.44f, 305.34f, 164.56f, 304.8f)
            curveTo(165.68f, 304.26f, 166.91f, 303.98f, 168.16f, 304.0f)
            horizontalLineTo(343.85f)
            curveTo(345.1f, 303.98f, 346.33f, 304.26f, 347.45f, 304.8f)
            curveTo(348.57f, 305.34f, 349.55f, 306.14f, 350.31f, 307.12f)
            curveTo(351.07f, 308.11f, 351.59f, 309.26f, 351.83f, 310.49f)
            curveTo(352.06f, 311.71f, 352.01f, 312.97f, 351.67f, 314.17f)
            curveTo(339.68f, 354.47f, 301.47f, 384.0f, 256.05f, 384.0f)
            close()
        }
        path(
            fill = SolidColor(Color.Red),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Mirror of the first disc about x = 256: centre (328, 232), radius 24.
            moveTo(328.0f, 256.0f)
            curveTo(341.26f, 256.0f, 352.0f, 245.26f, 352.0f, 232.0f)
            curveTo(352.0f, 218.74f, 341.26f, 208.0f, 328.0f, 208.0f)
            curveTo(314.74f, 208.0f, 304.0f, 218.74f, 304.0f, 232.0f)
            curveTo(304.0f, 245.26f, 314.74f, 256.0f, 328.0f, 256.0f)
            close()
        }
        // With a transparent fill and a 32-wide stroke, only the outline paints. The stroke is
        // centred on the path, so it covers radius 192 to 224 around (256, 256) and stays inside
        // the 512 viewport.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color.Red),
            strokeLineWidth = 32.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Circle of radius 208 centred at (256, 256); the control offsets of 114.88 are 208 ×
            // 0.5523.
            moveTo(256.0f, 464.0f)
            curveTo(370.88f, 464.0f, 464.0f, 370.88f, 464.0f, 256.0f)
            curveTo(464.0f, 141.13f, 370.88f, 48.0f, 256.0f, 48.0f)
            curveTo(141.13f, 48.0f, 48.0f, 141.13f, 48.0f, 256.0f)
            curveTo(48.0f, 370.88f, 141.13f, 464.0f, 256.0f, 464.0f)
            close()
        }
    }.build().also {
        _IcHappy = it
    }
    return _IcHappy!!
}

private var _IcHappy: ImageVector? = null
