package uk.co.valroro.feature.event.domain

import org.joda.time.LocalDate

/** A filter of the event list. */
sealed class EventFilter {

    /** Only the events that start on [date]; [label] is what its chip shows. */
    data class Date(val date: LocalDate, val label: String) : EventFilter() {

        /** True when [event] starts on this filter's day. */
        fun matches(event: Event): Boolean = event.startDate.toLocalDate() == date

        object Factory {
            /** The chip label of a day, e.g. "14 Dec". */
            @JvmStatic
            fun mapLocalDateLabel(date: LocalDate): String = date.toString("d MMM")

            @JvmStatic
            fun mapLocalDate(date: LocalDate): Date = Date(date, mapLocalDateLabel(date))
        }
    }
}
