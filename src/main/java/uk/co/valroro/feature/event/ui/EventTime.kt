package uk.co.valroro.feature.event.ui

/** An event's start as shown: the date line and, for events with a time, the time line. */
data class EventTime(
    val date: CharSequence,
    val time: CharSequence?,
)

/** The calendar-leaf form of an event's start date. */
data class EventCalendarTime(
    val weekDay: String,
    val day: String,
    val monthName: String,
)
