/*
 * Gson model wrapping the user's event RSVPs; a missing list stays null.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

data class UserEventsRsvpDto(
    @SerializedName("event_rsvps")
    val eventRsvps: List<UserEventRsvpDto>? = null
)
