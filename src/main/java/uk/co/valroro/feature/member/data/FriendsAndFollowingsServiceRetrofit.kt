package uk.co.valroro.feature.member.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

/** A member's followed and following users, a page at a time (FriendsAndFollowingsRepository). */
interface FriendsAndFollowingsServiceRetrofit {
    @GET("/api/v1/users/{account_id}/followed_users")
    fun getFollowedUsers(@Path("account_id") accountId: Long): Single<FriendsDto>

    @GET("/api/v1/users/{account_id}/following_users")
    fun getFollowingUsers(@Path("account_id") accountId: Long): Single<FriendsDto>

    /** The next page, from the previous page's meta "next" link. */
    @GET
    fun nextPage(@Url url: String): Single<FriendsDto>
}
