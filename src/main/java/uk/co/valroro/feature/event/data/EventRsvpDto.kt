package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.AccountDto

/** RSVP values as the API spells them; the names match EventRsvp. */
enum class RsvpValue {
    @SerializedName("going") GOING,
    @SerializedName("interested") INTERESTED,
    @SerializedName("not_going") NOT_GOING,
}

/** The user's own RSVP to one event and the reminder set with it. */
data class UserEventRsvpDto(
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("rsvp") val rsvp: RsvpValue? = null,
    @SerializedName("alert_before_seconds") val alertBeforeSeconds: Long? = null,
)

/** Who answers one event: the accounts going and the counts. */
data class EventRsvpDto(
    @SerializedName("event_id") val eventId: String? = null,
    @SerializedName("goings") val goings: List<AccountDto?>? = null,
    @SerializedName("total_goings") val totalGoings: Int? = null,
    @SerializedName("total_not_goings") val totalNotGoings: Int? = null,
    @SerializedName("total_rsvps") val totalRsvps: Int? = null,
)

data class EventRsvpsDto(
    @SerializedName("data") val data: List<EventRsvpDto?>? = null,
)

/** Sets the user's RSVP; [startDateDifference] is the reminder, in seconds before the start. */
data class EventRsvpRequestDto(
    @SerializedName("rsvp") val rsvpResponse: RsvpValue,
    @SerializedName("alert_before_seconds") val startDateDifference: Long? = null,
)
