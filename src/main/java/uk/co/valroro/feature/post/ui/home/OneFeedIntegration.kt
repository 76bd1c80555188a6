package uk.co.valroro.feature.post.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedContent
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModel

/**
 * Home screen integration for the single wall-feed (OneFeed) layout.
 *
 * Renders [WallFeedContent] and stores a lambda so that
 * [refresh] can trigger a paging refresh without being @Composable itself.
 */
@Stable
class OneFeedIntegration(
    private val wallFeedViewModel: WallFeedViewModel,
    private val wallFeedNavEvents: WallFeedNavEvents,
) : HomeScreenIntegration.Base() {

    /**
     * No-op until WallContent has composed, so refresh() called earlier does nothing.
     */
    private var refreshAction: () -> Unit = {}

    @Composable
    override fun WallContent(
        modifier: Modifier,
        buildList: LazyScopeMediator.() -> Unit,
    ) {
        val lazyPagingItems = wallFeedViewModel.feedPagingFlow.collectAsLazyPagingItems()

        // Point the refresh action at the current paging items.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this assignment runs once when the content enters composition, not
            // on every recomposition; the lambda keeps the paging items from that run.
            refreshAction = { lazyPagingItems.refresh() }
        }

        WallFeedContent(
            modifier,
            wallFeedViewModel,
            wallFeedNavEvents,
            buildList,
        )
    }

    /**
     * Runs whatever lambda was last stored.
     */
    override fun refresh() {
        refreshAction.invoke()
    }
}
