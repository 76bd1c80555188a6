/*
 * Builds a 512-unit play outline and caches it after the first read; its single path is stroked,
 * not filled.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IcPlay: ImageVector
    get() {
        if (cachedPlay != null) return cachedPlay!!
        cachedPlay = Builder(name = "Play", defaultWidth = 512.0.dp, defaultHeight = 512.0.dp,
                viewportWidth = 512.0f, viewportHeight = 512.0f).apply {
            // The fill has zero alpha, so only the 32-unit red stroke shows. Half of that stroke
            // lies outside the path, so the left edge at x 112 paints out to x 96.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color.Red), strokeLineWidth = 32.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // A triangle with rounded corners: straight edges run from (112, 111) to (112,
                // 401), from (143, 421.16) to (390.9, 272.79), and from (390.9, 239.21) back to
                // (143, 90.84), with a curve at each corner.
                moveTo(112.0f, 111.0f)
                verticalLineTo(401.0f)
                curveTo(112.0f, 418.44f, 129.0f, 429.52f, 143.0f, 421.16f)
                lineTo(390.9f, 272.79f)
                curveTo(403.02f, 265.54f, 403.02f, 246.46f, 390.9f, 239.21f)
                lineTo(143.0f, 90.84f)
                curveTo(129.0f, 82.48f, 112.0f, 93.56f, 112.0f, 111.0f)
                close()
            }
        }.build()
        return cachedPlay!!
    }

private var cachedPlay: ImageVector? = null
