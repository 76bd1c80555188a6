/*
 * Shows paged FeedItems as list headers, each drawn with Compose inside a ComposeView.
 * onCreateViewHolder makes the view, and onBindViewHolder passes the item to
 * HeaderViewHolder.bind, which sets the composition content. That content wraps the card in the
 * theme, the snackbar host, the highlight click handler and a navigation provider whose comment
 * action calls onCommentClicked, and then draws the card with a 1dp divider below it. The
 * constructor's snackbarHostState and onCommentClicked are shared by every holder the adapter
 * creates.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.snackbarProvider
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.feedCard

/**
 * areContentsTheSame compares whole items and areItemsTheSame only the id, so one item with
 * changed fields is the same item with different contents.
 */
private val FEED_ITEM_DIFF = object : DiffUtil.ItemCallback<FeedItem>() {
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem == newItem
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = oldItem.id == newItem.id
}

/**
 * Shows a single feed item as a list header, wrapped in the app theme, a snackbar host
 * and the highlight click handler.
 */
class PostHeaderAdapter(
    private val snackbarHostState: SnackbarHostStateWrapper,
    private val onCommentClicked: () -> Unit,
) : PagingDataAdapter<FeedItem, PostHeaderAdapter.HeaderViewHolder>(FEED_ITEM_DIFF) {

    /**
     * A null result from getItem skips binding, so the holder keeps whatever content it last had.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    /**
     * Each holder gets a new ComposeView built from the parent's context, and that view is the
     * holder's itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(
            ComposeView(parent.context).apply {
                // In a RecyclerView this strategy keeps the composition while the view sits in the
                // recycled pool, so a reused holder recomposes instead of rebuilding. The
                // composition is disposed only when the pool discards the view or the list leaves
                // the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            },
        )

    /**
     * Declared inner so bind can reach the adapter's snackbarHostState and onCommentClicked.
     */
    inner class HeaderViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
        fun bind(feedItem: FeedItem) {
            // Each bind replaces the content lambda, so a reused holder shows only the most
            // recently bound item.
            composeView.setContent {
                themedContent(feedItem)
            }
        }

        @Composable
        private fun headerLayout(feedItem: FeedItem) {
            Column {
                feedCard(item = feedItem)

                // remember has no keys, so the Color is built once per composition and does not
                // change if wallColorFamily later returns a different background.
                val colorFamily = ColorFamilyDefaults.wallColorFamily
                val backgroundColor = remember {
                    Color(colorFamily.backgroundColor)
                }

                // Divider below the card
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(1f)
                        .background(backgroundColor, RectangleShape),
                )
            }
        }

        @Composable
        private fun themedContent(feedItem: FeedItem) {
            // The card is composed inside all three providers, so it sees the theme, the shared
            // snackbar host and the click handler.
            AppTheme {
                snackbarProvider(wrapper = snackbarHostState) {
                    provideHighlightClickHandler {
                        feedCardWithNavigation(feedItem)
                    }
                }
            }
        }

        @Composable
        private fun feedCardWithNavigation(feedItem: FeedItem) {
            // The inner remember keeps one lambda for the whole composition, and
            // rememberUpdatedState only wraps it in State. The lambda turns item data into an
            // analytics event: a null groupKey gives no event, and a groupKey k gives
            // PostFeedActionButtonClick(itemId, FeedType.GROUP, FeedKey.Group(k)).
            val trackFeedAction by rememberUpdatedState(
                remember<(FeedItem.Data) -> Event?> {
                    { feedData ->
                        when (val groupKey = feedData.groupKey) {
                            null -> null
                            else -> PostFeedActionButtonClick(feedData.itemId, FeedType.GROUP, FeedKey.Group(groupKey))
                        }
                    }
                },
            )
            // transform copies the incoming navigation, passing null as the first argument and
            // replacing openComments, so opening comments from this header always calls the
            // adapter's onCommentClicked.
            ProvideFeedCardNavigation(
                onAction = trackFeedAction,
                transform = { nav: FeedCardNavigation ->
                    nav.copy(null, openComments = { onCommentClicked() })
                },
            ) {
                // The header layout is the provider's content, so the card is composed with the
                // transformed navigation and the tracking lambda.
                headerLayout(feedItem)
            }
        }
    }
}
