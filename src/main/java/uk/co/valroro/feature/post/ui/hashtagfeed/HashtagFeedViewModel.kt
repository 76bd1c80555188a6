/*
 * Backs a hashtag feed: it reads the hashtag from saved state, pages that hashtag's wall posts,
 * and follows or unfollows it on request. A lookup of followed hashtags, started at construction,
 * fills buttonResult with the button mode or an error. followHashtag reports each outcome through
 * onFollowEvents as an OnFollow, which is replaced by an empty one once the observer consumes it.
 * Each Rx subscription goes into disposables, which onCleared clears.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.hashtag.domain.FollowHashTag
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.post.domain.GetPosts
import uk.co.valroro.feature.post.domain.WallType
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.post.ui.wallfeed.WallPostPagingSource

@HiltViewModel
class HashtagFeedViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val searchHashtags: SearchHashtags,
    private val followHashTag: FollowHashTag,
    private val getPosts: GetPosts,
    private val wallItemFactory: WallItem.Factory,
) : ViewModel(), MessagePipe.Holder {

    /**
     * Holds the follow and lookup subscriptions so onCleared can drop any that are still running.
     */
    private val disposables = CompositeDisposable()
    private val buttonResult = MutableLiveData<Result<FollowUnfollowButton>>()
    private val onFollowEvents = MutableLiveData<OnFollow>()

    /**
     * Declared before pagingData because createPager reads messagePipe.message while pagingData is
     * being initialized.
     */
    override val messagePipe: MessagePipe = MessagePipe.newMessagePipe()
    /**
     * cachedIn(this) keeps loaded pages in the ViewModel's scope, so an observer that returns
     * after a configuration change gets the cached pages instead of a fresh load.
     */
    private val pagingData = createPager().liveData
        .cachedIn(this)

    init {
        subscribeHashtagStatus()
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * followStatus is the requested state; it is echoed in the OnFollow event whether the call
     * completes or fails, with a throwable only on failure.
     */
    fun followHashtag(tag: String, followStatus: Boolean) {
        disposables += followHashTag.execute(tag, followStatus).subscribeBy(
            onError = { showFollowError(followStatus, it) },
            onComplete = { emitFollowState(followStatus) }
        )
    }

    private fun createPager(): Pager<String, WallItem> {
        val message = messagePipe.message
        return Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false),
            pagingSourceFactory = {
                WallPostPagingSource(getPosts, WallType.Hashtag(hashtag), wallItemFactory, message)
            }
        )
    }

    fun getOnFollowLiveData(): MutableLiveData<OnFollow> = onFollowEvents

    fun getButtonResultLiveData(): MutableLiveData<Result<FollowUnfollowButton>> = buttonResult

    // Looks up the followed hashtags to decide whether the button offers follow or unfollow
    private fun subscribeHashtagStatus() {
        disposables += searchHashtags.execute(HashtagFilter.FOLLOWED, "").subscribeBy(
            onError = ::publishButtonError,
            onSuccess = ::publishButtonState
        )
    }

    private fun emitFollowState(status: Boolean) {
        // onConsume posts an empty OnFollow, so LiveData does not replay the same follow result to
        // an observer that subscribes again.
        onFollowEvents.postValue(OnFollow(status, onConsume = { resetFollowState() }))
    }

    // On failure the requested state is reported with the error, and the observer puts the menu
    // back into the previous state
    private fun showFollowError(status: Boolean, error: Throwable) {
        onFollowEvents.postValue(OnFollow(status, error, onConsume = { clearFollowState() }))
    }

    private fun publishButtonState(hashTags: List<HashtagItem>) {
        // Matching ignores case: with followed tags Kotlin and Android and hashtag kotlin, the
        // mode is UNFOLLOW; with no match it is FOLLOW.
        val state = if (hashTags.any { it.name.equals(hashtag, ignoreCase = true) }) FollowUnfollowButton.Mode.UNFOLLOW else FollowUnfollowButton.Mode.FOLLOW

        val result = FollowUnfollowButton(state, hashtag)
        buttonResult.postValue(Result.success(result))
    }

    private fun publishButtonError(error: Throwable) {
        buttonResult.postValue(Result.failure(error))
    }

    private fun resetFollowState() {
        onFollowEvents.postValue(OnFollow())
    }

    private fun clearFollowState() {
        onFollowEvents.postValue(OnFollow())
    }

    val hashtag: String get() {
        // Read from savedStateHandle on every access; if HASHTAG_ARG is missing, requireNotNull
        // throws IllegalArgumentException.
        return requireNotNull(savedStateHandle.get<String>(HASHTAG_ARG)) {
            "hashtag key is required"
        }
    }

    val pagingLiveData: LiveData<PagingData<WallItem>> get() = pagingData

    /**
     * With all fields left at their null defaults, an OnFollow is an idle event with nothing to
     * handle.
     */
    data class OnFollow(
        val followed: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    companion object {

        const val HASHTAG_ARG = "ARG_HASHTAG"
    }
}
