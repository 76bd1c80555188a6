/*
 * Hashtag endpoints plus the Gson models of the hashtag list. SearchHashtags maps that list to
 * HashtagItem values and filters it.
 */
package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Hashtag lists and following a hashtag. */
interface HashtagsServiceRetrofit {

    /**
     * The filter is sent as a query parameter; SearchHashtags passes HashtagFilter.value.
     */
    @GET("/api/v1/hashtags")
    fun getHashtags(@Query("filter") filter: String): Single<HashtagsResponseDto>

    /**
     * Follow and unfollow share one path and differ only in the HTTP method.
     */
    @POST("/api/v1/hashtags/{text}/follow")
    fun followHashtag(@Path("text") text: String): Completable

    @DELETE("/api/v1/hashtags/{text}/follow")
    fun unfollowHashtag(@Path("text") text: String): Completable
}

/**
 * A missing list is read as empty by SearchHashtags.
 */
class HashtagsResponseDto(
    @SerializedName("hashtags") val hashtags: List<HashtagDto>? = null,
)

/**
 * SearchHashtags drops entries without an id or name and turns a missing count into 0.
 */
class HashtagDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("posts_count") val postsCount: Int? = null,
)
