package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors of [TopAppBar]; see [TopAppBarDefaults.colors].
 */
@Immutable
data class TopAppBarColors(
    val containerColor: Color,
    val borderColor: Color,
    val navigationIconContentColor: Color,
    val titleContentColor: Color,
    val actionIconContentColor: Color,
) {
    /** The title's color, which the bar's content follows. */
    val contentColor: Color
        get() = titleContentColor

    companion object {
        /** The Material 3 colors for the same bar; scrolled-under keeps the container color. */
        fun toMaterial(colors: TopAppBarColors): androidx.compose.material3.TopAppBarColors =
            androidx.compose.material3.TopAppBarColors(
                containerColor = colors.containerColor,
                scrolledContainerColor = colors.containerColor,
                navigationIconContentColor = colors.navigationIconContentColor,
                titleContentColor = colors.titleContentColor,
                actionIconContentColor = colors.actionIconContentColor,
            )
    }
}
