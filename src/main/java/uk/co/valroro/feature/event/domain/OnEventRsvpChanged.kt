package uk.co.valroro.feature.event.domain

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkRequestType
import uk.co.valroro.feature.deeplink.PushNotificationsRepository

/**
 * Tells the open event screens whether to reload: each push deep link that arrives in the
 * foreground gives true when it is about events (an RSVP or invitation changed), false otherwise.
 */
class OnEventRsvpChanged @Inject constructor(
    private val pushNotificationsRepository: PushNotificationsRepository,
) {
    operator fun invoke(): Observable<Boolean> =
        pushNotificationsRepository.observe().map { fromArguments(it) }

    companion object {
        @JvmStatic
        fun fromArguments(arguments: DeepLinkArguments): Boolean =
            arguments.type == DeepLinkRequestType.EVENTS
    }
}
