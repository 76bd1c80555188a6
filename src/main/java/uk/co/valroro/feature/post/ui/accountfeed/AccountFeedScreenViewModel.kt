/*
 * Exposes the screen state as a StateFlow, alongside two separate paged streams of PagingData:
 * feed items and bookmarks.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity
import uk.co.valroro.feature.post.ui.feed.FeedItem

internal interface AccountFeedScreenViewModel {
    val state: StateFlow<AccountFeedScreenState>
    val feed: Flow<PagingData<FeedItem>>
    val bookmarks: Flow<PagingData<BookmarkUiEntity>>
}
