/*
 * Declares the REST calls for livestreams that Retrofit turns into an implementation. Calls with
 * an answer return Single and the others Completable. Each request body is one of the small nested
 * classes, written as JSON under its @SerializedName keys. The nested Hilt module builds the
 * interface from the app's Retrofit, and ParticipantApi calls the hand, participant and role
 * endpoints through it.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** Retrofit endpoints of the community's livestreams. */
interface LiveStreamApi {
    /** The stream with the viewer's Agora token in meta. */
    @GET("/api/v2/livestreams/{id}")
    fun fetchLiveStream(@Path("id") streamId: Long): Single<LiveStreamResponseDto>

    /** The Agora uid the host's screen share publishes under. */
    @GET("/api/v2/livestreams/{id}/screen_sharing")
    fun fetchScreenSharing(@Path("id") streamId: Long): Single<ScreenSharingDto>

    /** Opens a new stream for the host; the response carries the host's Agora token in meta. */
    @POST("/api/v2/livestreams")
    fun createLiveStream(@Body body: CreateLiveStreamDto): Single<LiveStreamResponseDto>

    @PUT("/api/v2/livestreams/{id}/status")
    fun updateStatus(@Path("id") streamId: Long, @Body body: StatusDto): Completable

    @POST("/api/v2/livestreams/{id}/go_live")
    fun goLive(@Path("id") streamId: Long): Completable

    @POST("/api/v2/livestreams/{id}/stop")
    fun stopLiveStream(@Path("id") streamId: Long): Completable

    @PUT("/api/v2/livestreams/{id}/viewers")
    fun updateViewerCount(@Path("id") streamId: Long, @Body body: ViewerCountDto): Completable

    @PUT("/api/v2/livestreams/{id}/hand")
    fun setHandRaised(@Path("id") streamId: Long, @Body body: HandRaiseDto): Completable

    @GET("/api/v2/livestreams/{id}/participants")
    fun getParticipants(@Path("id") streamId: Long): Single<ParticipantDto.Collection>

    /**
     * Two path values: the stream's Long id and the participant's Int id; ParticipantApi sends the
     * role as "cohost" or "audience".
     */
    @PUT("/api/v2/livestreams/{id}/participants/{participant_id}/role")
    fun updateParticipantRole(
        @Path("id") streamId: Long,
        @Path("participant_id") participantId: Int,
        @Body body: RoleDto,
    ): Completable

    class RoleDto(@SerializedName("role") val role: String)

    /**
     * Sent as {"raised": true} to raise a hand and false to lower it.
     */
    class HandRaiseDto(@SerializedName("raised") val raised: Boolean)

    /**
     * Body of createLiveStream; both values are plain strings under title and orientation.
     */
    class CreateLiveStreamDto(
        @SerializedName("title") val title: String,
        @SerializedName("orientation") val orientation: String,
    )

    class StatusDto(@SerializedName("status") val status: String)

    /**
     * The body key is viewer_count, e.g. {"viewer_count": 12}.
     */
    class ViewerCountDto(@SerializedName("viewer_count") val viewerCount: Int)

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    object Module {
        @Provides
        fun liveStreamApi(retrofit: Retrofit): LiveStreamApi =
            retrofit.create(LiveStreamApi::class.java)
    }
}
