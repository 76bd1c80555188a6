/*
 * Wraps one Component for composables, fixing its visibility once at construction and picking the
 * matching content colour from the livestream colour scheme.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

internal class ComponentScopeImpl(component: Component) : ComponentScope {

    override val isVisible: Boolean =
        when {
            component.isEnabled -> true
            // A component that isn't enabled still counts as visible when it carries a non-blank
            // message.
            !component.message.isNullOrBlank() -> true
            else -> false
        }

    @Composable
    override fun contentColor(): Color = LocalLivestreamColorScheme.current.run {
        if (isVisible) activeContent() else inactiveContent()
    }
}
