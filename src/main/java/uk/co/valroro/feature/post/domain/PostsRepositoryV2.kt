/*
 * Declares the post operations behind the post feature as RxJava types. Calls that yield a changed
 * post emit a Single of Post. Calls that only act emit a Completable, which signals just
 * completion or an error. convertPost wraps the DTO-to-Post conversion, taking a paywall as its
 * second argument.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.data.PostDto

interface PostsRepositoryV2 {

    fun unlikePost(postId: String): Single<Post>

    fun reportPost(reportRequest: ReportPostRequest): Single<Report>

    fun convertPost(post: PostDto, paywall: Paywall): Single<Post>

    fun bookmarkPost(postId: String): Single<Post>

    fun hidePostNotification(postId: String): Completable

    fun deletePostNotificationBlock(id: String): Completable

    fun getPostNotificationBlock(id: String): Single<Boolean>

    fun reportPostWithReason(postId: String, reasonId: String): Single<Report>

    fun voteOnPoll(questionId: String): Single<Poll>

    fun toggleCommenting(postId: String): Single<Post>

    fun getPostDetails(postId: String): Single<Post>

    /**
     * The url is delivered asynchronously as a Single rather than read straight from the
     * attachment.
     */
    fun resolveAttachmentUrl(attachment: PostAttachment): Single<String>

    fun likePost(postId: String): Single<Post>

    fun createShareLink(postId: String): Single<ShareLink>

    fun unpublishPost(postId: String): Completable

    /**
     * days is nullable, so implementations must accept a call without a number of days.
     */
    fun setPinnedDays(postId: String, days: Int?): Completable

    fun deletePost(postId: String): Single<String>
}
