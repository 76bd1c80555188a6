package uk.co.valroro.feature.search.data

import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents

/** Searches the upcoming events by name. */
class NetworkSearchEvents @Inject constructor(
        private val events: GetEvents
) {
    /** A blank query keeps every upcoming event; otherwise a case-insensitive substring of the name. */
    fun searchEvents(query: String): Single<List<Event>> {
        return events(EventDirection.FUTURE)
                .map { list -> list.filter { query.isBlank() || it.name.contains(query, ignoreCase = true) } }
    }
}
