package uk.co.valroro.feature.account.ui.policy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.organism.ToolbarIcons

internal object ComposableSingletonsTermsPolicyScreenKt {

    // Single toolbar icon, laid out with the toolbar scope's icon modifier
    val toolbarIconsContent: @Composable ToolbarIcons.() -> Unit = {
        BackIcon(iconModifier(Modifier))
    }

    /**
     * Held in an object, so the same lambda instance is reused on every composition.
     */
    val toolbarContent: @Composable () -> Unit = {
        ToolbarIcons(toolbarIconsContent)
    }
}
