package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.AccountDto
import uk.co.valroro.feature.group.data.GroupDto
import uk.co.valroro.feature.image.data.ImageDto

/** An event as the API sends it; every field may be missing. */
data class EventDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("online") val isOnline: Boolean? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("has_time") val hasTime: Boolean? = null,
    @SerializedName("use_local_time") val useLocalTime: Boolean? = null,
    @SerializedName("time_zone") val timeZone: TimeZoneDto? = null,
    @SerializedName("images") val images: List<ImageDto?>? = null,
    @SerializedName("buttons") val buttons: List<EventButtonDto?>? = null,
    @SerializedName("group_restrictions") val groupRestrictions: GroupRestrictions? = null,
    @SerializedName("private") val isPrivate: Boolean? = null,
    @SerializedName("rsvp_enabled") val rsvpEnabled: Boolean? = null,
    @SerializedName("rsvp_available") val rsvpAvailable: Boolean? = null,
    @SerializedName("rsvp_required") val rsvpRequired: Boolean? = null,
    @SerializedName("has_livestream") val hasLivestream: Boolean? = null,
    @SerializedName("created_by") val createdBy: AccountDto? = null,
) {
    /** The groups an event is limited to. */
    data class GroupRestrictions(
        @SerializedName("groups") val groups: List<GroupDto?>? = null,
    )
}

/** The events listing. */
data class EventsDto(
    @SerializedName("events") val events: List<EventDto?>? = null,
)

/** A single event. */
data class EventResponseDto(
    @SerializedName("event") val event: EventDto? = null,
)
