package uk.co.valroro.feature.event.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable

/**
 * The app's API has no availability endpoint of its own, so the answer is the event's
 * has_livestream flag as the events endpoint sends it now; an event it doesn't send answers false.
 */
class NetworkIsLivestreamAvailable @Inject constructor(
    private val apiProvider: Provider<EventsServiceRetrofit>,
) : IsLivestreamAvailable {
    override fun invoke(eventId: String): Single<Boolean> =
        apiProvider.get().getEvent(eventId).map { it.event?.hasLivestream ?: false }
}
