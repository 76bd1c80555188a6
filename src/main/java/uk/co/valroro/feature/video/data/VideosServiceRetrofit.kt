/*
 * Retrofit interface for the single-video endpoint, whose response VideoRepository turns into a
 * playable url.
 */
package uk.co.valroro.feature.video.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface VideosServiceRetrofit {

    @GET("/api/v1/videos/{id}")
    fun getVideo(@Path("id") videoId: String): Single<VideoResponseDto>
}
