/*
 * Builds the intro toolbar: introLambda places ToolbarIcons whose only content is the back icon
 * from toolbarIconsLambda.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.organism.ToolbarIcons

internal object ComposableSingletonsIntroComponentsKt {
    val toolbarIconsLambda: @Composable ToolbarIcons.() -> Unit = {
        BackIcon(iconModifier(Modifier))
    }
    val introLambda: @Composable () -> Unit = {
        ToolbarIcons(toolbarIconsLambda)
    }
}
