/*
 * Holds the blocked-members screen's fixed composable lambdas as singletons: the toolbar title
 * from a string resource, and a toolbar icon block that renders one ToolbarIcon inside
 * ToolbarIcons.
 */
package uk.co.valroro.feature.member.ui.blocked

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R

object ComposableSingletonsBlockedMembersScreenKt {

    val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.blocked_members_title))
    }

    val toolbarIconsContent: @Composable ToolbarIcons.() -> Unit = {
        ToolbarIcon(iconModifier(Modifier))
    }

    val toolbarIcons: @Composable () -> Unit = {
        ToolbarIcons(toolbarIconsContent)
    }
}
