/*
 * Runs commands on a post: report, toggle commenting, pin or unpin, unpublish, mute or unmute
 * notifications, and delete. Each command subscribes to an Rx stream from the repository and
 * publishes the outcome as a one-shot event on its own MutableLiveData. Every event carries either
 * a result or a throwable, plus an onConsumed callback that writes an all-null event back, so an
 * observer handles each outcome once and afterwards sees only an idle state. All subscriptions go
 * into one CompositeDisposable, which onCleared clears, dropping any result still in flight.
 */
package uk.co.valroro.feature.post.ui.command

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.post.domain.ReportPostRequest

@HiltViewModel
class PostCommandViewModel @Inject constructor(private val postsRepository: PostsRepositoryV2) :
    ViewModel() {
    /**
     * The event types below share one shape. An instance with every field null is the idle state,
     * a set payload means success, and a set throwable means failure. The observer should invoke
     * onConsumed after acting on either.
     */
    data class OnReportPost(
        val block: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnBlockNotification(
        val wasMuted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    data class OnToggleCommenting(
        val post: Post? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    data class OnDeletePost(
        val postId: String? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    data class OnUnpublishPost(
        val postId: String? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    /**
     * days is 0 after an unpin and the chosen count after a pin. post is the state read before the
     * change.
     */
    data class OnTogglePin(
        val post: Post? = null,
        val days: Int? = null,
        val throwable: Throwable? = null,
        val onConsumed: (() -> Unit)? = null
    )
    /**
     * Holds every command subscription so that onCleared can dispose them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * There is one LiveData per command, so outcomes of different commands never overwrite each
     * other. A second call of the same command before the first event is consumed replaces that
     * event.
     */
    val reportLiveData = MutableLiveData<OnReportPost>()
    val blockLiveData = MutableLiveData<OnBlockNotification>()
    val deleteLiveData = MutableLiveData<OnDeletePost>()
    val unpublishLiveData = MutableLiveData<OnUnpublishPost>()
    val commentingLiveData = MutableLiveData<OnToggleCommenting>()
    val pinLiveData = MutableLiveData<OnTogglePin>()
    fun reportPost(
        postId: String,
        reason: String,
        block: Boolean
    ) {
        /**
         * The arguments are passed positionally as reason, postId, block, which differs from this
         * method's parameter order.
         */
        val request = ReportPostRequest(
            reason,
            postId,
            block
        )
        /**
         * Only the caller's block flag reaches the event; the emitted Report is not put into it.
         */
        postsRepository.reportPost(request)
            .subscribeBy(
                onSuccess = { report -> reportSuccess(block, report) },
                onError = { throwable -> reportError(throwable) }
            ).addTo(disposables)
    }
    private fun reportSuccess(block: Boolean, report: Report) {
        // Success sets block and leaves throwable null. Consuming the event restores the idle
        // state.
        reportLiveData.value = OnReportPost(block) { resetReport() }
    }
    private fun reportError(throwable: Throwable) {
        reportLiveData.value = OnReportPost(throwable = throwable) { clearReport() }
    }

    private fun clearReport() {
        reportLiveData.value = OnReportPost()
    }
    private fun resetReport() {
        reportLiveData.value = OnReportPost()
    }
    fun toggleCommenting(postId: String) {
        // The repository answers with the updated Post, which is forwarded so the observer
        // receives the new commenting state.
        postsRepository.toggleCommenting(postId)
            .subscribeBy(
                onSuccess = { post -> commentingSuccess(post) },
                onError = { throwable -> commentingError(throwable) }
            )
            .addTo(disposables)
    }
    private fun commentingSuccess(post: Post) {
        commentingLiveData.value = OnToggleCommenting(post) { resetCommenting() }
    }
    private fun commentingError(throwable: Throwable) {
        commentingLiveData.value = OnToggleCommenting(throwable = throwable) { clearCommenting() }
    }
    private fun clearCommenting() {
        commentingLiveData.value = OnToggleCommenting()
    }
    private fun resetCommenting() {
        commentingLiveData.value = OnToggleCommenting()
    }
    fun pinPost(
        postId: String,
        onDaysSelected: Single<Int>
    ) {
        // Post details are fetched first because the choice between pin and unpin depends on the
        // current pinned flag. An error from the fetch, the day selection or the update all end in
        // pinError.
        postsRepository.getPostDetails(postId)
            .flatMap { post -> pinPostFlow(postId, onDaysSelected, post) }
            .subscribeBy(
                onSuccess = { (days, post) ->
                    pinSuccess(Pair(days, post))
                },
                onError = { throwable ->
                    pinError(throwable)
                }
            )
            .addTo(disposables)
    }
    // A pinned post is unpinned right away; otherwise it is pinned for the selected number of days.
    private fun pinPostFlow(
        postId: String,
        onDaysSelected: Single<Int>,
        post: Post
    ): Single<Pair<Int?, Post>> {
        return if (post.pinned) {
            // Unpinning passes null days and reports 0. For example, a post that is already pinned
            // yields the event with days 0 and that post.
            postsRepository.setPinnedDays(postId, null)
                .andThen(Single.just(Pair(0, post)))
        } else {
            // onDaysSelected is subscribed only on this branch, so the day choice is awaited only
            // when pinning. For example, choosing 7 calls setPinnedDays(postId, 7) and then emits
            // the pair (7, post).
            onDaysSelected
                .flatMap { days ->
                    pinDaysFlow(postId, post, days)
                }
        }
    }
    private fun pinDaysFlow(
        postId: String,
        post: Post,
        days: Int?
    ): Single<Pair<Int?, Post>> {
        // andThen emits the pair only after the update completes, so a failed update never
        // produces a success event.
        return postsRepository.setPinnedDays(postId, days)
            .andThen(Single.just(Pair(days, post)))
    }
    private fun pinSuccess(result: Pair<Int?, Post>) {
        // The Post in the event is the one read before the change, so its pinned flag shows the
        // old state.
        val (days, post) = result
        pinLiveData.value = OnTogglePin(
            post,
            days
        ) { resetPin() }
    }
    private fun pinError(throwable: Throwable) {
        pinLiveData.value = OnTogglePin(throwable = throwable) { clearPin() }
    }
    private fun clearPin() {
        pinLiveData.value = OnTogglePin()
    }
    private fun resetPin() {
        pinLiveData.value = OnTogglePin()
    }
    fun unpublishPost(postId: String) {
        // The call returns a Completable with no value, so the event echoes the requested postId.
        // Results are moved to the main thread before the LiveData is set.
        postsRepository.unpublishPost(postId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = { unpublishWithId(postId) },
                onError = { throwable -> unpublishError(throwable) }
            )
            .addTo(disposables)
    }
    private fun unpublishWithId(postId: String) {
        unpublishLiveData.value = OnUnpublishPost(postId = postId) { resetUnpublish() }
    }
    private fun unpublishError(throwable: Throwable) {
        unpublishLiveData.value = OnUnpublishPost(throwable = throwable) { clearUnpublish() }
    }
    private fun clearUnpublish() {
        unpublishLiveData.value = OnUnpublishPost()
    }
    private fun resetUnpublish() {
        unpublishLiveData.value = OnUnpublishPost()
    }
    fun toggleNotificationBlock(postId: String) {
        // Reads the current mute flag and inverts it: true deletes the block, and false hides
        // notifications. The original flag is emitted either way, so wasMuted true means
        // notifications have just been turned back on.
        postsRepository.getPostNotificationBlock(postId)
            .flatMap { muted ->
                if (muted) {
                    postsRepository.deletePostNotificationBlock(postId).andThen(Single.just(muted))
                } else {
                    postsRepository.hidePostNotification(postId).andThen(Single.just(muted))
                }
            }
            .subscribeBy(
                onSuccess = { wasMuted -> blockMuted(wasMuted) },
                onError = { throwable -> blockError(throwable) }
            )
            .addTo(disposables)
    }
    private fun blockMuted(wasMuted: Boolean) {
        blockLiveData.value = OnBlockNotification(
            wasMuted = wasMuted
        ) { resetBlock() }
    }
    private fun blockError(throwable: Throwable) {
        blockLiveData.value = OnBlockNotification(
            throwable = throwable
        ) { clearBlock() }
    }
    private fun clearBlock() {
        blockLiveData.value = OnBlockNotification()
    }
    private fun resetBlock() {
        blockLiveData.value = OnBlockNotification()
    }
    fun deletePost(postId: String) {
        // Work runs on the io scheduler and results arrive on the main thread. The event uses the
        // id returned by the repository, not the argument.
        postsRepository.deletePost(postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { deletedPostId -> deleteWithId(deletedPostId) },
                onError = { throwable -> deleteError(throwable) }
            ).addTo(disposables)
    }
    private fun deleteWithId(postId: String) {
        deleteLiveData.value = OnDeletePost(postId = postId) { resetDelete() }
    }
    private fun deleteError(throwable: Throwable) {
        deleteLiveData.value = OnDeletePost(throwable = throwable) { clearDelete() }
    }
    private fun clearDelete() {
        deleteLiveData.value = OnDeletePost()
    }
    private fun resetDelete() {
        deleteLiveData.value = OnDeletePost()
    }
    override fun onCleared() {
        // Clearing before super disposes the pending subscriptions, so their callbacks no longer
        // set these LiveData values.
        disposables.clear()
        super.onCleared()
    }
}
