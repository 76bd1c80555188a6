/*
 * Holds the group feed screen's fixed composable lambdas as singletons, so each one is created
 * once and the same instance can be passed to the screen's slots on every recomposition. None of
 * them reads outside state; each draws a back button, logo, icon or button label from shared
 * components and string resources.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.DynamicLogo
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.BackButton as backNavigationButton
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R as AppResources

internal object ComposableSingletonsGroupFeedScreen {
    /**
     * navigationIcon is declared below, but it is read only when this lambda runs, after the
     * object has finished initialising.
     */
    val appBarContent: @Composable () -> Unit = {
        backNavigationButton(content = navigationIcon)
    }
    val navigationIcon: @Composable (ToolbarIcons) -> Unit = { icons: ToolbarIcons ->
        icons.BackIcon(modifier = icons.iconModifier(Modifier))
    }
    val logoContent: @Composable () -> Unit = {
        DynamicLogo.renderLogo()
    }
    val iconContent: @Composable () -> Unit = {
        IconVector(
            imageVector = Icons.plusIcon,
            contentDescription = stringResource(AppResources.string.plus_icon_content_description),
        )
    }
    /**
     * The RowScope receiver means these labels can only be invoked inside a Row-scoped content
     * slot.
     */
    val buttonTextContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.group_feed_button_label))
    }
    val outlinedButtonTextContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppResources.string.group_feed_outlined_button_label))
    }
    /**
     * Unlike iconContent, this icon is fixed at 24 dp.
     */
    val sizedIconContent: @Composable () -> Unit = {
        IconVector(
            imageVector = Icons.infoIcon,
            contentDescription = stringResource(AppResources.string.info_icon_content_description),
            modifier = Modifier.size(24.dp),
        )
    }
}
