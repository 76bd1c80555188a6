package uk.co.valroro.feature.like.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** Which of the given items (of one likeable type, e.g. "Post") the signed-in account likes. */
interface LikeApi {

    @GET("/api/v1/account/likes")
    fun getAccountLikes(
        @Query("likeable_type") likeableType: String,
        @Query("likeable_ids[]") vararg likeableIds: Long,
    ): Single<LikesResponseDto>
}
