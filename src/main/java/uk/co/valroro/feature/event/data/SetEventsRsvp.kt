/*
 * Enriches events with RSVP data from the events service. Ids of RSVP-enabled, available events
 * are split into chunks, and each chunk requests the user's RSVPs and the event-wide RSVPs
 * together. All chunk results are merged into two maps keyed by event id. Each input event is then
 * copied with its participants, counts and the user's RSVP from those maps, or with empty, zero
 * and null when it has no entry.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp

class SetEventsRsvp @Inject constructor(
    apiProvider: Provider<EventsServiceRetrofit>,
    private val accountMapper: AccountMapper
) {
    private val eventsService: EventsServiceRetrofit = apiProvider.get()

    fun fetchEventsWithRsvps(events: List<Event>): Single<List<Event>> {
        val eventsIdsWithRsvps = getRsvpEligibleEventIds(events)
        // No eligible events means no request is made, and the input list is emitted unchanged.
        return if (eventsIdsWithRsvps.isEmpty()) {
            Single.just(events)
        } else {
            // For example, 80 eligible ids give chunks of 35, 35 and 10, so three pairs of calls
            // are made.
            val chunkRsvpRequests = eventsIdsWithRsvps.chunked(CHUNK_SIZE).map {
                Singles.zip(
                    eventsService.getUserEventRsvps(it),
                    eventsService.getEventRsvps(it)
                ) { userEventsRsvpDto, eventRsvpsDto ->
                    Pair(userEventsRsvpDto.eventRsvps.orEmpty(), eventRsvpsDto.data.orEmpty())
                }
            }

            // Results arrive as an untyped array with one Pair per chunk, and any failed request
            // fails the whole Single.
            Single.zip(chunkRsvpRequests) { responses -> zipRsvpResponses(responses)
            }.map { rsvps ->
                events.map { event ->
                    val userRsvpDto = rsvps.first[event.id]
                    // The RSVP enum is converted by name, so valueOf throws if EventRsvp lacks a
                    // matching constant.
                    val rsvp = userRsvpDto?.rsvp

                    val eventRsvpDto = rsvps.second[event.id]
                    event.copy(
                        eventParticipants = eventRsvpDto?.goings.orEmpty()
                            .filterNotNull()
                            .map { accountMapper.toAccount(it) },
                        goingParticipantsNumber = eventRsvpDto?.totalGoings ?: 0,
                        notGoingCount = eventRsvpDto?.totalNotGoings ?: 0,
                        rsvp = if (rsvp == null) null else EventRsvp.valueOf(rsvp.name)
                    )
                }
            }
        }
    }

    private fun getRsvpEligibleEventIds(events: List<Event>): List<String> {
        val maybeRsvpEligibleEvents = events.filter(::isRsvpEligible)

        return maybeRsvpEligibleEvents.map(::mapEventToId)
    }

    companion object {
        // Event ids are requested in chunks of this size
        @Deprecated("this constant should not exist, if it does something is going wrong")
        private const val CHUNK_SIZE: Int = 35

        @JvmStatic
        fun isRsvpEligible(event: Event): Boolean = event.isRsvpEnabled && event.isRsvpAvailable

        @JvmStatic
        fun mapEventToId(event: Event): String = event.id

        /** The chunks' (user RSVPs, event RSVPs) pairs merged and keyed by event id. */
        @JvmStatic
        fun zipRsvpResponses(responses: Array<Any>): Pair<Map<String?, UserEventRsvpDto>, Map<String?, EventRsvpDto>> {
                val userRsvps = ArrayList<UserEventRsvpDto>()
                val eventRsvps = ArrayList<EventRsvpDto>()
                // Merge the RSVP lists of every chunk before keying them by event id
                responses.mapNotNull {
                    // Elements that are not a Pair are dropped, and the list element types are not
                    // checked.
                    @Suppress("UNCHECKED_CAST")
                    it as? Pair<List<UserEventRsvpDto>, List<EventRsvpDto>>
                }.forEach { (nextUserRsvps, nextEventRsvps) ->
                    userRsvps.addAll(nextUserRsvps)
                    eventRsvps.addAll(nextEventRsvps)
                }
                // associateBy keeps the last entry per id, so a duplicate event id resolves to the
                // later chunk's entry.
                return Pair(
                    userRsvps.associateBy { it.eventId },
                    eventRsvps.associateBy { it.eventId }
                )
        }
    }
}
