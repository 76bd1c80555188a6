/*
 * Gson model of a livestream; every field is nullable, so callers decide what a missing id,
 * channel or creator means.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** A livestream as the API sends it inside LiveStreamResponseDto. */
class LivestreamDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("channel_name") val channelName: String? = null,
    @SerializedName("orientation") val orientation: String? = null,
    @SerializedName("rtmp") val rtmp: Boolean? = null,
    @SerializedName("creator") val creator: CreatorDto? = null,
) {
    /**
     * The creator's id is an Int, unlike the stream's Long, and the avatar reuses the shared
     * ImageDto.
     */
    class CreatorDto(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("verified") val verified: Boolean? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("avatar") val avatar: ImageDto? = null,
    )
}
