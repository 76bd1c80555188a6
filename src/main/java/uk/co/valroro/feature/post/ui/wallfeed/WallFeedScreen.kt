package uk.co.valroro.feature.post.ui.wallfeed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.layout.toListScopeMediator
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.feedCard

/**
 * The one-feed wall as a screen of its own (WallFeedFragment): the wall content filling the screen.
 */
@Composable
fun WallFeedScreen(
    viewModel: WallFeedViewModel,
    navEvents: WallFeedNavEvents,
) {
    ProvideColorFamily(ColorFamilyDefaults.wallColorFamily) {
        Column(Modifier.fillMaxSize()) {
            WallFeedContent(Modifier.weight(1f), viewModel, navEvents) {}
        }
    }
}

/**
 * The wall's paged posts under the items [buildList] adds (the home screen's sections). A refresh
 * event from the view model reloads the pages and is then marked handled.
 */
@Composable
fun WallFeedContent(
    modifier: Modifier,
    viewModel: WallFeedViewModel,
    navEvents: WallFeedNavEvents,
    buildList: LazyScopeMediator.() -> Unit,
) {
    val items = viewModel.feedPagingFlow.collectAsLazyPagingItems()
    val refreshEvent = viewModel.refreshEvent.observeAsState().value
    LaunchedEffect(refreshEvent) {
        val consumer = refreshEvent?.consumer
        // An event without a consumer has already been handled.
        if (consumer != null) {
            items.refresh()
            consumer()
        }
    }
    PostFeed(
        modifier = modifier.testTag("wall_post_feed"),
        items = items,
        header = { toListScopeMediator().buildList() },
    ) {
        items(items.itemCount) { index ->
            val item = items[index]
            // A null entry is a Paging placeholder for a row not yet loaded.
            if (item != null) {
                feedCard(Modifier.padding(bottom = 1.dp), item)
            }
        }
    }
}
