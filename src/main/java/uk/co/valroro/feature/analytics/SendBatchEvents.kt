package uk.co.valroro.feature.analytics

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import timber.log.Timber

/**
 * Sends the stored pending analytics events to the configured analytics URL in chunks, deleting
 * each chunk's events once the server accepts it.
 */
class SendBatchEvents @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
    private val analyticsPacketFactory: AnalyticsPacket.Factory,
    private val db: AnalyticsDbHelper
) {

    private val api: Api = retrofit.create(Api::class.java)

    interface Api {
        @POST
        fun send(@Url analyticsUrl: String, @Body packet: AnalyticsPacket): Completable
    }

    private fun analytics(): Maybe<Configuration.Analytics> {
        // Completes empty when the configuration has no analytics section
        return getConfiguration()
            .firstOrError()
            .flatMapMaybe { configuration -> readConfiguration(configuration) }
    }

    fun invoke(): Completable {
        return analytics()
            .flatMapCompletable { analytics -> sendEventsFor(this, analytics) }
            .doOnError { e -> logAnalyticsFailure(e) }
    }

    private fun sendEventsFor(analytics: Configuration.Analytics): Completable {
        val events = db.getPendingEvents()
        val secretKey = analytics.id
        val analyticsUrl = analytics.url

        // Nothing is sent or deleted here, so stored events wait for a later run.
        if (events.isEmpty()) {
            Timber.i("No events to sync")
            return Completable.complete()
        }

        // Completes rather than failing, so the events stay stored until the configuration
        // supplies both values.
        if (analyticsUrl.isNullOrBlank() || secretKey.isNullOrBlank()) {
            Timber.i("Can not sent events without analytics_url=$analyticsUrl or id=$secretKey")
            return Completable.complete()
        }

        // Outdated events are removed only after every chunk completes; any chunk error skips
        // this.
        return analyticsPacketFactory.create(events, secretKey)
            .flatMapCompletable { packet ->
                sendPacket(this, analyticsUrl, packet)
            }
            .doOnComplete { removeOutdated(this) }
    }

    private fun sendBatches(
        db: AnalyticsDbHelper,
        packet: AnalyticsPacket,
        url: String
    ): Completable {
        val chunks = packet.chunkBySize()
        Timber.i("Prepare to send ${chunks.size} chunks of events")
        // All chunks are subscribed at once. On the first unrecovered error the rest are disposed,
        // and chunks that already finished stay deleted.
        return Completable.merge(
            chunks.map { chunk ->
                val logBatchInfo = "chunk with events=${chunk.events.size}"
                api.send(url, chunk)
                    .doOnSubscribe { logSending(logBatchInfo, it) }
                    .doOnComplete { removeSentEvents(db, chunk, logBatchInfo) }
                    .onErrorResumeNext { t -> ignoreServerError(t) }
                    .doOnError { t -> logSendFailure(logBatchInfo, t) }
            }
        )
    }

    companion object {

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun mapBatch(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun applyMaybeSource(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun applyMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun mapToCompletable(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun runConsumer(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun runCleanup(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun acceptSubscriber(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        /** Completes empty when the configuration has no analytics section. */
        @JvmStatic
        fun readConfiguration(configuration: Configuration): Maybe<Configuration.Analytics> =
            Maybe.fromCallable { extractAnalytics(configuration) }

        @JvmStatic
        fun extractAnalytics(configuration: Configuration): Configuration.Analytics? = configuration.analytics

        @JvmStatic
        fun sendEventsFor(sendBatchEvents: SendBatchEvents, analytics: Configuration.Analytics): Completable =
            sendBatchEvents.sendEventsFor(analytics)

        @JvmStatic
        fun sendPacket(sendBatchEvents: SendBatchEvents, url: String, packet: AnalyticsPacket): Completable =
            sendBatchEvents.sendBatches(sendBatchEvents.db, packet, url)

        @JvmStatic
        fun logAnalyticsFailure(e: Throwable) {
            Timber.e(e, "Failed to send analytics events")
        }

        @JvmStatic
        fun logSending(logBatchInfo: String, disposable: Disposable) {
            Timber.i("Sending $logBatchInfo")
        }

        @JvmStatic
        fun logSendFailure(logBatchInfo: String, t: Throwable) {
            Timber.e(t, "Failed to send $logBatchInfo")
        }

        @JvmStatic
        fun logFinishedSending(logBatchInfo: String) {
            Timber.i("Finished sending up $logBatchInfo")
        }

        @JvmStatic
        fun removeSentEvents(db: AnalyticsDbHelper, chunk: AnalyticsPacket, logBatchInfo: String) {
            logFinishedSending(logBatchInfo)
            // Deletion happens only after the server accepts the chunk.
            db.removeEventsByIds(chunk.events.map { e -> e.id })
            Timber.i("Finished cleaning up $logBatchInfo")
        }

        /** An internal server error is treated as a completed chunk. */
        @JvmStatic
        fun ignoreServerError(t: Throwable): Completable =
            if (t is HttpException && t.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // This completion comes after the removal step, so these events are
                // not deleted; the remaining chunks still carry on.
                Completable.complete()
            } else {
                Completable.error(t)
            }

        @JvmStatic
        fun removeOutdated(sendBatchEvents: SendBatchEvents) {
            sendBatchEvents.db.removeOutdatedEvents()
        }
    }
}
