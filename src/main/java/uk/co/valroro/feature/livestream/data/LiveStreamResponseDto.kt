/*
 * Holds a decoded live-stream response; getToken returns the meta token, or null when meta or its
 * token is absent.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

class LiveStreamResponseDto(
    @SerializedName("livestream") val livestream: LivestreamDto? = null,

    @SerializedName("meta") val meta: Meta? = null
) {
    fun getToken(): String? {
        return meta?.token
    }

    class Meta(
        @SerializedName("token") val token: String?
    )
}
