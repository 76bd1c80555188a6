/*
 * Use case that loads the notification centre's activities as one list.
 */
package uk.co.valroro.feature.notification.domain

import io.reactivex.Single

interface GetNotificationActivities {
    operator fun invoke(): Single<List<NotificationActivity>>
}
