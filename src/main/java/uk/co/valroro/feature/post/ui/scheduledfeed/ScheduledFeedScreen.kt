/*
 * Builds the scheduled-posts feed screen from nested composables: a color family and snackbar
 * provider wrap a column holding a toolbar, a pull-to-refresh box and a snackbar host. The view
 * model's feedPagingData flow is collected into LazyPagingItems in ScheduledFeedContent. Those
 * items are then passed through a highlight click handler and card navigation providers down to a
 * PostFeed. Its lazy list shows either one empty-state item or one card per loaded index. Pulling
 * down calls refresh on the same paging items, and the spinner follows the refresh load state.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import uk.co.valroro.compose.ApplyStatusBarsColor
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.BackButton
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.snackbarHost
import uk.co.valroro.compose.molecule.snackbarProvider
import uk.co.valroro.compose.molecule.TopAppBar as topAppBar
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.feedCard
import uk.co.valroro.lib.resources.R

@Composable
fun ScheduledFeedScreen(scheduledFeedViewModel: ScheduledFeedViewModel) {
    ProvideColorFamily {
        // The snackbar provider wraps the whole screen, so the snackbar host composed at the
        // bottom of the column sits inside it.
        ScheduledFeedSnackbar(scheduledFeedViewModel)
    }
}

@Composable
private fun ScheduledFeedSnackbar(model: ScheduledFeedViewModel) {
    snackbarProvider(
        content = {
            ScheduledFeedTopBarContent(model = model)
        }
    )
}

@Composable
private fun ScheduledFeedTopBarContent(model: ScheduledFeedViewModel) {
    // The status bar takes the container color that TopAppBarDefaults gives for the wall color
    // family, the same family ScheduledFeedContent uses for its background.
    ApplyStatusBarsColor(TopAppBarDefaults.colors(ColorFamilyDefaults.wallColorFamily).containerColor)
    ScheduledFeedContent(model = model)
}

@Composable
private fun ScheduledFeedContent(model: ScheduledFeedViewModel) {
    // The flow is cached in viewModelScope by the view model, so collecting it again after
    // recomposition reuses pages already loaded rather than starting a new load.
    val items = model.feedPagingData.collectAsLazyPagingItems()
    // Only the refresh state drives the spinner, so appending later pages while scrolling does not
    // show the pull-to-refresh indicator.
    val isRefreshing = items.loadState.refresh is LoadState.Loading
    val colorFamily = ColorFamilyDefaults.wallColorFamily
    // Keyed on the family's background, so later changes to colorFamily repaint the background.
    val backgroundColor = remember(colorFamily.backgroundColor) { Color(colorFamily.backgroundColor) }

    Column(
        modifier = Modifier
            .background(backgroundColor, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScheduledFeedToolbar(title = stringResource(R.string.db))
        // weight(1f) gives the refresh box all height left over after the toolbar and the snackbar
        // host.
        ColorFamilyPullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = { items.refreshItems() },
            modifier = Modifier.weight(1f),
            content = { PullToRefreshContent(items) }
        )
        snackbarHost(LocalSnackbarHostState.current)
    }
}

@Composable
private fun ScheduledFeedToolbar(title: String) {
    // All four insets are zero, so the toolbar adds no padding of its own for system bars.
    topAppBar(
        modifier = Modifier.testTag(tag = "scheduled_feed_toolbar"),
        title = { ScheduledFeedToolbarTitle(title) },
        navigationIcon = { BackButton(content = ComposableSingletonsScheduledFeedScreenKt.navigationIconContent) },
        windowInsets = WindowInsets(0, 0, 0, 0),
    )
}

@Composable
fun ScheduledFeedToolbarTitle(title: String) {
    Text(text = title, modifier = Modifier.testTag(tag = "toolbar_title"))
}

/**
 * The click lambda is rebuilt on each recomposition. rememberUpdatedState keeps one State whose
 * value is always the latest lambda, and FeedNavigation reads that value.
 */
@Composable
private fun BoxScope.PullToRefreshContent(
    items: LazyPagingItems<FeedItem>,
) {
    // Action button clicks are reported only for posts that belong to a group
    val onClickState = rememberUpdatedState<(FeedItem.Data) -> Event?>(
        newValue = { feedData ->
            val groupKey = feedData.groupKey
            if (groupKey != null) {
                // The event tags the click with the group feed type and the post's group key.
                // Returning null leaves the click without an event.
                PostFeedActionButtonClick(
                    postId = feedData.itemId,
                    feedType = FeedType.GROUP,
                    feedKey = FeedKey.Group(groupKey)
                )
            } else {
                null
            }
        }
    )
    provideHighlightClickHandler(
        content = { FeedNavigation(onClickState, items) }
    )
}

@Composable
private fun FeedNavigation(
    onClickState: State<(FeedItem.Data) -> Event?>,
    items: LazyPagingItems<FeedItem>,
) {
    // Reading onClickState.value here subscribes FeedNavigation to the state, so a newer lambda
    // reaches the card navigation on the next recomposition.
    ProvideFeedCardNavigation(
        onAction = onClickState.value,
        content = { ScheduledPostFeed(items) }
    )
}

@Composable
private fun ScheduledPostFeed(items: LazyPagingItems<FeedItem>) {
    PostFeed(
        modifier = Modifier.testTag(tag = "scheduled_post_feed"),
        items = items,
        content = { PostFeedContent(items) }
    )
}

private fun LazyListScope.PostFeedContent(items: LazyPagingItems<FeedItem>) {
    // The empty state needs both zero items and no load in progress. During the first load
    // itemCount is 0 but loading is true, so the else branch runs with count 0 and shows nothing
    // until data or a finished empty load arrives.
    if (items.itemCount == 0 && !CombinedLoadStatesExt.isAnyLoading(items.loadState)) {
        item { EmptyContent() }
    } else {
        // Each index up to itemCount gets one lazy slot, and the card is looked up lazily when the
        // slot is composed.
        items(count = items.itemCount) { ScheduledFeedItem(items, it) }
    }
}

/** The empty state drawn when there are no scheduled posts. */
@Composable
private fun LazyItemScope.EmptyContent() = ComposableSingletonsScheduledFeedScreenKt.itemContent(this)

@Composable
private fun LazyItemScope.ScheduledFeedItem(items: LazyPagingItems<FeedItem>, index: Int) {
    // Indexing LazyPagingItems tells Paging which position was reached, which is what triggers
    // loading the next page. A null entry draws nothing.
    items[index]?.let { item ->
        feedCard(Modifier.padding(bottom = 1.dp), item = item)
    }
}

/**
 * refresh invalidates the current source, so the Pager asks its factory for a new source and
 * reloads from the first page.
 */
private fun LazyPagingItems<FeedItem>.refreshItems() {
    this.refresh()
}
