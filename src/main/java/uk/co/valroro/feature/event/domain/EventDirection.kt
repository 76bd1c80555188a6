package uk.co.valroro.feature.event.domain

/** Upcoming or past events; the API takes the lowercase name. */
enum class EventDirection {
    FUTURE,
    PAST,
}
