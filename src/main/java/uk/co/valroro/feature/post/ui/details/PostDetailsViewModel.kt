/*
 * Backs a post details screen: it loads the post named by POST_ID_KEY, pairs it with the first
 * account emission, publishes the pair as state and only then loads comments. Comments are loaded
 * either as the full list or, when COMMENT_ID_KEY is saved, as a thread around that comment and
 * its reply thread. Every comments response is merged into commentsListManager, whose response
 * stream is turned into UIReadyListData using the first configuration and account. Loading and
 * page errors are published as one-shot events that carry a callback to reset them. Every Rx
 * subscription is held in one CompositeDisposable, which is disposed in onCleared.
 */
package uk.co.valroro.feature.post.ui.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.Flow
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentPermission
import uk.co.valroro.feature.comment.ui.CommentsListManager
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.post.analytics.PostDetailView
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.lib.resources.R
import javax.inject.Inject

/**
 * Hilt builds this; the SavedStateHandle must hold POST_ID_KEY, because construction reads postId
 * for pagingData and in loadPost and throws without it.
 */
@HiltViewModel
class PostDetailsViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val postsRepository: PostsRepositoryV2,
    private val analyticsClient: AnalyticsClient,
    private val commentsRepository: CommentsRepository,
    private val observeAccount: ObserveAccount,
    private val uiReadyListDataFactory: UIReadyListData.Factory,
    private val feedItemFactory: FeedItemFactory
) : ViewModel() {

    /**
     * Every subscription below is added here so that onCleared cancels any request still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds a failure with the error from the post or account load, or a success with the post and
     * the email confirmation flag.
     */
    val state = MutableLiveData<Result<State>>()
    /**
     * Owns the merged comments; the responses it emits after each merge drive uiReadyListData
     * through observeUiReadyList.
     */
    internal val commentsListManager = CommentsListManager()
    val loading = MutableLiveData<OnLoading>()
    val pageLoadingError = MutableLiveData<OnPageLoadingError>()
    val uiReadyListData = MutableLiveData<UIReadyListData>()
    /**
     * Initialised before init runs because it is declared above it; cachedIn keeps loaded pages in
     * viewModelScope so collectors share them.
     */
    val pagingData: Flow<PagingData<FeedItem>> = pager().flow.cachedIn(viewModelScope)

    /**
     * Reading this before loadPost succeeds throws; buildUiReadyListData relies on comments
     * loading only after it is set.
     */
    lateinit var post: Post
        private set

    /**
     * Runs once per ViewModel; refresh repeats only loadPost, since the UI list subscription must
     * stay single.
     */
    init {
        loadPost()
        observeUiReadyList()
    }

    /**
     * Throws IllegalArgumentException when the key is missing.
     */
    val postId: String
        get() = requireNotNull(savedStateHandle[POST_ID_KEY])

    val commentEntityId: CommentEntityId get() = CommentEntityId.Post(postId)

    /**
     * The factory lambda builds a new source each time the pager needs one, always for the same
     * postId.
     */
    private fun pager(): Pager<String, FeedItem> = Pager(PagingConfig(pageSize = 1, prefetchDistance = 58)) {
        PostHeaderPagingSource(postId, postsRepository, feedItemFactory, viewModelScope)
    }

    /**
     * On success the post is stored, a detail view is sent to analytics, state is published and
     * comments load; on error only state changes and no comments load.
     */
    private fun loadPost() {
        postsRepository
            .getPostDetails(postId)
            .flatMap { accountWithPost(it) }
            .subscribeBy(
                onError = { state.value = Result.failure(it) },
                onSuccess = { (mAccount, mPost) ->
                    post = mPost
                    analyticsClient.send(PostDetailView(postId))
                    state.value = Result.success(State(mAccount.emailConfirmed, post))
                    loadCommentFromSavedState()
                }
            )
            .addTo(disposables)
    }

    /**
     * take(1) with firstOrError makes this a Single of the current account; an account stream that
     * completes empty gives NoSuchElementException.
     */
    private fun accountWithPost(post: Post): Single<Pair<Account, Post>> = observeAccount()
        .take(1)
        .firstOrError()
        .map { account -> account to post }

    /**
     * With a saved comment id the screen opens on that comment's thread instead of the whole list.
     */
    private fun loadCommentFromSavedState() {
        val commentId = savedStateHandle.get<String>(COMMENT_ID_KEY)
        if (commentId == null) loadPostWithComments(postId)
        else loadPostWithCommentsForSpecificComment(postId, commentId)
    }

    /**
     * observeOn moves results to the main thread, where the LiveData setters in the handlers must
     * run.
     */
    private fun loadPostWithComments(postId: String) {
        commentsRepository.loadPostComments(postId)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleOnPageLoadingError,
                onSuccess = ::handleCommentsSuccess
            )
            .addTo(disposables)
    }

    private fun loadPostWithCommentsForSpecificComment(postId: String, commentId: String) {
        commentsRepository.loadCommentThread(postId, commentId)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleOnPageLoadingError,
                onSuccess = { handleCommentThreadResponse(postId, it) }
            )
            .addTo(disposables)
    }

    /**
     * Example: elements empty gives an error plus the full list; parentId "t1" and commentId "c9"
     * loads the reply thread of t1 focused on c9; otherwise the thread is shown as returned.
     */
    private fun handleCommentThreadResponse(postId: String, response: CommentsElementsResponse) {
        val commentId = response.commentId
        val threadId = response.parentId
        when {
            // The requested comment could not be found: report it and fall back to the plain comment list
            response.elements.isEmpty() -> {
                showPageLoadingError(IllegalStateException(application.getString(R.string.comment_not_found)))
                hideLoading()
                loadPostWithComments(postId)
            }
            threadId != null && commentId != null -> {
                // Reset before merging so comments from an earlier load or refresh are not kept.
                commentsListManager.reset()
                commentsListManager.mergeComments(response)
                // Loading is not hidden here; the reply request keeps it shown until its response
                // is handled.
                loadRepliesForSpecificReply(threadId, commentId)
            }
            else -> {
                commentsListManager.reset()
                commentsListManager.mergeComments(response)
                hideLoading()
            }
        }
    }

    private fun loadRepliesForSpecificReply(threadId: String, commentId: String) {
        commentsRepository.loadReplyThread(threadId, commentId)
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::handleOnPageLoadingError,
                onSuccess = { handleReplyThreadResponse(threadId, commentId, it) }
            )
            .addTo(disposables)
    }

    private fun handleReplyThreadResponse(
        threadId: String,
        commentId: String,
        response: CommentsElementsResponse
    ) {
        // The replies are merged under the thread id, while the copied response carries the
        // requested comment id.
        commentsListManager.mergeReplies(
            commentId = threadId,
            response = response.copy(
                commentId = commentId,
            )
        )
        hideLoading()
    }

    private fun handleCommentsSuccess(response: CommentsElementsResponse) {
        commentsListManager.reset()
        commentsListManager.mergeComments(response)
        hideLoading()
    }

    /**
     * An error ends this subscription for good, so later merges no longer update uiReadyListData.
     */
    private fun observeUiReadyList() = commentsListManager
        .getResponses()
        .flatMap { response -> uiReadyObservable(response) }
        .subscribeBy(
            onError = ::handleObserveError,
            onNext = {
                hideLoading()
                uiReadyListData.value = it
            }
        )
        .addTo(disposables)

    /**
     * Only the first configuration is used for each response; later configuration changes do not
     * rebuild the list.
     */
    private fun uiReadyObservable(response: CommentsElementsResponse): Observable<UIReadyListData> {
        return getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { configuration ->
                accountUiReadySingle(response, configuration)
            }
            .toObservable()
    }

    private fun accountUiReadySingle(
        response: CommentsElementsResponse,
        configuration: Configuration
    ) = observeAccount()
        .take(1)
        .firstOrError()
        .map { account -> buildUiReadyListData(configuration, response, account) }

    /**
     * Commenting is allowed only when both the post and the configuration allow it, for example a
     * commentable post with commentsEnabled false gives commentable false.
     */
    private fun buildUiReadyListData(
        configuration: Configuration,
        response: CommentsElementsResponse,
        account: Account
    ): UIReadyListData {
        return uiReadyListDataFactory.create(
            commentsElementsResponse = response,
            commentPermission = CommentPermission(
                likeable = post.likeable,
                commentable = post.commentable && configuration.commentsEnabled
            ),
            account = account,
            expandedThreadIds = commentsListManager.getExpandedCommentIds()
        )
    }

    private fun handleObserveError(error: Throwable) {
        hideLoading()
        Timber.e(error, "observeLoadingEvents")
    }

    private fun handleOnPageLoadingError(error: Throwable) {
        showPageLoadingError(error)
    }

    /**
     * Each loading event carries clearLoading so the observer can reset it after use, and a
     * resubscribed observer does not show it again.
     */
    private fun showLoading() {
        loading.value = OnLoading(true, ::clearLoading)
    }

    private fun hideLoading() {
        loading.value = OnLoading(false, ::clearLoading)
    }

    private fun clearLoading() {
        // A null loading value marks the event as already consumed.
        loading.value = OnLoading(null, null)
    }

    /**
     * Loading is hidden first so that an error never leaves the indicator showing.
     */
    private fun showPageLoadingError(error: Throwable) {
        hideLoading()
        pageLoadingError.value = OnPageLoadingError(error, ::clearPageLoadingError)
    }

    private fun clearPageLoadingError() {
        pageLoadingError.value = OnPageLoadingError(null, null)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Reloads the post and then the comments, resending the analytics event.
     */
    fun refresh() {
        loadPost()
    }

    companion object {
        const val POST_ID_KEY = "POST_ID"
        const val COMMENT_ID_KEY = "COMMENT_ID"
    }

    /**
     * A null loading or onConsume means the event has been consumed.
     */
    data class OnLoading(val loading: Boolean? = null, val onConsume: (() -> Unit)? = null)

    data class OnPageLoadingError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class State(
        val isEmailConfirmed: Boolean,
        val post: Post
    )
}
