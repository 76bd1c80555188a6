/*
 * Holds shared composable lambdas for the scheduled feed screen. These are the empty-state list
 * item, a themed copy of it, and toolbar icon content. The themed copy reuses the plain empty
 * state inside a ProvideColorFamily scope, so both show the same layout. actionContent nests
 * navigationIconContent inside the back button, which is imported under the NavigationIcon alias.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.lib.resources.R

object ComposableSingletonsScheduledFeedScreenKt {

    // Empty state shown when there are no scheduled posts
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxSize().testTag("empty_state_container"),
            contentAlignment = Alignment.Center
        ) {
            // The box fills the lazy list's viewport, so the message stays centred on screen, and
            // the 16dp padding keeps it away from the edges.
            Text(
                stringResource(R.string.scheduled_feed_empty),
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    val navigationIconContent: @Composable ToolbarIcons.() -> Unit = {
        BackIcon(Modifier.toolbarIcon())
    }

    /**
     * Passes navigationIconContent as the content lambda of the back button imported as
     * NavigationIcon.
     */
    val actionContent: @Composable () -> Unit = {
        NavigationIcon(content = navigationIconContent)
    }

    /**
     * Same empty state, drawn under the post (card surface) colour family.
     */
    val themedItemContent: @Composable LazyItemScope.() -> Unit = {
        ProvideColorFamily(ColorFamilyDefaults.postColorFamily) {
            // Invokes the plain empty state with the same LazyItemScope receiver, so only the
            // surrounding colour family differs.
            itemContent()
        }
    }
}
