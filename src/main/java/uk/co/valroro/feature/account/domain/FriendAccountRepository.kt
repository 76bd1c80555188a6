/*
 * Fetches one friend account by user id and maps it to the domain Friend. Each call builds a fresh
 * API from the Retrofit provider and issues a GET. The single response becomes a Maybe that emits
 * the mapped Friend, or completes empty when the response's friend is null.
 */
package uk.co.valroro.feature.account.domain

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.message.data.FriendResponseDto

@Reusable
class FriendAccountRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val friendMapper: FriendMapper
) {
    fun fetchFriendAccount(userId: String): Maybe<Friend> =
        createApi().getFriendAccount(userId)
            // A response without a friend completes empty
            .flatMapMaybe { response ->
                Maybe.fromCallable<Friend> { response.friend?.let(friendMapper::map) }
            }

    private fun createApi(): Api = retrofit.get().create(Api::class.java)

    interface Api {
        @GET("/api/v1/accounts/{id}")
        fun getFriendAccount(@Path("id") id: String): Single<FriendResponseDto>
    }
}
