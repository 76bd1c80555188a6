/*
 * Implements MarkActivitySeen by posting mark_seen for one activity id, taking NotificationApi
 * from its provider on each call.
 */
package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.domain.MarkActivitySeen

internal class NetworkMarkActivitySeen @Inject constructor(
    private val apiProvider: Provider<NotificationApi>
) : MarkActivitySeen {

    override fun invoke(activityId: String): Completable =
        apiProvider.get().markActivitySeen(activityId)
}
