/*
 * Loads wall posts page by page for Paging 3 through RxJava Singles and turns each post into a
 * WallItem card. The first load uses the configured wall type. Later loads follow the next-page
 * URL carried in each page's meta. Load failures become error results instead of failed streams.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.lib.pagination.domain.Page

/**
 * decorateWallItems defaults to deferring card creation inside a Single, but it can be replaced to
 * change how first-page items are built.
 */
class WallPostPagingSource(
  private val getPosts: (WallType) -> Single<Page<Post>>,
  private val type: WallType,
  private val wallItemFactory: WallItem.Factory,
  private val message: MutableLiveData<MessagePipe.Message>,
  private val decorateWallItems: (Page<Post>) -> Single<Page<WallItem>> =
    { wrapPageAsSingle(wallItemFactory, message, it) }
) : RxPagingSource<String, WallItem>() {

  // A null key means the initial load. It asks for the configured type and flatMaps into
  // decorateWallItems. Any other key is a next-page URL, wrapped in WallType.Next and decorated
  // inline in map. Both paths emit a LoadResult.Page with no previous key and meta.nextPageUrl as
  // the next key, so a null URL ends appending. onErrorReturn turns errors from fetching or card
  // creation into LoadResult.Error.
  override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, WallItem>> {
    return if (params.key == null) {
      getPosts(type).flatMap(decorateWallItems)
    } else {
      getPosts(WallType.Next(params.key!!))
        .map { decoratePageItems(wallItemFactory, message, it) }
    }
      .map<LoadResult<String, WallItem>> { page -> LoadResult.Page(page.items, null, page.meta.nextPageUrl) }
      .onErrorReturn(::toErrorResult)
  }

  // Refresh always reloads from the wall type's first page, since pages have no previous key and
  // starting at a later cursor would drop the earlier posts.
  override fun getRefreshKey(state: PagingState<String, WallItem>): String? = null

  companion object{
    /**
     * fromCallable runs the mapping only on subscription, and turns an exception thrown by
     * createCard into a Single error.
     */
    private fun wrapPageAsSingle(factory: WallItem.Factory, data: MutableLiveData<MessagePipe.Message>, input: Page<Post>): Single<Page<WallItem>> =
      Single.fromCallable {
        decoratePageItems(factory, data, input)
      }

    /**
     * Keeps the page meta, and with it the next-page URL, unchanged, while replacing each post
     * with a card that shares the same message LiveData.
     */
    private fun decoratePageItems(factory: WallItem.Factory, message: MutableLiveData<MessagePipe.Message>, page: Page<Post>): Page<WallItem> =
      Page(page.items.map { factory.createCard(it, message) }, page.meta)

    /**
     * Exposed as a plain static so it can be passed as the ::toErrorResult reference used in
     * loadSingle.
     */
    @JvmStatic
    fun toErrorResult(error: Throwable): PagingSource.LoadResult<String, WallItem> =
      PagingSource.LoadResult.Error(error)
  }
}
