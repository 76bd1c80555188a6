package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/**
 * A member in a livestream's PubNub messages (the user of an audience update) and in its
 * participant list, where role is "cohost" or "audience".
 */
class ParticipantDto(
    @SerializedName("id") private val id: Int = 0,
    @SerializedName("display_name") val displayName: String? = null,
    @SerializedName("role") val role: String? = null,
) {
    fun getId(): Int = id

    class Collection(
        @SerializedName("participants") val participants: List<ParticipantDto> = emptyList(),
    )
}
