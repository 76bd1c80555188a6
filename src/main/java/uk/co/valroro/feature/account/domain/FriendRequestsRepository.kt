/*
 * Sends follow, unfollow, ignore, unignore and report actions for a user id, each as a Completable
 * that finishes when the request succeeds. Each method builds a fresh API from the injected
 * Retrofit provider. Follow and unfollow use PUT and DELETE on one path, and ignore and unignore
 * use POST and DELETE on another.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

@Reusable
class FriendRequestsRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>
) {
    /**
     * An empty string is sent as the request body, and its encoding depends on the converter set
     * on the Retrofit instance.
     */
    fun followUser(userId: String): Completable =
        createApi().followUser(userId, "")

    fun unfollowUser(userId: String): Completable =
        createApi().unfollowUser(userId)

    fun ignoreUser(userId: String): Completable =
        createApi().ignoreUser(userId, "")

    fun unIgnoreUser(userId: String): Completable =
        createApi().unIgnoreUser(userId)

    fun reportUser(userId: String, reason: String): Completable =
        createApi().reportUser(userId, reason)

    private fun createApi(): Api = retrofit.get().create(Api::class.java)

    interface Api {
        @PUT("/api/v2/followed_users/{user_id}")
        fun followUser(
            @Path("user_id") userId: String?,
            @Body body: Any
        ): Completable

        @DELETE("/api/v2/followed_users/{user_id}")
        fun unfollowUser(@Path("user_id") userId: String?): Completable

        @POST("/api/v1/accounts/{user_id}/ignore")
        fun ignoreUser(
            @Path("user_id") userId: String,
            @Body body: Any
        ): Completable

        @DELETE("/api/v1/accounts/{user_id}/ignore")
        fun unIgnoreUser(@Path("user_id") userId: String): Completable

        // The reason travels as a form-encoded field named reason, not as a JSON body.
        @POST("/api/v1/accounts/{user_id}/reports")
        @FormUrlEncoded
        fun reportUser(@Path("user_id") userId: String, @Field("reason") reason: Any): Completable
    }
}
