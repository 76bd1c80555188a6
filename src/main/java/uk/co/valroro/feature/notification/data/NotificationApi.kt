/*
 * Declares the notification centre's Retrofit calls, together with a Hilt module that builds them
 * from the app's Retrofit instance.
 */
package uk.co.valroro.feature.notification.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit endpoints of the notification centre: the activity list, its unread counter and the
 * seen marks.
 */
interface NotificationApi {
    /**
     * Single calls emit one parsed response; Completable calls report only completion or failure.
     */
    @GET("/api/v2/activities")
    fun getNotificationActivities(): Single<ActivitiesResponseDto>

    @GET("/api/v2/activities/total_count")
    fun getActivitiesTotalCount(): Single<ActivitiesTotalCountDto>

    @POST("/api/v2/activities/{id}/mark_seen")
    fun markActivitySeen(@Path("id") activityId: String): Completable

    /**
     * The mark-all and undo calls each send their body as a plain String.
     */
    @POST("/api/v2/activities/mark_all_seen")
    fun markAllAsRead(@Body body: String): Completable

    @POST("/api/v2/activities/mark_all_unseen")
    fun undoMarkAllAsRead(@Body body: String): Completable

    @POST("/api/v2/activities/reset_unread_counter")
    fun resetUnreadActivitiesCounter(): Completable

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    object Module {
        /**
         * No scope is declared here, so each injection or Provider.get runs retrofit.create again.
         */
        @Provides
        fun notificationApi(retrofit: Retrofit): NotificationApi =
            retrofit.create(NotificationApi::class.java)
    }
}
