package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** A member in a livestream's PubNub messages (the user of an audience update). */
class ParticipantDto(
    @SerializedName("id") private val id: Int = 0,
    @SerializedName("display_name") val displayName: String? = null,
) {
    fun getId(): Int = id
}
