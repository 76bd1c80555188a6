/*
 * Exposes a friend feed screen's state as a StateFlow, its paged feed items as a Flow of
 * PagingData, and the user id.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.feature.post.ui.feed.FeedItem

interface FriendFeedScreenViewModel {
    val state: StateFlow<FriendFeedScreenState>

    val feedItems: Flow<PagingData<FeedItem>>


    val userId: String

}
