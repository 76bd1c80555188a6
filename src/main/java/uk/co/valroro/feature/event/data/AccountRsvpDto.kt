/*
 * Gson shape of an account's event RSVPs, in which every field is nullable.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName

class AccountRsvpDto(
    @SerializedName("event_rsvps")
    val eventRsvps: List<EventRsvpDto>? = null
) {
    /**
     * Returns a new list copy, or an empty list when event_rsvps was absent, so callers need no
     * null check.
     */
    val copyEventRsvps: List<EventRsvpDto>
        get() = eventRsvps?.toList() ?: emptyList()

    class EventRsvpDto(
        @SerializedName("id")
        val id: String? = null,

        @SerializedName("user_id")
        val userId: String? = null,

        @SerializedName("event_id")
        val eventId: String? = null,

        @SerializedName("value")
        val value: String? = null,

        @SerializedName("alert_before_seconds")
        val alertBeforeSeconds: Long? = null,

        @SerializedName("event")
        val event: EventDto? = null
    )
}
