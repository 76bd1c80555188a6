/*
 * Retrofit endpoints for reading group membership: new members of a group or of the whole app, all
 * members, admins, and pending join requests. Each is answered as one Single.
 */
package uk.co.valroro.feature.group.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface GroupMembershipApi {

    @GET("/api/v1/groups/{key}/members/new")
    fun getGroupNewMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("/api/v1/members/new")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/members")
    fun getGroupMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/admins")
    fun getGroupAdminMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    /**
     * Unlike the member lists, this returns group and user pairs, which GroupMembershipConverter
     * maps into domain requests.
     */
    @GET("/api/v1/groups/{key}/membership_requests")
    fun getMembershipRequests(@Path("key") groupKey: String): Single<GroupMembershipRequestResponseDto>
}
