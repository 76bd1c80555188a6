/*
 * Backs a comments screen: it loads article comments and reply pages, and it creates, edits,
 * deletes, reports and likes comments through CommentsRepository. Each result is published as a
 * one-shot event in a MutableLiveData field. Most calls build an Rx chain that shows loading when
 * subscribed, switches to the main thread, and hands success to commentsManager and failure to an
 * event. Each event carries an onConsume callback that writes the all-null default back.
 * Submitting a comment first uploads only the first attachment, if it is an image or video,
 * through BatchFileUpload, then folds the upload ids into the request. Every subscription goes
 * into realDisposables, which onCleared clears.
 */
package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsElementsResponse
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt-injected; batchFileUpload and uploadFileFactory are reached only by the companion upload
 * builders, while commentsRepository serves every network call.
 */
@HiltViewModel
class CommentsViewModel @Inject constructor(
    private val batchFileUpload: BatchFileUpload,
    private val uploadFileFactory: UploadFile.Factory,
    private val commentsRepository: CommentsRepository
) : ViewModel() {

    /**
     * Callback bodies live here as static functions that take the view model explicitly; instance
     * methods pass `this` into them from their Rx lambdas.
     */
    companion object {
        /**
         * The pause, on the computation scheduler, that updateComment adds before the edited
         * comment is delivered to the main thread.
         */
        const val DELAY_MILLIS = 200L

        /**
         * The image upload prepareAttachments defers until the chain is subscribed.
         */
        @JvmStatic
        fun createImageUpload(viewModel: CommentsViewModel, media: AttachmentPreviewItem): Observable<UploadFileStatus.Batch> =
            viewModel.batchFileUpload.invoke(setOf(viewModel.uploadFileFactory.createForUpload((media as AttachmentPreviewItem.Uploadable).getItemUri())))

        /**
         * Has the same body as createImageUpload: a one-file set built from the item's URI; media
         * must be an AttachmentPreviewItem.Uploadable, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun createVideoUpload(viewModel: CommentsViewModel, media: AttachmentPreviewItem): Observable<UploadFileStatus.Batch> =
            viewModel.batchFileUpload.invoke(setOf(viewModel.uploadFileFactory.createForUpload((media as AttachmentPreviewItem.Uploadable).getItemUri())))

        /**
         * This mutates commentRequest.attachments in place, so the request returned by
         * keepRequest also carries the new upload ids. They are added after the ids already
         * taken from the snapshot.
         */
        @JvmStatic
        fun onBatchLinks(commentRequest: CreateCommentRequest, batch: UploadFileStatus.Batch) {
            // One uploadId is appended per status in the batch, in the iteration order of the
            // uploads map's values.
            for (status in batch.uploads.values) {
                commentRequest.attachments.add(status.uploadId)
            }
        }

        /**
         * Ignores the batch and returns the same instance that onBatchLinks already mutated,
         * letting map turn the finished batch back into the request.
         */
        @JvmStatic
        fun keepRequest(commentRequest: CreateCommentRequest, batch: UploadFileStatus.Batch): CreateCommentRequest = commentRequest

        /**
         * The video counterpart of onBatchLinks: ids go into commentRequest.media rather than
         * attachments.
         */
        @JvmStatic
        fun onBatchMedia(commentRequest: CreateCommentRequest, batch: UploadFileStatus.Batch) {
            for (status in batch.uploads.values) {
                commentRequest.media.add(status.uploadId)
            }
        }

        /**
         * Same identity mapping as keepRequest, used on the video path.
         */
        @JvmStatic
        fun attachBatch(commentRequest: CreateCommentRequest, batch: UploadFileStatus.Batch): CreateCommentRequest = commentRequest

        /** Replies of commentId loaded by loadReplies are merged under it. */
        @JvmStatic
        fun onCommentsLoaded(viewModel: CommentsViewModel, commentId: String, response: CommentsElementsResponse) {
            // Runs on the main thread because loadReplies observes on AndroidSchedulers.mainThread
            // before this callback.
            viewModel.commentsManager.mergeReplies(commentId, response)
            viewModel.hideLoading()
        }

        /** The next page of commentId's replies, loaded by loadNextReplies, is merged under it. */
        @JvmStatic
        fun onMoreCommentsLoaded(viewModel: CommentsViewModel, commentId: String, response: CommentsElementsResponse) {
            // Has the same body as onCommentsLoaded; the separate name only tells the first page
            // from later pages.
            viewModel.commentsManager.mergeReplies(commentId, response)
            viewModel.hideLoading()
        }

        @JvmStatic
        fun onCommentUpdated(
            viewModel: CommentsViewModel,
            commentId: String,
            comment: Comment
        ) {
            // LiveData setValue notifies active observers synchronously, so observers of this
            // event run before replaceComment stores the edited comment.
            viewModel.updateCommentEvent.value =
                OnUpdateComment(commentId = commentId, onConsume = { onUpdateReset(viewModel) })
            viewModel.commentsManager.replaceComment(comment)
        }

        // The doOnSubscribe body every loading call shares, and the other Rx callbacks, named for
        // CommentsViewModelConsumer.
        @JvmStatic
        fun onSubscribeLoading(viewModel: CommentsViewModel, disposable: Disposable) = viewModel.showLoading()

        @JvmStatic
        fun onUploadStarted(viewModel: CommentsViewModel, disposable: Disposable) {
            // Runs when awaitUploadCompletion's chain is subscribed, turning on the bar that
            // showUploadProgress had created hidden at 0.
            viewModel.commentUploadProgress.value = OnCommentUploadProgress(
                show = true,
                progress = 0,
                onConsume = { onResetUploadProgress(viewModel) }
            )
        }

        /** Statuses arrive on the upload's thread, so the progress is posted to the main thread. */
        @JvmStatic
        fun onUploadBatchProgress(viewModel: CommentsViewModel, batch: UploadFileStatus.Batch) {
            // postValue keeps only the latest pending value, so statuses that arrive in quick
            // succession may reach observers as a single update.
            viewModel.commentUploadProgress.postValue(OnCommentUploadProgress(
                show = true,
                progress = batch.progress,
                onConsume = { onUploadCleared(viewModel) }
            ))
        }

        /**
         * Serves trackPresence, not the upload itself; the error is logged and loading is hidden,
         * with no event emitted.
         */
        @JvmStatic
        fun onUploadProgressError(viewModel: CommentsViewModel, error: Throwable) {
            Timber.e(error, "Failed to observe upload progress")
            viewModel.hideLoading()
        }

        /**
         * Swaps in the comment version that trackPresence received from the repository.
         */
        @JvmStatic
        fun onCommentRefreshed(viewModel: CommentsViewModel, comment: Comment) = viewModel.commentsManager.replaceComment(comment)

        @JvmStatic
        fun onCreateError(viewModel: CommentsViewModel, error: Throwable) {
            viewModel.hideLoading()
            // commentId stays null here, which lets observers tell this failure event from the
            // success event that onCreateSuccess emits.
            viewModel.createCommentEvent.value = OnCreateComment(
                throwable = error,
                onConsume = { onCreateReset(viewModel) }
            )
        }

        @JvmStatic
        fun onDeleteError(viewModel: CommentsViewModel, error: Throwable) {
            viewModel.hideLoading()
            // Carries only the throwable; the comment stays in the list because removeComment runs
            // only on completion.
            viewModel.deleteCommentEvent.value = OnDeleteComment(throwable = error, onConsume = { onDeleteReset(viewModel) })
        }

        @JvmStatic
        fun onReportError(viewModel: CommentsViewModel, error: Throwable) {
            // Leaves loading alone, because reportComment never shows it.
            viewModel.reportCommentEvent.value = OnReportComment(
                throwable = error,
                onConsume = { onReportReset(viewModel) }
            )
        }

        /** The page-loading error of loadReplies, loadNextReplies and loadMoreComments. */
        @JvmStatic
        fun onRequestError(viewModel: CommentsViewModel, error: Throwable) {
            viewModel.hideLoading()
            // One shared error stream for every page load, so observers cannot tell which request
            // failed.
            viewModel.pageLoadingError.value = OnPageLoadingError(
                error = error,
                onConsume = { onPageLoadingReset(viewModel) }
            )
        }

        // The onConsume bodies: each writes the consumed (all-null) event back; named for
        // CommentsViewModelSupplier.
        @JvmStatic fun onUpdateReset(viewModel: CommentsViewModel) { viewModel.updateCommentEvent.value = OnUpdateComment() }
        /**
         * onUploadCleared and onUploadProgressCleared below delegate here, and the other pairs
         * delegate in the same way for their own events.
         */
        @JvmStatic fun onResetUploadProgress(viewModel: CommentsViewModel) { viewModel.commentUploadProgress.value = OnCommentUploadProgress() }
        @JvmStatic fun onUploadCleared(viewModel: CommentsViewModel) = onResetUploadProgress(viewModel)
        @JvmStatic fun onUploadProgressCleared(viewModel: CommentsViewModel) = onResetUploadProgress(viewModel)
        @JvmStatic fun onCreateReset(viewModel: CommentsViewModel) { viewModel.createCommentEvent.value = OnCreateComment() }
        @JvmStatic fun resetCreateState(viewModel: CommentsViewModel) = onCreateReset(viewModel)
        @JvmStatic fun onDeleteReset(viewModel: CommentsViewModel) { viewModel.deleteCommentEvent.value = OnDeleteComment() }
        @JvmStatic fun onSubscribeDelete(viewModel: CommentsViewModel) = onDeleteReset(viewModel)
        @JvmStatic fun onReportReset(viewModel: CommentsViewModel) { viewModel.reportCommentEvent.value = OnReportComment() }
        @JvmStatic fun resetReportState(viewModel: CommentsViewModel) = onReportReset(viewModel)
        @JvmStatic fun onPageLoadingReset(viewModel: CommentsViewModel) { viewModel.pageLoadingError.value = OnPageLoadingError() }
        /**
         * Writes OnLoading() whose loading is null, not false, so observers must treat null as
         * "nothing to show".
         */
        @JvmStatic fun resetLoading(viewModel: CommentsViewModel) { viewModel.loading.value = OnLoading() }
        @JvmStatic fun onLoadingReset(viewModel: CommentsViewModel) = resetLoading(viewModel)
        @JvmStatic fun onLoadingCleared(viewModel: CommentsViewModel) = resetLoading(viewModel)
    }

    /**
     * Every subscription this class makes is added here; clear() disposes them all while leaving
     * the container reusable.
     */
    private val realDisposables = CompositeDisposable()

    /**
     * List state for the screen; lateinit, so any method below that touches it before assignment
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var commentsManager: CommentsListManager

    /**
     * Each of these fields holds an event; observers call its onConsume after handling it, so a
     * redelivered value (for example after a configuration change) has all-null fields.
     */
    val loading = MutableLiveData<OnLoading>()
    val pageLoadingError = MutableLiveData<OnPageLoadingError>()
    val reportCommentEvent = MutableLiveData<OnReportComment>()
    val createCommentEvent = MutableLiveData<OnCreateComment>()
    val updateCommentEvent = MutableLiveData<OnUpdateComment>()
    val deleteCommentEvent = MutableLiveData<OnDeleteComment>()
    /**
     * Written by showUploadProgress (hidden, 0), onUploadStarted (shown, 0) and
     * onUploadBatchProgress (batch.progress).
     */
    val commentUploadProgress = MutableLiveData<OnCommentUploadProgress>()

    override fun onCleared() {
        // Disposing here stops pending callbacks from writing LiveData or commentsManager after
        // the view model is gone.
        realDisposables.clear()
    }

    fun loadComments() {
        // A null commentId in the current response means there is nothing to load, and the call
        // returns silently.
        val commentId = commentsManager.getCurrentResponse().commentId ?: return
        loadMoreComments(
            commentsRepository.loadArticleComments(
                commentId
            )
        )
    }

    fun loadPreviousComments() {
        // A null nextPage means no earlier page exists, so nothing is requested.
        val nextPage = commentsManager.getCurrentResponse().nextPage ?: return
        loadMoreComments(
            commentsRepository.loadNextCommentsPage(
                nextPage
            )
        )
    }

    fun loadReplies(commentId: String, replyToId: String?) {
        // A non-null replyToId loads the thread around that reply; otherwise the comment's replies
        // load. Either way the result merges under commentId.
        val observable = if (replyToId != null) {
            commentsRepository.loadReplyThread(commentId, replyToId)
        } else {
            commentsRepository.loadReplies(commentId)
        }
        // showLoading uses setValue inside doOnSubscribe, which runs on the subscribing thread, so
        // this method has to be called on the main thread.
        realDisposables.add(
            observable.doOnSubscribe {
                onSubscribeLoading(this, it)
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onRequestError(this, it) },
                    onSuccess = { onCommentsLoaded(this, commentId, it) }
                )
        )
    }

    fun loadNextReplies(commentId: String, nextPageUrl: String) {
        // nextPageUrl is passed straight to the repository, and the page merges under commentId as
        // loadReplies does.
        realDisposables.add(
            commentsRepository.loadNextRepliesPage(nextPageUrl)
                .doOnSubscribe { onSubscribeLoading(this, it) }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onRequestError(this, it) },
                    onSuccess = { onMoreCommentsLoaded(this, commentId, it) }
                )
        )
    }

    fun submitComment(
        snapshot: CommentInputSnapshot,
        commentEntityId: CommentEntityId
    ) {
        // request.attachments starts with the snapshot's existing ids; an image upload appends to
        // the same list.
        val request = CreateCommentRequest(
            content = snapshot.getContent(),
            attachments = snapshot.getAttachmentIds(),
            mediaId = snapshot.getMediaId(),
            replyTo = snapshot.getReplyTo(),
            tags = snapshot.getTags()
        )
        // Resets the bar to hidden at 0 before any upload, clearing progress left over from an
        // earlier submit.
        showUploadProgress()
        // Order: subscribing shows loading, prepareAttachments uploads if needed, createComment
        // runs with the prepared request, and the result reaches onCreateSuccess or onCreateError
        // on the main thread. A failed upload skips createComment entirely.
        realDisposables.add(
            prepareAttachments(snapshot.getAttachments(), request)
                .doOnSubscribe { onSubscribeLoading(this, it) }
                .flatMap { preparedRequest ->
                    commentsRepository.createComment(
                        commentEntityId,
                        snapshot.getParentId(),
                        preparedRequest
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onCreateError(this, it) },
                    onSuccess = { onCreateSuccess(snapshot, it) }
                )
        )
    }

    fun deleteComment(commentId: String) {
        // Completion removes the comment from the list before emitting the event, so observers see
        // the updated list.
        realDisposables.add(
            commentsRepository.deleteComment(commentId)
                .doOnSubscribe { onSubscribeLoading(this, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onDeleteError(this, it) },
                    onComplete = {
                        commentsManager.removeComment(commentId)
                        deleteCommentEvent.value = OnDeleteComment(commentId = commentId, onConsume = { onSubscribeDelete(this) })
                    }
                )
        )
    }

    fun reportComment(reportCommentRequest: ReportCommentRequest) {
        // Shows no loading; success emits block equal to the request's isReport flag.
        realDisposables.add(
            commentsRepository.reportComment(reportCommentRequest)
                .subscribeBy(
                    onError = { onReportError(this, it) },
                    onSuccess = { onReportSuccess(reportCommentRequest, it) }
                )
        )
    }

    fun updateComment(
        snapshot: CommentInputSnapshot
    ) {
        // Without a commentId there is nothing to edit, so nothing is sent.
        val commentId = snapshot.getCommentId() ?: return
        showUploadProgress()
        // The edit sends only content and the snapshot's attachment ids, with no upload step. The
        // boolean argument is whether the snapshot has a parent id.
        realDisposables.add(
            commentsRepository.editComment(
                commentId,
                CreateCommentRequest(
                    content = snapshot.getContent(),
                    attachments = snapshot.getAttachmentIds()
                ),
                snapshot.getParentId() != null
            ).doOnSubscribe { onSubscribeLoading(this, it) }.delay(DELAY_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = this::handleUpdateError,
                    onSuccess = { onCommentUpdated(this, commentId, it) }
                )
        )
    }

    fun toggleLike(comment: Comment) {
        val commentId = comment.id
        // liked is the inverse of the current flag; the list changes only when the server answers,
        // so there is nothing to roll back on error.
        val liked = !comment.metadata.isLiked
        realDisposables.add(
            commentsRepository.setCommentLike(commentId, liked)
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = this::logLikeError,
                    onSuccess = { likesCount ->
                        commentsManager.modifyComment(commentId) {
                            // The server's likesCount replaces the local one, and copy keeps every
                            // other field of the comment and its metadata.
                            it.copy(metadata = it.metadata.copy(isLiked = liked, likesCount = likesCount))
                        }
                    }
                )
        )
    }

    fun setCommentLiked(commentId: String, state: Boolean) {
        commentsManager.setCommentExpanded(commentId, state)
    }

    /**
     * Shared by loadComments and loadPreviousComments; the response merges into the top-level list
     * rather than under a comment.
     */
    private fun loadMoreComments(commentsSingle: Single<CommentsElementsResponse>) {
        realDisposables.add(
            commentsSingle.doOnSubscribe { onSubscribeLoading(this, it) }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onRequestError(this, it) },
                    onSuccess = { commentsManager.mergeComments(it); hideLoading() }
                )
        )
    }

    private fun prepareAttachments(
        attachments: List<AttachmentPreviewItem>,
        commentRequest: CreateCommentRequest
    ): Single<CreateCommentRequest> {
        // Only the first attachment decides the path. For example, [Gif, Image] takes the Gif
        // branch and uploads nothing; an empty list or any other item type sends the request
        // unchanged.
        return when (val media = attachments.firstOrNull()) {
            is AttachmentPreviewItem.Gif -> {
                // No upload is needed: copy returns a new request with the GIF id and source,
                // leaving commentRequest itself unmodified.
                Single.just(
                    commentRequest.copy(
                        giphyIds = listOf(media.giphyId),
                        source = "giphy"
                    )
                )
            }
            is AttachmentPreviewItem.Image ->
                awaitUploadCompletion(
                    Observable.defer<UploadFileStatus.Batch> {
                        // defer creates the upload only when the chain is subscribed, and
                        // subscribeOn runs that work on the io scheduler.
                        createImageUpload(this, media)
                    }.subscribeOn(Schedulers.io())
                )
                    .doOnSuccess { batch -> onBatchLinks(commentRequest, batch) }
                    .map { batch -> keepRequest(commentRequest, batch) }
            is AttachmentPreviewItem.Video ->
                awaitUploadCompletion(
                    Observable.defer<UploadFileStatus.Batch> {
                        // Deferred onto io exactly as in the image branch; only the field that
                        // receives the ids differs.
                        createVideoUpload(this, media)
                    }.subscribeOn(Schedulers.io())
                )
                    .doOnSuccess { batch -> onBatchMedia(commentRequest, batch) }
                    .map { batch -> attachBatch(commentRequest, batch) }

            else -> Single.just(commentRequest)
        }
    }

    // Publishes upload progress and completes with the first finished batch
    private fun awaitUploadCompletion(
        uploads: Observable<UploadFileStatus.Batch>
    ): Single<UploadFileStatus.Batch> {
        // Every status publishes progress, including the finished one, before filter keeps only
        // done batches. For statuses 30, 70 and 100 (done), three values are posted and the 100
        // batch is emitted. take(1) disposes the upload after that, and a stream that ends with no
        // done batch becomes a NoSuchElementException error.
        return uploads
            .doOnSubscribe { onUploadStarted(this, it) }
            .doOnNext { onUploadBatchProgress(this, it) }
            .filter { it.isDone }
            .take(1)
            .firstOrError()
    }

    private fun onCreateSuccess(
        snapshot: CommentInputSnapshot,
        comment: Comment
    ) {
        // The new comment joins the comments shown (a reply under its thread). trackPresence may
        // later replace that comment with the server's observed version.
        createCommentEvent.value =
            OnCreateComment(commentId = comment.id, onConsume = { resetCreateState(this) })
        // The event is emitted before addComment, so observers of createCommentEvent run before
        // the list holds the new comment.
        commentsManager.addComment(comment)
        trackPresence(comment, snapshot)
    }

    private fun trackPresence(comment: Comment, snapshot: CommentInputSnapshot) {
        // A Single becomes a Maybe so the no-op case can share the type; Maybe.empty completes
        // without onSuccess and without touching loading.
        val observable: Maybe<Comment> = when {
            // shouldObservePresence is checked first, so when both flags are set only the
            // video-upload wait runs.
            snapshot.shouldObservePresence() -> {
                showLoading()
                commentsRepository.onVideoUploaded(comment).toMaybe()
            }
            snapshot.shouldObserveUpdates() -> {
                showLoading()
                commentsRepository.observeCommentUpdates(comment).toMaybe()
            }
            else -> Maybe.empty()
        }
        // Failures are logged and loading is hidden; a success replaces the comment that
        // onCreateSuccess added.
        realDisposables.add(
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { onUploadProgressError(this, it) },
                onSuccess = { onCommentRefreshed(this, it) }
            )
        )
    }

    private fun onReportSuccess(
        reportCommentRequest: ReportCommentRequest,
        report: Report
    ) {
        // The event carries only the block flag; the Report returned by the repository is not
        // read.
        reportCommentEvent.value = OnReportComment(block = reportCommentRequest.isReport,
            onConsume = { resetReportState(this) })
    }

    private fun logLikeError(throwable: Throwable) {
        Timber.e(throwable, "Failed to like comment")
    }

    private fun handleUpdateError(error: Throwable) {
        // Mirrors onCreateError for edits: loading is hidden first, then an event carries the
        // throwable with a null commentId.
        hideLoading()
        updateCommentEvent.value = OnUpdateComment(
            throwable = error,
            onConsume = { onUpdateReset(this) }
        )
    }

    private fun showLoading() {
        // Both showLoading and hideLoading set a non-null flag; consuming either one writes
        // OnLoading() back through resetLoading.
        loading.value = OnLoading(loading = true, onConsume = { onLoadingReset(this) })
    }

    private fun hideLoading() {
        loading.value = OnLoading(loading = false, onConsume = { onLoadingCleared(this) })
    }

    private fun showUploadProgress() {
        // Created hidden at 0 so observers can reset; the bar becomes visible only when an upload
        // subscribes in awaitUploadCompletion.
        commentUploadProgress.value = OnCommentUploadProgress(
            show = false,
            progress = 0,
            onConsume = { onUploadProgressCleared(this) }
        )
    }

    /**
     * As in every event class below, the all-null default marks an already-consumed event.
     */
    data class OnCommentUploadProgress(
        val show: Boolean? = null,
        val progress: Int? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnCreateComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnDeleteComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * loading is true while a request runs, false after it ends, and null once the event is
     * consumed.
     */
    data class OnLoading(
        val loading: Boolean? = null, val onConsume: (() -> Unit)? = null
    )

    data class OnPageLoadingError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    /**
     * block is set only on success; throwable only on failure.
     */
    data class OnReportComment(
        val block: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

    data class OnUpdateComment(
        val commentId: String? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null
    )

}
