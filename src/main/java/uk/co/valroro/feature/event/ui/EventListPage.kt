package uk.co.valroro.feature.event.ui

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventFilter

/** What the event list shows after a refresh: its entries and the filters they were built with. */
internal data class EventListPage(
    val entries: List<EventListEntry>,
    val filters: Set<EventFilter>,
) {
    class Factory @Inject constructor() {
        /**
         * Upcoming events first, then past ones, each under a header of its month. With date
         * filters, only events on one of those days are listed.
         */
        operator fun invoke(
            filters: Set<EventFilter>,
            futureEvents: List<Event>,
            pastEvents: List<Event>,
            account: Account,
        ): EventListPage {
            val dates = filters.filterIsInstance<EventFilter.Date>()
            val entries = listOf(futureEvents, pastEvents).flatMap { section ->
                section
                    .filter { event -> dates.isEmpty() || dates.any { it.matches(event) } }
                    .groupBy { it.startDate.toString("MMMM yyyy") }
                    .flatMap { (month, events) ->
                        listOf(EventListEntry.Header(month)) +
                            events.map { EventListEntry.Item(it, account.displayNameOrNull()) }
                    }
            }
            return EventListPage(entries, filters)
        }
    }
}
