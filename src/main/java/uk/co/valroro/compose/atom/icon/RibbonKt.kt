/*
 * Builds a single-path quadrilateral once, caches it in a file-private variable, and returns the
 * same ImageVector from getRibbonIcon after the first call.
 */
package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var ribbonIcon: ImageVector? = null

public fun getRibbonIcon(): ImageVector {
    return ribbonIcon ?: ImageVector.Builder("Ribbon", 37.dp, 45.dp,
            37.0f, 45.0f).apply {
            path(fill = SolidColor(Color.Red), strokeLineMiter = 4.0f) {
                moveTo(0.0f, 0.0f)
                horizontalLineTo(37.0f)
                verticalLineTo(45.0f)
                // The right edge spans the full 45 units but the left edge stops at 39, so the
                // bottom slopes 6 units across the 37-unit width.
                lineTo(0.0f, 39.0f)
                verticalLineTo(0.0f)
                close()
            }
        }.build().also { ribbonIcon = it }
}
