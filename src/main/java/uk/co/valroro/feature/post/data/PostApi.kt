/*
 * Write endpoints for posts: creating returns the new post in a Single, while editing sends the
 * same body type and only completes.
 */
package uk.co.valroro.feature.post.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PostApi {

    @POST("/api/v1/posts")
    fun createPost(@Body body: ModifyPostBody): Single<PostResponseDtoInternal>

    @PUT("/api/v1/posts/{id}")
    fun editPost(@Path("id") postId: String, @Body body: ModifyPostBody): Completable
}
