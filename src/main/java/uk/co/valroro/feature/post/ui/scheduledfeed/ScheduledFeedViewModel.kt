/*
 * Holds the paging streams for the scheduled posts wall as a Hilt view model. Two pagers, each
 * with page size 10 and no placeholders, share GetPosts. One wraps WallPostPagingSource and is
 * exposed as LiveData of WallItem. The other wraps FeedItemSource and is exposed as a Flow of
 * FeedItem that the screen collects. The feed source asks for the scheduled wall first and then
 * follows the returned cursor, turning each page of Post into a page of FeedItem.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.liveData

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Single

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource
import uk.co.valroro.lib.pagination.domain.Page

@HiltViewModel
class ScheduledFeedViewModel @Inject constructor(
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
    private val feedItemFactory: FeedItemFactory,
) : ViewModel(), MessagePipe.Holder {

    /**
     * Property initializers run top to bottom, and wallPager reads messagePipe, so this must stay
     * declared above wallPagingData.
     */
    override val messagePipe: MessagePipe = MessagePipe.create()

    val wallPagingData: LiveData<PagingData<WallItem>> = wallPager()
        .liveData
        .cachedIn(this)

    val feedPagingData: Flow<PagingData<FeedItem>> =
        feedPager()
            .flow
            .cachedIn(viewModelScope)

    private fun wallPager(): Pager<String, WallItem> {
        // The message is read once, when the pager is built, and every WallPostPagingSource the
        // factory makes gets that same value.
        val message = messagePipe.message
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                WallPostPagingSource(getPosts, WallType.Scheduled, wallItemFactory, message)
            }
        )
    }

    private fun feedPager(): Pager<FeedItemSource.PaginationKey, FeedItem> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { feedSource }
        )

    /**
     * As a getter with no backing field, each read builds a new FeedItemSource. Paging needs this
     * because an invalidated source cannot be reused after a refresh.
     */
    private val feedSource: PagingSource<FeedItemSource.PaginationKey, FeedItem>
        get() = FeedItemSource { nextCursor ->
            fetchWallPosts(nextCursor)
                .map(::mapPageToFeedItems)
        }

    private fun fetchWallPosts(nextCursor: String?): Single<Page<Post>> {
        return when {
            // A cursor that is null or blank means the first page, so it loads WallType.Scheduled.
            // For example, both null and " " fall to the else branch, and any other cursor loads
            // WallType.Next with it.
            !nextCursor.isNullOrBlank() -> getPosts(WallType.Next(nextCursor))
            else -> getPosts(WallType.Scheduled)
        }
    }

    /**
     * Items are mapped one to one in order, each created with viewModelScope, and the page
     * metadata is carried over unchanged.
     */
    private fun mapPageToFeedItems(page: Page<Post>): Page<FeedItem> {
        return Page(
            data = page.items.map { post -> feedItemFactory.create(post, viewModelScope) },
            meta = page.metadata,
        )
    }
}
