/*
 * Fetches comments and replies for posts and articles through a Retrofit comments service, passes
 * every fetched list through a metadata step, and turns the results into screen elements with
 * paging cursors. Each page load reads the server's next link and, when there is one, requests
 * that page as well so that callers get both a cursor and a count of the items behind it. Thread
 * loaders pass one mutable CommentHighlight through a fixed chain: anchor time first, then an
 * ascending page, then a descending page, then conversion. Single-comment actions create, edit,
 * like, delete and report a comment, or wait on a PubNub channel named after the comment and then
 * reload it.
 */
package uk.co.valroro.feature.comment.domain

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Retrofit

import javax.inject.Inject
import javax.inject.Provider

import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentResponseDto
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.CommentsResponseDto
import uk.co.valroro.feature.comment.data.CommentsServiceRetrofit
import uk.co.valroro.feature.comment.data.ReportCommentRequestDto
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.PubNubClient

/**
 * No service instance is kept between calls, because createCommentsService builds a new one for
 * each request. The only mutable state shared across steps is the CommentHighlight passed along
 * one thread load.
 */
class CommentsRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val pubNubClient: PubNubClient,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val commentsConverter: CommentsConverter,
    private val setCommentLikesBadges: SetCommentMetadata
) {
    /**
     * Calls provider.get() on every use and asks that Retrofit instance to create the
     * CommentsServiceRetrofit interface.
     */
    private fun createCommentsService(): CommentsServiceRetrofit {
        return retrofit.get().create(CommentsServiceRetrofit::class.java)
    }

    /**
     * Requests one page of ten comments in descending order. The third argument, which the thread
     * loaders fill with an anchor time, is null here. With no earlier request in hand, the
     * previous cursor passed on is null and its count is 0.
     */
    fun loadPostComments(postId: String): Single<CommentsElementsResponse> {
        return createCommentsService()
            .getComments("posts", postId, null, 10, "desc")
            .mapCommentsResponse()
            .toElementsResponse(null, 0)
    }

    /**
     * Makes the same first-page request as loadPostComments but under the "files" entity type. The
     * third argument is omitted, so the service's default applies.
     */
    fun loadArticleComments(articleId: String): Single<CommentsElementsResponse> {
        return createCommentsService()
            .getComments("files", articleId, limit = 10, order = "desc")
            .mapCommentsResponse()
            .toElementsResponse(null, 0)
    }

    /**
     * Replies keep no previous cursor: mapRepliesResponse fills only nextPage and the count of the
     * page it points to.
     */
    fun loadReplies(commentId: String): Single<CommentsElementsResponse> {
        return createCommentsService()
            .getReplies(commentId, null, 10, "desc")
            .mapCommentsResponse()
            .mapRepliesResponse()
    }

    /**
     * The anchor time comes from the comment, or from its parent when the comment is a reply. The
     * ascending request and then the descending request, both keyed on that time, append to one
     * highlight before it is converted.
     */
    fun loadCommentThread(postId: String, commentId: String): Single<CommentsElementsResponse> {
        return loadCommentWithReplies(commentId)
            .flatMap { loadCommentsAscending(postId, it) }
            .flatMap { loadCommentsDescending(postId, it) }
            .toElementsFromHighlight()
    }

    /**
     * Unlike loadCommentThread, the anchor here is the reply's own publishedAt, and both requests
     * page the replies of commentId rather than a post's comments.
     */
    fun loadReplyThread(commentId: String, replyId: String): Single<CommentsElementsResponse> {
        return loadCommentHighlight(replyId)
            .flatMap { loadRepliesAscending(commentId, it) }
            .flatMap { loadRepliesDescending(commentId, it) }
            .toElementsFromHighlight()
    }

    fun loadNextCommentsPage(nextPage: String): Single<CommentsElementsResponse> {
        return createCommentsService()
            .nextPage(nextPage)
            .mapCommentsResponse()
            .flatMap { commentsReplies ->
                val previousPage = commentsReplies.meta?.next
                // Here the server's next link becomes previousResponseHash and its page count goes
                // to previousProcessed. No nextPage or processed is set on this response.
                val elementsResponse = CommentsElementsResponse(
                    toScreenElements(commentsReplies),
                    previousResponseHash = previousPage
                )
                // The following page is fetched only to count its comments
                if (previousPage != null) {
                    createCommentsService()
                        .nextPage(previousPage)
                        .map { elementsResponse.copy(previousProcessed = it.comments.size) }
                } else {
                    Single.just(elementsResponse)
                }
            }
    }

    fun loadNextRepliesPage(nextPage: String): Single<CommentsElementsResponse> {
        return createCommentsService()
            .nextPage(nextPage)
            .mapCommentsResponse()
            .mapRepliesResponse()
    }

    /**
     * Loads a page in the previous direction. The caller's forward cursor and count are carried
     * through unchanged.
     */
    fun loadPreviousPage(
        url: String,
        nextPage: String?,
        processed: Int
    ): Single<CommentsElementsResponse> {
        return createCommentsService()
            .nextPage(url)
            .mapCommentsResponse()
            .toPreviousElementsResponse(nextPage, processed)
    }

    /**
     * Example: previousResponseHash "h", processed 7, and a 10-comment page whose meta.next is
     * "n", where the page at "n" holds 4 comments. The result has 10 elements, nextPage "n",
     * processed 4, previousResponseHash "h" and previousProcessed 7.
     */
    fun loadNextPage(
        url: String,
        previousResponseHash: String?,
        processed: Int
    ): Single<CommentsElementsResponse> {
        return createCommentsService()
            .nextPage(url)
            .mapCommentsResponse()
            .toElementsResponse(previousResponseHash, processed)
    }

    fun createComment(
        commentEntityId: CommentEntityId,
        groupId: String?,
        createCommentRequest: CreateCommentRequest
    ): Single<Comment> {
        val createRequest = commentsConverter.toCreateRequestDto(createCommentRequest)
        // The when has no else branch, so it compiles only while these two cases cover every
        // CommentEntityId. Posts map to "posts" and articles to "files".
        val entityType = when (commentEntityId) {
            is CommentEntityId.Post -> "posts"
            is CommentEntityId.Article -> "files"
        }
        // The flag given to toComment is true exactly when a groupId was supplied. The created
        // comment passes through the metadata step before conversion.
        return createCommentsService()
            .createGenericComment(entityType, commentEntityId.id, groupId, createRequest)
            .mapCommentResponse()
            .map { commentsConverter.toComment(it.comment, groupId != null) }
    }

    fun setCommentLike(commentId: String, like: Boolean): Single<Int> {
        // onErrorComplete swallows errors from the like or unlike call, so the refetch still runs
        // and reports the server's likesCount, or 0 when that is null. A failed toggle therefore
        // shows as an unchanged count rather than as an error. The refetched comment skips the
        // metadata step.
        val likeRequest = if (like) {
            createCommentsService().createLike("comments", commentId, "").onErrorComplete()
        } else {
            createCommentsService().deleteLike("comments", commentId).onErrorComplete()
        }

        return likeRequest
            .andThen(createCommentsService().getComment(commentId))
            .map { it.comment.likesCount ?: 0 }
    }

    fun deleteComment(commentId: String): Completable {
        return createCommentsService().deleteComment(commentId)
    }

    fun editComment(
        commentId: String,
        createCommentRequest: CreateCommentRequest,
        isReply: Boolean
    ): Single<Comment> {
        // isReply comes from the caller and is handed to toComment as given; it is not read from
        // the response.
        val createRequest = commentsConverter.toCreateRequestDto(createCommentRequest)
        return createCommentsService().editComment(commentId, createRequest)
            .mapCommentResponse()
            .map { commentsConverter.toComment(it.comment, isReply) }
    }

    /**
     * Takes the first event of any kind on the comment's channel, then reloads the comment. If the
     * stream ends with no event, firstOrError fails with NoSuchElementException.
     */
    fun observeCommentUpdates(comment: Comment): Single<Comment> {
        val commentId = comment.id
        val isReply = comment.metadata.isReply
        val channel = PubNubClient.ChannelName.Value("comments.$commentId")
        return PubNubClient.getEventStream(pubNubClient, channel)
            .take(1L)
            .firstOrError()
            .flatMap { loadCommentFor(commentId, isReply) }
    }

    fun onVideoUploaded(comment: Comment): Single<Comment> {
        val commentId = comment.id
        val isReply = comment.metadata.isReply
        val channel = PubNubClient.ChannelName.Value("comments.$commentId")
        // share() lets this presence filter and the message filter in handlePresenceEvent use one
        // upstream subscription. The message listener subscribes only after a presence event
        // arrives, so it does not see messages sent before that. take(1) ends the chain after the
        // first reloaded comment.
        val commentsSocketBus = PubNubClient.getEventStream(pubNubClient, channel).share()
        // After a presence event, reload the comment on the first message event
        return commentsSocketBus
            .filter { it is PubNubClient.Event.Presence }
            .cast(PubNubClient.Event.Presence::class.java)
            .flatMap { handlePresenceEvent(commentsSocketBus, this, commentId, isReply, it) }
            .take(1L)
            .firstOrError()
    }

    /**
     * The report request runs first. Only when isReport is set and the report succeeds is the
     * comment fetched to find its author, who is then ignored before the created report is
     * emitted.
     */
    fun reportComment(reportCommentRequest: ReportCommentRequest): Single<Report> {
        val commentId = reportCommentRequest.commentId
        val reportRequest = ReportCommentRequestDto(reportCommentRequest.reason, commentId)
        val report = createCommentsService()
            .reportComment(reportRequest.commentId, reportRequest)
            .map { commentsConverter.toReport(it.report) }
        if (reportCommentRequest.isReport) {
            // Author id of the reported comment, or "" when it has no author
            val authorId = createCommentsService().getComment(commentId)
                .flatMapMaybe { response ->
                    Maybe.fromCallable<String> { response.comment.author?.let { it.id.toString() } }
                }
                .switchIfEmpty(Single.just(""))
            // authorId is subscribed inside this flatMap, so the author lookup happens only after
            // the report exists. An ignoreUser error fails the returned Single.
            return report.flatMap { createdReport ->
                authorId.flatMap { userId ->
                    if (userId.isBlank()) {
                        // A blank id, such as the fallback for an authorless comment, skips the
                        // ignore step.
                        Single.just(createdReport)
                    } else {
                        friendRequestsRepository.ignoreUser(userId).andThen(Single.just(createdReport))
                    }
                }
            }
        }
        return report
    }

    /**
     * Used by the PubNub paths. It runs the same metadata step and conversion as editComment.
     */
    private fun loadCommentFor(commentId: String, isReply: Boolean): Single<Comment> {
        return createCommentsService().getComment(commentId)
            .mapCommentResponse()
            .map { commentsConverter.toComment(it.comment, isReply) }
    }

    private fun Single<CommentsResponseDto>.toElementsResponse(
        previousResponseHash: String?,
        processed: Int
    ): Single<CommentsElementsResponse> {
        // Forward paging: the response's next link becomes nextPage, and the page behind it is
        // fetched only so its size can be stored in processed. The caller's cursor and count pass
        // through as previousResponseHash and previousProcessed.
        return flatMap { commentsResponse ->
            val nextPage = commentsResponse.meta?.next
            val elementsResponse = CommentsElementsResponse(
                toScreenElements(commentsResponse),
                nextPage,
                previousResponseHash = previousResponseHash,
                previousProcessed = processed
            )
            if (nextPage != null) {
                createCommentsService()
                    .nextPage(nextPage)
                    .map { elementsResponse.copy(processed = it.comments.size) }
            } else {
                Single.just(elementsResponse)
            }
        }
    }

    private fun Single<CommentsResponseDto>.toPreviousElementsResponse(
        nextPage: String?,
        processed: Int
    ): Single<CommentsElementsResponse> {
        // Mirrors toElementsResponse for the other direction. The caller's nextPage and processed
        // are passed positionally, and the response's next link becomes the previous cursor, whose
        // page size is counted into previousProcessed.
        return flatMap { commentsResponse ->
            val previousPage = commentsResponse.meta?.next
            val elementsResponse = CommentsElementsResponse(
                toScreenElements(commentsResponse).toMutableList(),
                nextPage,
                processed,
                previousPage
            )
            if (previousPage != null) {
                createCommentsService()
                    .nextPage(previousPage)
                    .map { elementsResponse.copy(previousProcessed = it.comments.size) }
            } else {
                Single.just(elementsResponse)
            }
        }
    }

    private fun Single<CommentsResponseDto>.mapRepliesResponse(): Single<CommentsElementsResponse> {
        // Works like toElementsResponse but sets no previous cursor or previous count.
        return flatMap { commentsReplies ->
            val nextPage = commentsReplies.meta?.next
            val elementsResponse = CommentsElementsResponse(
                toScreenElements(commentsReplies),
                nextPage
            )
            if (nextPage != null) {
                createCommentsService()
                    .nextPage(nextPage)
                    .map { elementsResponse.copy(processed = it.comments.size) }
            } else {
                Single.just(elementsResponse)
            }
        }
    }

    private fun Single<CommentsResponseDto>.mapCommentsResponse(): Single<CommentsResponseDto> {
        // The comments are replaced by the list that setCommentLikesBadges emits, so that list
        // fixes the page's order and size before conversion.
        return flatMap { response ->
            setCommentLikesBadges(response.comments)
                .map { response.copy(comments = it) }
        }
    }

    private fun Single<CommentResponseDto>.mapCommentResponse(): Single<CommentResponseDto> {
        // Wraps the single comment in a one-element list so it can reuse the same step. first()
        // throws if the emitted list is empty, which fails this Single.
        return flatMap { response ->
            setCommentLikesBadges(listOf(response.comment))
                .map { response.copy(comment = it.first()) }
        }
    }

    private fun Single<CommentHighlight>.toElementsFromHighlight()
            : Single<CommentsElementsResponse> {
        // The highlight carries only comments, so an empty MetaDto wraps them to reuse
        // toScreenElements, and the cursors and counts are copied from the highlight. Elements
        // keep the order they were appended in: ascending results first, then descending.
        return map { commentsHighlight ->
            val elements = toScreenElements(
                CommentsResponseDto(MetaDto(), commentsHighlight.comments)
            )
            CommentsElementsResponse(
                elements,
                commentsHighlight.nextPage,
                commentsHighlight.processed,
                commentsHighlight.previousPage,
                commentsHighlight.previousProcessed,
                commentsHighlight.commentId,
                commentsHighlight.parentId
            )
        }
    }

    /**
     * The converter maps the whole response, and then each resulting comment becomes one
     * CommentElement in a mutable list.
     */
    private fun toScreenElements(comments: CommentsResponseDto): MutableList<CommentsScreenElement> = commentsConverter
        .toCommentsResponse(comments)
        .comments
        .map { comment -> CommentsScreenElement.CommentElement(comment) }
        .toMutableList()

    /**
     * Used as the anchor for a reply thread: the parent is the reply's replyToId and the time is
     * the reply's own publishedAt. No metadata step runs, because only these fields are read.
     */
    private fun loadCommentHighlight(commentId: String): Single<CommentHighlight> {
        return createCommentsService().getComment(commentId)
            .map { response ->
                val comment = response.comment
                CommentHighlight(commentId, comment.replyToId, comment.publishedAt)
            }
    }

    /**
     * Makes two requests when the comment is a reply and one otherwise. The highlight starts with
     * an empty list that the ascending and descending loaders append to.
     */
    private fun loadCommentWithReplies(commentId: String): Single<CommentHighlight> {
        return createCommentsService().getComment(commentId)
            .flatMap { response ->
                val comment = response.comment
                val parentId = comment.replyToId
                // A reply is highlighted at the time of its parent comment
                val time = if (parentId != null) {
                    createCommentsService().getComment(parentId)
                        .map { it.comment.publishedAt }
                } else {
                    Single.just(comment.publishedAt)
                }
                time.map { CommentHighlight(commentId, parentId, it, ArrayList()) }
            }
    }

    /**
     * Appends the descending page to the shared highlight, stores its next link as nextPage, then
     * counts the page behind it into processed. The time is sent as its toString(), and a null
     * time passes null.
     */
    private fun loadCommentsDescending(
        postId: String,
        highlight: CommentHighlight
    ): Single<CommentHighlight> {
        return createCommentsService().getComments(
            "posts",
            postId,
            highlight.time?.toString(),
            limit = 10,
            order = "desc"
        )
            .mapCommentsResponse()
            .map { response ->
                highlight.comments.addAll(response.comments)
                highlight.nextPage = response.meta?.next
                highlight
            }
            .flatMap { loadNextPageFor(it) }
    }

    /**
     * Same as loadCommentsDescending but in ascending order. The next link is stored as
     * previousPage, and the size of its page ends up in previousProcessed.
     */
    private fun loadCommentsAscending(
        postId: String,
        highlight: CommentHighlight
    ): Single<CommentHighlight> {
        return createCommentsService().getComments(
            "posts",
            postId,
            highlight.time?.toString(),
            limit = 10,
            order = "asc"
        )
            .mapCommentsResponse()
            .map { response ->
                highlight.comments.addAll(response.comments)
                highlight.previousPage = response.meta?.next
                highlight
            }
            .flatMap { loadPreviousPageFor(it) }
    }

    /**
     * Replies version of loadCommentsDescending: it pages the replies of commentId instead of a
     * post's comments.
     */
    private fun loadRepliesDescending(
        commentId: String,
        highlight: CommentHighlight
    ): Single<CommentHighlight> {
        return createCommentsService().getReplies(
            commentId,
            highlight.time?.toString(),
            limit = 10,
            order = "desc"
        )
            .mapCommentsResponse()
            .map { response ->
                highlight.comments.addAll(response.comments)
                highlight.nextPage = response.meta?.next
                highlight
            }
            .flatMap { loadNextPageFor(it) }
    }

    /**
     * Replies version of loadCommentsAscending: it writes previousPage and, through
     * loadPreviousPageFor, previousProcessed.
     */
    private fun loadRepliesAscending(
        commentId: String,
        highlight: CommentHighlight
    ): Single<CommentHighlight> {
        return createCommentsService().getReplies(
            commentId,
            highlight.time?.toString(),
            limit = 10,
            order = "asc"
        )
            .mapCommentsResponse()
            .map { response ->
                highlight.comments.addAll(response.comments)
                highlight.previousPage = response.meta?.next
                highlight
            }
            .flatMap { loadPreviousPageFor(it) }
    }

    /**
     * Mutates and returns the same highlight. The fetched page is only counted and its comments
     * are not added, so processed becomes 3 when the page at nextPage holds three comments.
     * Without a nextPage, processed keeps its prior value.
     */
    private fun loadNextPageFor(highlight: CommentHighlight): Single<CommentHighlight> {
        val nextPage = highlight.nextPage
        return if (nextPage != null) {
            createCommentsService()
                .nextPage(nextPage)
                .map {
                    highlight.processed = it.comments.size
                    highlight
                }
        } else {
            Single.just(highlight)
        }
    }

    /**
     * The previous link is fetched through the same nextPage call as forward links, and only
     * previousProcessed is written.
     */
    private fun loadPreviousPageFor(highlight: CommentHighlight): Single<CommentHighlight> {
        val previousPage = highlight.previousPage
        return if (previousPage != null) {
            createCommentsService()
                .nextPage(previousPage)
                .map {
                    highlight.previousProcessed = it.comments.size
                    highlight
                }
        } else {
            Single.just(highlight)
        }
    }

    /**
     * Kept static so that code outside an instance can build the same presence-to-reload chain. It
     * reaches the private loadCommentFor through the repository argument, and each presence event
     * reloads the comment at most once.
     */
    companion object {
        /** A presence event on the comment's channel: the first message after it reloads the comment (PresenceEventFunction calls it too). */
        @JvmStatic
        fun handlePresenceEvent(
            commentsSocketBus: Observable<PubNubClient.Event>,
            repository: CommentsRepository,
            commentId: String,
            isReply: Boolean,
            @Suppress("UNUSED_PARAMETER") presence: PubNubClient.Event.Presence,
        ): Observable<Comment> =
                commentsSocketBus
                    .filter { it is PubNubClient.Event.Message }
                    .cast(PubNubClient.Event.Message::class.java)
                    .take(1L)
                    .flatMapSingle { repository.loadCommentFor(commentId, isReply) }
    }
}
