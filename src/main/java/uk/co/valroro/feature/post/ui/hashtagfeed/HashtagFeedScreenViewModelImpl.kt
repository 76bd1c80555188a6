/*
 * Builds the hashtag feed screen: a Paging 3 pager loads posts for the hashtag taken from the
 * saved navigation argument and turns them into feed items, while a separate flow works out
 * whether that hashtag is followed and offers a follow or unfollow action. Follow, unfollow,
 * refresh and retry all send the same reload signal, which restarts the followed-hashtags lookup,
 * and each lookup result is mapped into the screen state. Both flows run in viewModelScope, and
 * the state flows run only while something collects them.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.FeedItemSource
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.lib.pagination.domain.Page

@HiltViewModel
internal class HashtagFeedScreenViewModelImpl @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val searchHashtags: SearchHashtags,
    private val followHashTag: FollowHashTag,
    private val getPosts: GetPosts,
    private val feedItemFactory: FeedItemFactory
) : ViewModel(), HashtagFeedScreenViewModel {

    // Each emission re-runs the followed-hashtags lookup behind the follow button
    private val followButtonReloads = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Cached in viewModelScope so collecting again reuses the pages already loaded instead of
     * starting over from the first page.
     */
    override val pagingData: Flow<PagingData<FeedItem>> = createPager().flow.cachedIn(viewModelScope)

    /**
     * onStart supplies the first trigger, so the lookup runs as soon as the state is collected,
     * and flatMapLatest cancels any lookup still running when a new reload arrives. Errors become
     * an Error result whose retry sends another reload, so this flow keeps going after a failure.
     */
    private val loadFollowButton: StateFlow<PendingResult<FollowUnfollowButton>> = followButtonReloads
        .onStart { emit(Unit) }
        .flatMapLatest {
            searchHashtags(HashtagFilter.FOLLOWED, "")
                .toObservable()
                .asFlow()
                .map {
                    // The match ignores case, so a followed "Kotlin" checked against the hashtag
                    // "kotlin" gives UNFOLLOW.
                    val mode = if (it.any { item -> item.text.equals(hashtag, true) }) FollowUnfollowButton.Mode.UNFOLLOW
                    else FollowUnfollowButton.Mode.FOLLOW

                    val button = FollowUnfollowButton(mode, hashtag)

                    PendingResult.Loaded(button)
                }
                .catch<PendingResult<FollowUnfollowButton>> { cause -> emit(PendingResult.Error(cause) { reloadFollowButton() }) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), PendingResult.Loading)

    override val state: StateFlow<HashtagFeedScreenState>
        get() = _state

    /**
     * Must be declared after loadFollowButton, because prepare reads that property during
     * construction and would see null if it were declared earlier.
     */
    private val _state = prepare().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), HashtagFeedScreenState.Loading)

    /**
     * Read on each access, and throws if the navigation argument was not supplied.
     */
    override val hashtag: String
        get() = savedStateHandle[HashtagFeedViewModel.HASHTAG_ARG] ?: throw IllegalArgumentException("hashtag key is required")

    private fun followHashtag(action: Action) {
        // Waits for the follow request to finish before reloading, so the lookup sees the new
        // follow state.
        with(action) { viewModelScope.launch({ followHashTag(hashtag, true).await(); reloadFollowButton() }) }
    }

    private fun unfollowHashtag(action: Action) {
        with(action) { viewModelScope.launch({ followHashTag(hashtag, false).await(); reloadFollowButton() }) }
    }

    private fun reloadFollowButton() {
        // Does not suspend. With a buffer of one, a reload requested while another is still
        // pending is dropped, and flatMapLatest would have collapsed the two into one anyway.
        followButtonReloads.tryEmit(Unit)
    }

    private fun prepare(): Flow<HashtagFeedScreenState> {
        return loadFollowButton
            .map {
                // At most one of follow and unfollow is set, chosen by the button mode. Both are
                // null while the lookup is loading or after it fails.
                val follow = (it as? PendingResult.Loaded)
                    ?.data
                    ?.takeIf { followButton ->
                        followButton.mode == FollowUnfollowButton.Mode.FOLLOW
                    }
                    ?.let {
                        Action { followHashtag(this) }
                    }

                val unfollow = (it as? PendingResult.Loaded)?.data?.takeIf { followButton ->
                    followButton.mode == FollowUnfollowButton.Mode.UNFOLLOW
                }?.let {
                    Action { unfollowHashtag(this) }
                }

                // Ready is emitted for every lookup result, including Loading and Error, which are
                // passed through for the screen to render.
                HashtagFeedScreenState.Ready(hashtag, it, follow, unfollow, refresh = { reloadFollowButton() })
            }
            .catch<HashtagFeedScreenState> { cause -> emit(HashtagFeedScreenState.Failed(cause, retry = { reloadFollowButton() })) }
    }

    private fun createPager(): Pager<FeedItemSource.PaginationKey, FeedItem> {
        val config = PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)

        return Pager(config, pagingSourceFactory = ::createFeedSource)
    }

    private fun createFeedSource(): FeedItemSource {
        return FeedItemSource(::fetchPosts)
    }

    private fun fetchPosts(url: String?): Single<Page<FeedItem>> {
        // A non-blank url requests that next page, while a null or blank url starts from the
        // hashtag wall.
        val posts = if (!url.isNullOrBlank()) getPosts(WallType.Next(url))
        else getPosts(WallType.Hashtag(hashtag))

        return posts
            .map { page -> mapPageItems(page) }
    }

    private fun mapPageItems(page: Page<Post>): Page<FeedItem> {
        // Only the items are converted, each with viewModelScope passed to the factory, and the
        // page metadata is copied unchanged.
        return Page(page.items.map { feedItemFactory.create(it, viewModelScope) }, page.meta)
    }

    companion object {
        /**
         * Each load through the pager asks for pages of this size, with no placeholders.
         */
        internal const val PAGE_SIZE = 10
    }
}
