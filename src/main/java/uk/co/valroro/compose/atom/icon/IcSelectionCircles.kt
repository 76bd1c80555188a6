package uk.co.valroro.compose.atom.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/*
 * Placeholder art for the selection marks of the member picker: a solid disc when selected, a
 * ring when not. The callers tint them.
 */

/** Selected: a solid disc. */
public val IcCheckCircle: ImageVector by lazy {
    ImageVector.Builder("IcCheckCircle", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color.White)) {
            moveTo(12f, 2f)
            arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
            close()
        }
    }.build()
}

/** Not selected: a ring. */
public val IcCircle: ImageVector by lazy {
    ImageVector.Builder("IcCircle", 24.dp, 24.dp, 24f, 24f).apply {
        path(stroke = SolidColor(Color.White), strokeLineWidth = 2f) {
            moveTo(12f, 2f)
            arcTo(10f, 10f, 0f, true, true, 11.99f, 2f)
            close()
        }
    }.build()
}
