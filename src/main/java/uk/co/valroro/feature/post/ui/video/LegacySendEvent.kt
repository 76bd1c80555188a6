/*
 * Sends a LegacyEvent to the tracking endpoint as a POST whose fields all travel as query
 * parameters. sendEvent asks the provider for a Retrofit on each call, creates the Api from it and
 * returns Retrofit's Completable for the caller to subscribe to.
 */
package uk.co.valroro.feature.post.ui.video

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class LegacySendEvent @Inject constructor (private val retrofitProvider: Provider<Retrofit>) {

    private fun createApi() :Api{
        return retrofitProvider.get().create(Api::class.java)
    }

    /**
     * Null metadata values are dropped first, so an entry "source" to null adds no parameter while
     * "source" to "feed" adds source=feed.
     */
    fun sendEvent(event: LegacyEvent): Completable {
        return createApi().sendEventOld(
            event.eventType,
            event.resourceType,
            event.resourceId,
            event.metadata.filterValues { it != null },
            ""
        )
    }

   interface Api {
        @POST("/api/v1/tracking/events")
        fun sendEventOld(
            @Query("event_type") eventType: String,
            @Query("resource_type") resourceType: String,
            @Query("resource_id") resourceId: String,
            @QueryMap attributes: Map<String, String?>?,
            @Body body: Any
        ): Completable
    }
}
