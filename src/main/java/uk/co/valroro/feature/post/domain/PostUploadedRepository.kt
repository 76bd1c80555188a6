/*
 * Keeps an in-memory list of pending posts and relays upload notifications from a post's PubNub
 * channel as string events. Fetched lists are passed through the withPending functions, which drop
 * pending entries whose id now appears in the fetched list and put the remaining matching pending
 * posts in front. As a singleton, its subject, subscription and pending list are shared by every
 * caller.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.pubnub.PubNubClient

@Singleton
class PostUploadedRepository @Inject constructor(private val pubNubClient: PubNubClient) {

    private val postUploadedSubject = PublishSubject.create<String>()
    /**
     * Holds at most one channel subscription, because each registration clears it before adding.
     */
    private var disposables = CompositeDisposable()

    /**
     * Being a PublishSubject, it only delivers messages that arrive after a subscriber attaches.
     */
    val postUploadedEvents: Observable<String> get() = postUploadedSubject

    fun registerForPostUploaded(postId: String) {
        // Disposes the previous post's subscription, so only the most recently registered post is
        // heard.
        disposables.clear()
        disposables.add(
                pubNubClient.events(PubNubClient.ChannelName.Value("posts.$postId"))
                        .filter { it is PubNubClient.Event.Message }
                        .cast(PubNubClient.Event.Message::class.java)
                        .subscribeBy(onError = ::ignoreError, onNext = ::emitPostId)
        )
    }

    private val pendingPosts = arrayListOf<Post>()

    fun addPendingPost(post: Post) {
        // A second post with an existing id is ignored, keeping the first copy.
        if (pendingPosts.any { pending -> pending.id == post.id }) {
            return
        }

        pendingPosts.add(post)
    }

    fun withPendingByAuthor(authorId: String, posts: List<Post>): List<Post> {
        // Removal is permanent: pending [A,B] and fetched [B,C] leave pending [A] and return
        // [A,B,C].
        removePostsById(posts)
        // Pending posts with a null author never match.
        val pendingByAuthor = pendingPosts.filter { pending -> pending.author?.id == authorId }
        return arrayListOf<Post>().apply { addAll(posts); addAll(0, pendingByAuthor) }
    }

    fun withPendingByGroup(groupId: String, posts: List<Post>): List<Post> {
        removePostsById(posts)
        // Matches on the post's wall field.
        val pendingByGroup = pendingPosts.filter { pending -> pending.wall == groupId }
        return arrayListOf<Post>().apply { addAll(posts); addAll(0, pendingByGroup) }
    }

    fun withPendingPosts(posts: List<Post>): List<Post> {
        removePostsById(posts)
        // Prepends every pending post regardless of author or group.
        return arrayListOf<Post>().apply { addAll(posts); addAll(0, pendingPosts) }
    }

    private fun removePostsById(posts: List<Post>) {
        // Fetched ids decide which pending entries are resolved.
        val ids = posts.map { post -> post.id }
        val removeResolved = pendingPosts.filter { pending -> pending.id in ids }.toMutableList()
        pendingPosts.removeAll(removeResolved)
    }

    private fun emitPostId(event: PubNubClient.Event.Message) {
        // The message payload is forwarded through toString, not parsed.
        postUploadedSubject.onNext(event.message.toString())
    }

    // Errors on the post channel are ignored.
    private fun ignoreError(error: Throwable) {
    }
}
