/*
 * Implements ResetUnreadActivitiesCounter by posting the reset request, taking NotificationApi
 * from its provider each time it runs.
 */
package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter

internal class NetworkResetUnreadActivitiesCounter @Inject constructor(
    private val apiProvider: Provider<NotificationApi>
) : ResetUnreadActivitiesCounter {

    override fun invoke(): Completable = apiProvider.get().resetUnreadActivitiesCounter()
}
