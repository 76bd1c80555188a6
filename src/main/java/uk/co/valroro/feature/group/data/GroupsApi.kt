package uk.co.valroro.feature.group.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface GroupsApi {

    /** Every group the account can see. */
    @GET("/api/v1/groups")
    fun getGroups(): Single<GetGroupsResponseDto>

    /** Groups the account may join. */
    @GET("/api/v1/groups/available")
    fun getAvailableGroups(): Single<GetGroupsResponseDto>

    /** Groups the account belongs to. */
    @GET("/api/v1/account/groups")
    fun getAccountGroups(): Single<GetGroupsResponseDto>

    @GET("/api/v1/groups/{key}")
    fun getGroup(@Path("key") key: String): Single<GroupResponseDto>
}
