/*
 * Use case for the mark-all action, chosen by the markAll flag.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Completable

interface MarkAllAsRead {
    operator fun invoke(markAll: Boolean): Completable
}
