/*
 * Fetches group and app membership lists through a Retrofit API and turns them into
 * FriendsWithTotalCount values, or turns membership requests into a response through
 * GroupMembershipConverter. Each fetch maps the response's members through friendMapper and takes
 * the total from its meta. The four member-list fetches turn a 404 into an empty result and let
 * other errors through. Only the membership-request fetch sets schedulers, subscribing and
 * observing on io.
 */
package uk.co.valroro.feature.group.domain

import dagger.Reusable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.group.data.GetMembersResponseDto
import uk.co.valroro.feature.group.data.GroupMembershipApi
import uk.co.valroro.feature.group.data.GroupMembershipConverter

@Reusable
class GroupsRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
    private val groupMembershipConverter: GroupMembershipConverter,
    private val friendMapper: FriendMapper
) {

    /**
     * Each call asks the provider for a Retrofit and creates the API from it, so this class holds
     * no API instance between calls.
     */
    private fun createMembershipApi(): GroupMembershipApi {
        return retrofitProvider.get().create(GroupMembershipApi::class.java)
    }

    fun fetchGroupNewMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupNewMembers(groupKey)
            .convertMembersResponse()
            .resumeWithFallback { FriendsWithTotalCount.empty() }
    }

    fun fetchAppNewMembers(): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getAppNewMembers()
            .convertMembersResponse()
            .resumeWithFallback { FriendsWithTotalCount.empty() }
    }

    fun fetchGroupMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupMembers(groupKey)
            .convertMembersResponse()
            .resumeWithFallback { FriendsWithTotalCount.empty() }
    }

    fun fetchGroupAdminMembers(groupKey: String): Single<FriendsWithTotalCount> {
        return createMembershipApi()
            .getGroupAdminMembers(groupKey)
            .convertMembersResponse()
            .resumeWithFallback { FriendsWithTotalCount.empty() }
    }

    /**
     * Unlike the member fetches, any HTTP error here, including 404, reaches the subscriber as an
     * error.
     */
    fun fetchMembershipRequests(key: String): Single<GroupMembershipRequestsResponse> {
        return createMembershipApi()
            .getMembershipRequests(key)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map(groupMembershipConverter::convert)
    }

    private fun Single<GetMembersResponseDto>.convertMembersResponse(): Single<FriendsWithTotalCount> =
        this.map { it.toFriendsWithTotalCount() }

    /**
     * With a null meta and three members, the result has totalCount 0 and three items, so the
     * count need not match the list size.
     */
    private fun GetMembersResponseDto.toFriendsWithTotalCount(): FriendsWithTotalCount =
        FriendsWithTotalCount(
            totalCount = this.meta?.total ?: 0,
            items = this.members.map(friendMapper::map)
        )

    // A 404 from the endpoint yields the fallback value instead of an error.
    private fun <T : Any> Single<T>.resumeWithFallback(fallback: () -> T): Single<T> =
        this.onErrorResumeNext { error: Throwable ->
            @Suppress("MagicNumber")
            if (error is HttpException && error.code() == 404) {
                // The fallback runs only here, once for each 404.
                Single.just(fallback())
            } else {
                // Other errors, including ones that are not HTTP errors, are re-emitted unchanged.
                Single.error<T>(error)
            }
        }
}
