/*
 * Use case that marks one activity seen by its id.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Completable

interface MarkActivitySeen {
    operator fun invoke(activityId: String): Completable
}
