/*
 * Declares what a hashtag feed screen reads: the hashtag, an observable screen state and a paged
 * stream of feed items.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.feature.post.ui.feed.FeedItem

interface HashtagFeedScreenViewModel {

    val state: StateFlow<HashtagFeedScreenState>

    val pagingData: Flow<PagingData<FeedItem>>

    val hashtag: String
}
