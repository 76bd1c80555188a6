package uk.co.valroro.feature.event.domain

import io.reactivex.Single

/** Whether the event's livestream can be started now, as the backend answers it. */
interface IsLivestreamAvailable {
    operator fun invoke(eventId: String): Single<Boolean>
}
