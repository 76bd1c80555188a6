/*
 * Shows a group's paged feed on the home screen and lets the home screen refresh it. GroupContent
 * collects the view model's feed items as lazy paging items and stores a refresh action for them
 * from a LaunchedEffect. It then hands GroupFeed a content builder made by groupFeedContent.
 * refresh() only forwards to the stored action, so the composable must have run first. The
 * companion holds the helpers that set that action, refresh the items and build the extra list
 * content.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeed
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel

@Stable
class GroupIntegration(
    private val feedViewModel: GroupFeedViewModel,
    private val navEvents: GroupFeedNavEvents,
) : HomeScreenIntegration.Base() {

    /**
     * Until GroupContent has been composed and its effect has run, refresh() does nothing.
     */
    private var refreshAction: () -> Unit = { noOp() }

    override fun refresh() {
        this.refreshAction()
    }

    @Composable
    override fun GroupContent(
        modifier: Modifier,
        group: Group,
        buildList: LazyScopeMediator.() -> Unit
    ) {
        // collectAsLazyPagingItems keeps the same items object across recompositions, so the
        // action stored below keeps pointing at the live paging items.
        val flow = this.feedViewModel.feedItems
        val items = flow.collectAsLazyPagingItems()
        // Once composed, refreshing this integration refreshes the paged feed items
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once each time GroupContent enters composition, so the stored
            // action holds the items collected at that point and replaces any earlier action.
            setRefreshAction(this@GroupIntegration) { refreshItems(items) }
        }

        // The content builder wraps buildList, so GroupFeed gets the caller's entries and the
        // group extras in one lambda.
        GroupFeed(
            modifier,
            this.feedViewModel,
            this.navEvents,
            groupFeedContent(buildList, group),
        )
    }

    companion object {
        private fun setRefreshAction(integration: GroupIntegration, action: () -> Unit): Unit =
            Unit.let { integration.refreshAction = action }

        private fun refreshItems(items: LazyPagingItems<FeedItem>): Unit =
            Unit.let { items.refresh() }

        /**
         * The empty body makes this the default refresh action until the effect replaces it.
         */
        private fun noOp(): Unit = Unit.also {

        }

        private fun groupFeedContent(
            function: LazyScopeMediator.() -> Unit,
            group: Group
        ): LazyScopeMediator.() -> Unit = { buildGroupFeedContent(function, group) }

        /**
         * Content order is the caller's entries first, then a 16 dp spacer, then the name row.
         * With a null name, only the spacer follows the caller's entries.
         */
        private fun LazyScopeMediator.buildGroupFeedContent(
            function: LazyScopeMediator.() -> Unit,
            group: Group
        ): Unit = Unit.also {
            function()
            this.setContent { Spacer(Modifier.height(16.dp)) }
            val name = group.name
            if (name != null) {
                this.setContent { renderGroupName(name) }
            }
        }

        /**
         * The name is bold and kept to one line, ellipsized when too long, and tagged group_name
         * through testTagAsResourceId.
         */
        @Composable
        private fun renderGroupName(name: String): Unit =
            Text(
                text = name,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTagAsResourceId("group_name"),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
    }
}
