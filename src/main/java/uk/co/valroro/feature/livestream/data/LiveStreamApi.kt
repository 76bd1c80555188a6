package uk.co.valroro.feature.livestream.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/** Retrofit endpoints of the community's livestreams. */
interface LiveStreamApi {
    /** The stream with the viewer's Agora token in meta. */
    @GET("/api/v2/livestreams/{id}")
    fun fetchLiveStream(@Path("id") streamId: Long): Single<LiveStreamResponseDto>

    /** The Agora uid the host's screen share publishes under. */
    @GET("/api/v2/livestreams/{id}/screen_sharing")
    fun fetchScreenSharing(@Path("id") streamId: Long): Single<ScreenSharingDto>

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    object Module {
        @Provides
        fun liveStreamApi(retrofit: Retrofit): LiveStreamApi =
            retrofit.create(LiveStreamApi::class.java)
    }
}
