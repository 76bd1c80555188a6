package uk.co.valroro.feature.event.domain

import io.reactivex.Single

/** One event by id, with the user's RSVP merged in. */
interface GetEvent {
    fun loadEvent(eventId: String): Single<Event>

    operator fun invoke(id: String): Single<Event> = loadEvent(id)
}
