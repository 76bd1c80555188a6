/*
 * Provides a paging source that yields exactly one item: the details of a single post, turned into
 * a FeedItem. load waits on the Rx repository call, builds the item with the view model scope, and
 * returns one page with no neighbouring keys, so paging stops after it. Any exception becomes an
 * error result instead of being thrown.
 */
package uk.co.valroro.feature.post.ui.details

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory

internal class PostHeaderPagingSource(
    private val postId: String,
    private val postsRepository: PostsRepositoryV2,
    private val feedItemFactory: FeedItemFactory,
    private val viewModelScope: CoroutineScope
) : PagingSource<String, FeedItem>() {

    @Suppress("TooGenericExceptionCaught")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, FeedItem> = try {
        val post = postsRepository.getPostDetails(postId).await()
        val item = feedItemFactory.create(post, viewModelScope = viewModelScope)
        LoadResult.Page(
            data = listOf(item),
            prevKey = null,
            nextKey = null
        )
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /**
     * A refresh starts again from the initial key, and since load never reads params.key it just
     * loads the post again.
     */
    override fun getRefreshKey(state: PagingState<String, FeedItem>): String? = null
}
