package uk.co.valroro.feature.video.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** Gson model of a video attached to a post or comment: its page url, playable versions and thumbnail. */
class VideoDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("versions") val versions: Versions? = null,
    @SerializedName("thumbnail") val thumbnail: ImageDto? = null,
) {
    class Versions(
        @SerializedName("mp4") val mp4: String? = null,
    )
}

class VideoResponseDto(
    @SerializedName("video") val video: VideoDto? = null,
)
