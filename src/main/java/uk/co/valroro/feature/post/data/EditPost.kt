/*
 * Sends an edit for an existing post as a Completable subscribed on the IO scheduler.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.post.domain.UpdatePostOptions

internal class EditPost @Inject constructor(
  private val modifyPostBodyMapper: ModifyPostBody.Mapper,
  private val postApi: Provider<PostApi>,
) {

  fun editPost(options: UpdatePostOptions): Completable {
    // Mapping and logging run at once when editPost is called, not when the Completable is
    // subscribed.
    val body = modifyPostBodyMapper.map(options)
      .also { Timber.d("Editing post $it") }
    return CompletableDefer { sendEditRequest(options, body) }
  }

  private fun sendEditRequest(
    options: UpdatePostOptions,
    body: ModifyPostBody,
  ): CompletableSource {
    // Because this runs inside the deferred supplier, a missing post id reaches the subscriber as
    // onError rather than being thrown to the caller.
    val postId = options.postId ?: error("post id can not be null when we edit the post")
    return postApi.get()
      .editPost(postId, body)
      .subscribeOn(Schedulers.io())
  }
}
