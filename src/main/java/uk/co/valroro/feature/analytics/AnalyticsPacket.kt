/*
 * Builds the analytics upload body. Factory.create first fetches the member id through GetUserId,
 * then maps stored database events to packet items carrying the key, platform and package name.
 * chunkBySize splits one packet into several that share the same header.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject

/**
 * One request body for the analytics collector: the app's key, the member and the events.
 */
data class AnalyticsPacket(
    @field:SerializedName("key") val key: String,
    @field:SerializedName("user_id") val userId: String,
    @field:SerializedName("platform") val platform: String,
    @field:SerializedName("app_id") val appId: String,
    @field:SerializedName("events") val events: List<Item>,
) {
    data class Item(
        @Transient val id: Long,
        @field:SerializedName("name") val name: String,
        @field:SerializedName("attributes") val attributes: Map<String, String?>,
        @field:SerializedName("timestamp") val timestamp: Long,
    )

    /** The same packet split into packets of at most [size] events, in order. */
    fun chunkBySize(size: Int = CHUNK_SIZE): List<AnalyticsPacket> =
        events.chunked(size).map { copy(events = it) }

    class Factory @Inject constructor(
        private val application: Application,
        private val getUserId: GetUserId,
    ) {
        /**
         * Builds nothing until the returned Single is subscribed; if the user id lookup fails, the
         * Single fails with it.
         */
        fun create(events: List<AnalyticsDbHelper.StoredEvent>, secretKey: String): Single<AnalyticsPacket> =
            getUserId().map { userId -> createPacket(this, secretKey, events, userId) }

        companion object {
            @JvmStatic
            fun createPacket(
                factory: Factory,
                secretKey: String,
                events: List<*>,
                userId: String
            ): AnalyticsPacket = AnalyticsPacket(
                key = secretKey,
                userId = userId,
                platform = "android",
                appId = factory.application.packageName,
                events = events.filterIsInstance<AnalyticsDbHelper.StoredEvent>().map {
                    // filterIsInstance skips any element that is not a StoredEvent; the rest keep
                    // their order.
                    Item(it.id, it.name, it.attributes, it.timestamp)
                }
            )
        }
    }

    companion object {
        /**
         * With the default size, 250 events split into packets of 100, 100 and 50; no events gives
         * no packets.
         */
        const val CHUNK_SIZE = 100
    }
}
