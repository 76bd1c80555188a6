/*
 * Creates a post and emits its new id. On subscription the options are mapped to a request body
 * and logged, then the API call runs and its response is reduced to the post id. Nothing runs
 * before subscription, because the mapping sits in a callable and the request is built inside the
 * flat map.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.internal.operators.single.SingleFromCallable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.post.domain.CreatePostOptions

internal class CreatePost @Inject constructor(
  private val modifyPostBodyMapper: ModifyPostBody.Mapper,
  private val postApi: Provider<PostApi>,
) {

  fun createPost(options: CreatePostOptions): Maybe<String> {
    val bodySource = SingleFromCallable<ModifyPostBody> {
      modifyPostBodyMapper.map(options).also { Timber.d("Creating post $it") }
    }
    return SingleFlatMapMaybe<ModifyPostBody, String>(bodySource) { createPostSource(it) }
  }

  private fun PostResponseDtoInternal.getPostId(): String? = post?.id

  // Completes empty when the response carries no post id
  private fun createPostSource(body: ModifyPostBody): MaybeSource<String> {
    // The API is taken from the provider only here, after the body has been built.
    val response = postApi.get().createPost(body)
    return SingleFlatMapMaybe<PostResponseDtoInternal, String>(response) { dto ->
      MaybeFromCallable<String> { dto.getPostId() }
    }
  }
}
