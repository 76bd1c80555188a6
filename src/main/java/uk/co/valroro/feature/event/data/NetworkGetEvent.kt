/*
 * Loads one event by id and enriches it for display. loadEvent resolves the paywall first, then
 * fetches the event, then the future-events listing to decide whether the event is FUTURE or PAST,
 * and finally merges RSVP data for that one id. The companion functions are the steps of that
 * chain. Each takes the NetworkGetEvent instance so it can reach the retrofit property and the
 * private helpers.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle

class NetworkGetEvent @Inject constructor(
    private val apiProvider: Provider<EventsServiceRetrofit>,
    private val eventMapper: EventMapper,
    private val accountMapper: AccountMapper,
    private val getPaywall: GetPaywall
) : GetEvent {
    /**
     * Reads from the provider on every access instead of caching the service, so each call uses
     * whatever instance the provider supplies at that moment.
     */
    private val retrofit: EventsServiceRetrofit
        get() = apiProvider.get()

    override fun loadEvent(eventId: String): Single<Event> {
        // Only builds the listing Single here. It is subscribed inside createPaywallEventFlow,
        // after the event itself has arrived.
        val futureEvents = retrofit
            .getEvents(EventDirection.FUTURE.name.lowercase(Locale.US))

        return getPaywall.asSingle()
            .flatMap { paywall -> fetchEventWithPaywall(this, eventId, futureEvents, paywall) }
    }

    private fun mergeRsvpSingleEvent(eventIds: List<String>, event: Event): Single<Event> {
        // The merge runs only after both RSVP requests succeed; if either one fails, the whole
        // Single fails.
        return Singles.zip(
            retrofit.getUserEventRsvps(eventIds),
            retrofit.getEventRsvps(eventIds)
        ) { userRsvps, allRsvps ->

            val userEventRsvp = userRsvps.eventRsvps
                .orEmpty()
                .filterNotNull()
                .lastOrNull { it.eventId == event.id }

            // Maps the response value to the domain EventRsvp by constant name, so both enums must
            // share their names.
            val userRsvp = userEventRsvp
                ?.rsvp
                ?.let { EventRsvp.valueOf(it.name) }

            // If several aggregate entries match the id, the last one wins. With no match, the
            // event keeps its existing participants and counts and only takes the user's RSVP and
            // alert offset.
            allRsvps.data
                .orEmpty()
                .filterNotNull()
                .lastOrNull { it.eventId == event.id }
                ?.let { eventRsvps ->
                    val goings = eventRsvps.goings.orEmpty().filterNotNull().map { accountMapper.toAccount(it) }
                    // Missing totals fall back to 0, so a partial response shows zero instead of
                    // keeping the event's earlier counts.
                    event.copy(
                        eventParticipants = goings,
                        goingParticipantsNumber = eventRsvps.totalGoings ?: 0,
                        rsvpsNumber = eventRsvps.totalRsvps ?: 0,
                        rsvp = userRsvp,
                        alertBeforeSeconds = userEventRsvp?.alertBeforeSeconds
                    )
                }
                ?: event.copy(
                    rsvp = userRsvp,
                    alertBeforeSeconds = userEventRsvp?.alertBeforeSeconds
                )
        }
    }

    private fun getEvent(
        dto: EventResponseDto,
        futureEventIds: Set<String>,
        paywall: Paywall
    ): Event? {
        // A response without an event yields null, which becomes an empty Maybe in
        // createEventSingle.
        val eventDto = dto.event ?: return null

        // For example, with futureEventIds {"7","9"}, event "9" is FUTURE and event "4" is PAST.
        // Any id absent from the future listing counts as past.
        val direction = when (eventDto.id in futureEventIds) {
            true -> EventDirection.FUTURE
            false -> EventDirection.PAST
        }
        return eventMapper.toEvent(eventDto, direction, paywall)
    }

    companion object {
        @JvmStatic
        fun fetchEventWithPaywall(
            getEvent: NetworkGetEvent,
            eventId: String,
            futureEvents: Single<*>,
            paywall: Paywall,
        ): Single<Event> = getEvent.retrofit
            .getEvent(eventId)
            .flatMap { dto -> createPaywallEventFlow(futureEvents, getEvent, paywall, dto) }

        /**
         * Treats futureEvents as the EventsDto listing built in loadEvent, reduces it to an id
         * set, and then builds the event from the already fetched dto.
         */
        @JvmStatic
        fun createPaywallEventFlow(
            futureEvents: Single<*>,
            getEvent: NetworkGetEvent,
            paywall: Paywall,
            dto: EventResponseDto,
        ): Single<Event> = @Suppress("UNCHECKED_CAST") (futureEvents as Single<EventsDto>)
            .map { events -> collectEventIdSet(events) }
            .flatMap { futureEventIds -> createEventSingle(dto, futureEventIds, getEvent, paywall) }

        /** The ids of the listed events. */
        @JvmStatic
        fun collectEventIdSet(events: EventsDto): Set<String> = events.events.orEmpty().mapNotNull { it?.id }.toSet()

        /**
         * In RxJava 2, flatMapSingle on an empty Maybe signals NoSuchElementException, so a
         * response without an event ends as an error, not a value.
         */
        @JvmStatic
        fun createEventSingle(
            dto: EventResponseDto,
            futureEventIds: Set<*>,
            getEvent: NetworkGetEvent,
            paywall: Paywall,
        ): Single<Event> =
            // Empty when the response carries no event
            Maybe.fromCallable<Event> { buildEvent(dto, futureEventIds, getEvent, paywall) }
                .flatMapSingle { event -> loadEventRsvpSingle(getEvent, event) }

        /**
         * filterIsInstance rebuilds a typed Set<String>, dropping any non-String elements, before
         * delegating to the private getEvent.
         */
        @JvmStatic
        fun buildEvent(dto: EventResponseDto, futureEventIds: Set<*>, getEvent: NetworkGetEvent, paywall: Paywall): Event? =
            getEvent.getEvent(dto, futureEventIds.filterIsInstance<String>().toSet(), paywall)

        /**
         * Requests RSVPs for this single id only.
         */
        @JvmStatic
        fun loadEventRsvpSingle(getEvent: NetworkGetEvent, event: Event): Single<Event> =
            getEvent.mergeRsvpSingleEvent(listOfNotNull(event.id), event)
    }
}
