/*
 * Hilt module that maps each of four notification domain interfaces to its network class in the
 * singleton component. Consumers then depend only on the interfaces.
 */
package uk.co.valroro.feature.notification.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.MarkActivitySeen
import uk.co.valroro.feature.notification.domain.MarkAllAsRead
import uk.co.valroro.feature.notification.domain.ResetUnreadActivitiesCounter

/**
 * Binds the notification use cases to their network implementations.
 */
@dagger.Module
@InstallIn(SingletonComponent::class)
internal abstract class NotificationModule {
    @Binds
    abstract fun getNotificationActivities(impl: NetworkGetNotificationActivities): GetNotificationActivities

    @Binds
    abstract fun markActivitySeen(impl: NetworkMarkActivitySeen): MarkActivitySeen

    @Binds
    abstract fun markAllAsRead(impl: NetworkMarkAllAsRead): MarkAllAsRead

    @Binds
    abstract fun resetUnreadActivitiesCounter(impl: NetworkResetUnreadActivitiesCounter): ResetUnreadActivitiesCounter
}
