package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** What a livestream control's content reads of its Component (see ComponentScopeImpl). */
interface ComponentScope {
    val isVisible: Boolean

    @Composable
    fun contentColor(): Color
}
