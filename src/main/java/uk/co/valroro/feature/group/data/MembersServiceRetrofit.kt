/*
 * Retrofit endpoints for member actions and lists. They approve, decline and cancel join requests,
 * and join and leave groups. They list members of a group, an event, a post's likes and the app,
 * as well as blocked accounts and search filters. They also run the member search. The @Url
 * methods continue a paged list from a full next-page URL in place of a fixed path.
 */
package uk.co.valroro.feature.group.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import uk.co.valroro.feature.account.data.SearchFiltersDto
import uk.co.valroro.feature.account.domain.MembersSearchParam

interface MembersServiceRetrofit {

    /**
     * Approve and decline identify the request by group id and the requester's numeric user id,
     * and complete without a response body.
     */
    @POST("/api/v1/groups/{groupId}/membership_requests/{userId}/approve")
    fun approveMembershipRequest(@Path("groupId") groupId: String, @Path("userId") userId: Long): Completable

    /**
     * Cancel identifies the request by its own id, not by group and user. Retrofit rejects a null
     * path value, so a null id fails the call.
     */
    @DELETE("/api/v1/membership_requests/{id}")
    fun cancelMembershipRequest(@Path("id") membershipRequestId: String?): Completable

    @POST("/api/v1/groups/{groupId}/membership_requests/{userId}/decline")
    fun declineMembershipRequest(@Path("groupId") groupId: String, @Path("userId") userId: Long): Completable

    @GET("/api/v1/members/new")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("/api/v1/account/ignores")
    fun getBlockedMembers(): Single<GetIgnoresResponseDto>

    @GET("/api/v1/events/{eventId}/members")
    fun getEventMembers(@Path("eventId") eventId: String): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/admins")
    fun getGroupAdminMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/members")
    fun getGroupMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/members/new")
    fun getGroupNewMembers(@Path("key") groupKey: String): Single<GetMembersResponseDto>

    @GET("/api/v1/groups/{key}/membership_requests")
    fun getMembershipRequest(@Path("key") groupKey: String): Single<GroupMembershipRequestResponseDto>

    @GET
    fun getNextGroupMembers(@Url nextPage: String): Single<GetMembersResponseDto>

    @GET("/api/v1/posts/{postId}/likes")
    fun getPostLikedMembers(@Path("postId") postId: String): Single<GetMembersResponseDto>

    /**
     * Same paging pattern as getNextGroupMembers, but for pages of join requests.
     */
    @GET
    fun getNextGroupMembershipPage(@Url nextPage: String): Single<GroupMembershipRequestResponseDto>

    @GET("/api/v1/members/search_filters")
    fun getSearchFilters(): Single<SearchFiltersDto>

    /**
     * Join posts the given string as the request body. Leave uses the same path with DELETE.
     */
    @POST("/api/v1/groups/{groupId}/membership")
    fun joinGroup(@Path("groupId") groupId: String?, @Body body: String): Completable

    @DELETE("/api/v1/groups/{groupId}/membership")
    fun leaveGroup(@Path("groupId") groupId: String?): Completable

    @POST("/api/v1/members/search")
    fun membersSearch(@Body param: MembersSearchParam): Single<SearchMembersResponseDto>

    /**
     * The next search page is fetched with POST, so the same search parameters are sent again with
     * it.
     */
    @POST
    fun getMembersSearchNextPage(@Url nextPage: String, @Body param: MembersSearchParam): Single<SearchMembersResponseDto>
}
