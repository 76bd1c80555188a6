/*
 * Use case that resets the unread activity counter.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Completable

interface ResetUnreadActivitiesCounter {
    operator fun invoke(): Completable
}
