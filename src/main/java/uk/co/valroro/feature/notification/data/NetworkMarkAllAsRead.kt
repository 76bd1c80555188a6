/*
 * Implements MarkAllAsRead by calling the API's mark-all or undo endpoint, chosen by the flag, and
 * returns the Completable of the chosen call.
 */
package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.domain.MarkAllAsRead

internal class NetworkMarkAllAsRead @Inject constructor(
    private val apiProvider: Provider<NotificationApi>
) : MarkAllAsRead {

    /**
     * Looked up through the provider on every access instead of being stored.
     */
    private val api: NotificationApi
        get() = apiProvider.get()

    /**
     * True calls markAllAsRead and false calls undoMarkAllAsRead; both pass the same empty
     * argument.
     */
    override fun invoke(markAll: Boolean): Completable = when (markAll) {
        true -> api.markAllAsRead("")
        false -> api.undoMarkAllAsRead("")
    }
}
