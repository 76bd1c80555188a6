/*
 * Turns an event from the API into the app's Event, or null when it lacks an id, a name or a start
 * date. Nested parts go through the injected image, button, time-zone and group mappers, with null
 * list entries dropped first. The caller supplies the list direction and the paywall, since the
 * DTO carries neither.
 */
package uk.co.valroro.feature.event.data

import javax.inject.Inject
import org.joda.time.DateTime
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class EventMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val eventButtonMapper: EventButtonMapper,
    private val timeZoneMapper: TimeZoneDto.Mapper,
    private val groupMapper: GroupMapper,
) {
    /**
     * An event without id, name or start date maps to null. Buttons are filtered against the
     * paywall; the event belongs to the first group it is limited to.
     */
    fun toEvent(dto: EventDto, direction: EventDirection, paywall: Paywall): Event? {
        val id = dto.id ?: return null
        val name = dto.name ?: return null
        // DateTime.parse reads an ISO string and keeps its offset, so "2023-09-05T19:00:00+01:00"
        // stays at +01:00. A malformed date throws IllegalArgumentException rather than returning
        // null.
        val startDate = dto.startDate?.let(DateTime::parse) ?: return null
        // Missing flags default to false, except hasTime, which defaults to true. A missing
        // location becomes "". Buttons the button mapper rejects for this paywall are left out.
        // groupId comes from the first restriction group the group mapper accepts. The creator's
        // display name "Ann Lee" gives "Ann", and a name without a space is kept whole.
        return Event(
            id = id,
            name = name,
            description = dto.description,
            location = dto.location.orEmpty(),
            isOnline = dto.isOnline ?: false,
            startDate = startDate,
            hasTime = dto.hasTime ?: true,
            useLocalTime = dto.useLocalTime ?: false,
            timeZone = timeZoneMapper.toApiTimeZone(dto.timeZone),
            images = dto.images.orEmpty().filterNotNull().map(imageMapper::map),
            buttons = dto.buttons.orEmpty().filterNotNull().mapNotNull { eventButtonMapper.mapToEventButton(it, paywall) },
            direction = direction,
            groupId = dto.groupRestrictions?.groups.orEmpty().filterNotNull().firstNotNullOfOrNull(groupMapper::map)?.id,
            isPrivate = dto.isPrivate ?: false,
            isRsvpEnabled = dto.rsvpEnabled ?: false,
            isRsvpAvailable = dto.rsvpAvailable ?: false,
            rsvpRequired = dto.rsvpRequired ?: false,
            hasLivestream = dto.hasLivestream ?: false,
            createdByFirstName = dto.createdBy?.displayName?.substringBefore(' '),
        )
    }
}
