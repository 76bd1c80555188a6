/*
 * Tracks posts whose uploads the backend is still processing. addPost stores a post, publishes the
 * stored list and emits the post's id. For each id a wait on the channel "posts.<id>" starts, and
 * the first message there removes that post on a single-thread scheduler and republishes what
 * remains. Callers read the list through getPostsRelay.
 */
package uk.co.valroro.feature.post.ui.create

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pubnub.PubNubClient
import java.util.Collections
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcessingPosts @Inject constructor(private val pubNubClient: PubNubClient) {
  private val postIdRelay = PublishRelay.create<String>()
  private val postsRelay = BehaviorRelay.create<List<Post>>()

  /**
   * Synchronized because addPost runs on the caller's thread while removals run on the scheduler
   * thread; adding an equal post again keeps one entry but still starts a second wait.
   */
  private val storage: MutableSet<Post> =
    Collections.synchronizedSet(mutableSetOf())

  private var subscription: Disposable = Disposables.disposed()
  /**
   * A single thread runs the removals one at a time, in the order their messages arrive.
   */
  private val scheduler = Schedulers.from(Executors.newSingleThreadExecutor())

  /**
   * Subscribing here means ids from the very first addPost are not missed by the PublishRelay.
   */
  init {
    observePostIds()
  }

  private fun observePostIds() {
    // flatMapMaybe keeps each post's channel wait open at the same time, so posts finish in
    // whatever order their messages arrive.
    subscription =
      postIdRelay
        .flatMapMaybe { postId ->
          awaitPostMessage(postId).toMaybe().doOnError { logSaveError(it) }.onErrorComplete()
        }
        .flatMapSingle(::singleForPost)
        .subscribeBy(
          onError = ::logSaveError,
          onNext = postsRelay::accept
        )
  }

  // Completes with the post id once the first message arrives on the post's channel.
  private fun awaitPostMessage(postId: String): Single<String> {
    // Only message events count, and their content is ignored; the result is always the post id
    // that was passed in.
    return pubNubClient.awaitEvent(PubNubClient.ChannelName.Value("posts.$postId"))
      .filter { it is PubNubClient.Event.Message }
      .cast(PubNubClient.Event.Message::class.java)
      .map { selectPostId(postId, it) }
      .take(1)
      .firstOrError()
      .doOnSuccess { logUploadsFinished(postId, it) }
  }

  private fun singleForPost(postId: String): Single<List<Post>> =
    Single.fromCallable { removePostsById(postId) }
      .subscribeOn(scheduler)

  private fun removePostsById(postId: String): List<Post> {
    // Drops every stored post with this id, not only the first match.
    storage.removeIf { isSamePostId(postId, it) }
    return storage.toList()
  }

  private fun selectPostId(postId: String, message: PubNubClient.Event.Message) =
    postId

  private fun isSamePostId(postId: String, post: Post) =
    post.id == postId

  private fun logSaveError(error: Throwable) =
    Timber.e(error, "Error while saving post")

  private fun logUploadsFinished(postId: String, message: String) {
    Timber.d("Backend finished processing uploads for post $postId")
  }

  fun addPost(post: Post) {
    Timber.d("Backend processes post uploads for post ${post.id}")
    storage.add(post)
    // The list is published before the id is emitted, so subscribers see the new post before any
    // removal republishes without it.
    postsRelay.accept(storage.toList())
    postIdRelay.accept(post.id)
  }

  /**
   * Handed out as an Observable so callers cannot push lists; a new subscriber gets the latest
   * list at once, if one was published.
   */
  fun getPostsRelay(): Observable<List<Post>> = postsRelay
}
