/*
 * Searches the server for friends who can be mentioned. It sends a GET to the mentionables
 * endpoint with the display name and an optional post id, then maps each returned FriendDto to a
 * Friend. Hilt binds it as the singleton SearchMentionUser.
 */
package uk.co.valroro.feature.message.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.message.domain.SearchMentionUser

class SearchMentionUserImpl
@Inject constructor(
  private val retrofitProvider: Provider<Retrofit>,
  private val friendMapper: FriendMapper
) : SearchMentionUser {

  // A getter with no backing field, so each access takes a Retrofit from the provider and creates
  // a new Api proxy instead of reusing one.
  private val api: Api get() = retrofitProvider.get().create(Api::class.java)

  // Subscription runs on Schedulers.io(); map runs on whichever thread emits the response.
  override fun searchMentionableFriends(params: SearchMentionUser.Params): Single<List<Friend>> =
    api.searchUsers(params.displayName, params.postId)
      .subscribeOn(Schedulers.io())
      .map(::toFriendList)

  private fun toFriendList(dto: SearchUsersResponseDto) =
    dto.users.map(friendMapper::toFriend)

  // A null postId makes Retrofit leave the post_id query parameter out of the request.
  interface Api {
    @GET("/api/v2/users/mentionables")
    fun searchUsers(
      @Query("display_name") displayName: String,
      @Query("post_id") postId: String?
    ): Single<SearchUsersResponseDto>
  }

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  @Suppress("UnnecessaryAbstractClass")
  abstract class Module {
    @Binds
    @Singleton
    abstract fun bindSearchMentionUser(impl: SearchMentionUserImpl): SearchMentionUser
  }
}
