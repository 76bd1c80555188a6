package uk.co.valroro.feature.video.domain

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.video.data.VideosServiceRetrofit

/**
 * Fetches the playable url of a video: its mp4 version, else its url. Fails when the server sends
 * neither.
 */
class VideoRepository @Inject constructor(
    private val service: VideosServiceRetrofit,
) {

    fun fetchUrlVideo(videoId: String): Single<UrlVideo> =
        service.getVideo(videoId)
            .map { response ->
                val video = response.video
                video?.versions?.mp4 ?: video?.url ?: throw IllegalStateException("Video $videoId has no url")
            }
            .map { url -> UrlVideo(videoId, url) }

    fun getUrlVideo(videoId: String): Single<UrlVideo> = fetchUrlVideo(videoId)
}
