/*
 * Loads the event listing for one direction and turns it into domain events with RSVP state.
 * loadEvents resolves the paywall first and then subscribes to the listing request. It maps each
 * entry using the paywall and direction, and hands the resulting list to SetEventsRsvp to merge in
 * RSVPs.
 */
package uk.co.valroro.feature.event.data

import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle

class NetworkGetEvents @Inject constructor(
    private val getPaywall: GetPaywall,
    private val eventMapper: EventMapper,
    private val setEventsRsvp: SetEventsRsvp,
    private val apiProvider: Provider<EventsServiceRetrofit>
) : GetEvents {
    /**
     * Asks the provider on every read instead of caching the service.
     */
    private val retrofit
        get() = apiProvider.get()

    override fun loadEvents(direction: EventDirection): Single<List<Event>> {
        // The direction is sent in lower case, so FUTURE becomes "future". Locale.US keeps the
        // result the same whatever the device locale.
        val events = retrofit
            .getEvents(direction.name.lowercase(Locale.US))

        return getPaywall.asSingle()
            .flatMap { paywall -> loadEventsWithPaywall(events, this, direction, paywall) }
    }

    companion object {
        /** The listing, once the paywall is known, as events with their RSVP state merged in. */
        @JvmStatic
        fun loadEventsWithPaywall(
            events: Single<EventsDto>,
            getEvents: NetworkGetEvents,
            direction: EventDirection,
            paywall: Paywall,
        ): Single<List<Event>> = events.flatMap { dto -> convertEventDtos(getEvents, direction, paywall, dto) }

        @JvmStatic
        fun convertEventDtos(
            getEvents: NetworkGetEvents,
            direction: EventDirection,
            paywall: Paywall,
            dto: EventsDto,
        ): Single<List<Event>> = with(getEvents) {
                    // Null entries, and entries the mapper turns into null, are dropped. A missing
                    // listing gives an empty list, which is still passed on.
                    val eventsList = dto
                        .events
                        .orEmpty()
                        .mapNotNull { it?.let { eventMapper.toEvent(it, direction, paywall) } }

                    // The returned Single is whatever fetchEventsWithRsvps produces for the mapped
                    // list.
                    setEventsRsvp.fetchEventsWithRsvps(eventsList)
        }
    }
}
