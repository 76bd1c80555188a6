package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** A livestream as the API sends it inside LiveStreamResponseDto. */
class LivestreamDto(
    @SerializedName("id") val id: Long? = null
)
