/*
 * Loads the upcoming or past events. invoke lets callers write getEvents(direction).
 */
package uk.co.valroro.feature.event.domain

import io.reactivex.Single

/** The upcoming or past events. */
interface GetEvents {
    fun loadEvents(direction: EventDirection): Single<List<Event>>

    operator fun invoke(direction: EventDirection): Single<List<Event>> = loadEvents(direction)
}
