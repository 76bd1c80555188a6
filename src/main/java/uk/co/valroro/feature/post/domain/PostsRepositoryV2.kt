package uk.co.valroro.feature.post.domain

import io.reactivex.Completable
import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.data.PostDto

/**
 * Post operations as RxJava streams: Single where the call yields one value, Completable where it
 * only signals success or failure.
 */
interface PostsRepositoryV2 {

    fun getPost2(postId: String): Single<Post>

    fun reportPost2(reportRequest: ReportPostRequest): Single<Report>

    fun convertPost(post: PostDto, paywall: Paywall): Single<Post>

    fun getPostPreview(postId: String): Single<Post>

    fun hidePostNotification(postId: String): Completable

    fun deletePostNotificationBlock(id: String): Completable

    fun getPostNotificationBlock(id: String): Single<Boolean>

    fun reportPostWithReason(postId: String, reasonId: String): Single<Report>

    fun getPostPoll(postId: String): Single<Poll>

    fun getPostWithComments(postId: String): Single<Post>

    fun getPostDetails(postId: String): Single<Post>

    fun uploadAttachment(attachment: PostAttachment): Single<String>

    fun getRepost(postId: String): Single<Post>

    fun createShareLink(postId: String): Single<ShareLink>

    fun unpublishPost(postId: String): Completable

    /**
     * newPosition is nullable, so implementations must accept a call without a position.
     */
    fun setPostPosition(postId: String, newPosition: Int?): Completable

    fun deletePost(postId: String): Single<String>
}
