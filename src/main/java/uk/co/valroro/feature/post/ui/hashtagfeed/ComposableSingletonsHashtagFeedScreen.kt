/*
 * Holds composable lambdas for the hashtag feed screen as single shared instances. One is an
 * empty-state list item that shows a centred, padded message. The other is a toolbar navigation
 * icon that wraps a back-icon lambda.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.BackButton as NavigationIcon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

object ComposableSingletonsHashtagFeedScreen {
    // Empty state shown as a list item, filling the list and centring its message
    val emptyStateItem: @Composable LazyItemScope.() -> Unit = {
        ProvideColorFamily(ColorFamilyDefaults.wallColorFamily) {
            // fillParentMaxSize needs the LazyItemScope receiver and sizes the box to the list's
            // viewport, so the message centres on screen.
            Box(
                modifier = Modifier.fillParentMaxSize().testTagAsResourceId("empty_state_container"),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.ib),
                    Modifier.padding(16.dp),
                )
            }
        }
    }

    val backButton: @Composable ToolbarIcons.() -> Unit = {
        BackIcon(Modifier.toolbarIcon())
    }

    /**
     * NavigationIcon is the BackButton molecule imported under another name. It receives the
     * shared backButton lambda as its content.
     */
    val navigationIcon: @Composable () -> Unit = {
        NavigationIcon(content = backButton)
    }
}
