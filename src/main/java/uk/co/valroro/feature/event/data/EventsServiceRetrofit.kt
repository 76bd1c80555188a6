package uk.co.valroro.feature.event.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The events endpoints of the REST API. */
interface EventsServiceRetrofit {

    /** [direction] is "future" or "past". */
    @GET("/api/v1/events")
    fun getEvents(@Query("direction") direction: String): Single<EventsDto>

    @GET("/api/v1/events/{id}")
    fun getEvent(@Path("id") eventId: String): Single<EventResponseDto>

    /** The signed-in user's own RSVPs to the given events. */
    @GET("/api/v1/event_rsvps/mine")
    fun getUserEventRsvps(@Query("event_ids[]") eventIds: List<String>): Single<UserEventsRsvpDto>

    /** Who is going to the given events, and how many answered. */
    @GET("/api/v1/event_rsvps")
    fun getEventRsvps(@Query("event_ids[]") eventIds: List<String>): Single<EventRsvpsDto>

    @PUT("/api/v1/events/{id}/rsvp")
    fun updateEventRsvp(@Path("id") eventId: String, @Body request: EventRsvpRequestDto): Completable

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun eventsServiceRetrofit(retrofit: Retrofit): EventsServiceRetrofit =
            retrofit.create(EventsServiceRetrofit::class.java)
    }
}
