/*
 * Records analytics events without blocking the caller: each event is written to the local
 * database on the IO scheduler, and the batch upload worker is queued only after that write
 * succeeds.
 */
package uk.co.valroro.feature.analytics

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Stores each event and schedules the batch upload; SendBatchEventsRxWorker sends them.
 */
class AnalyticsClientImpl @Inject constructor(
    private val database: AnalyticsDbHelper,
    private val workerFactory: SendBatchEventsRxWorker.Factory,
) : AnalyticsClient {

    override fun send(event: Event) {
        // The subscription is not kept, so a send cannot be cancelled; if the write fails, the
        // event is lost and no upload is queued for it.
        Completable.fromAction { database.insertEvent(event) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { workerFactory.enqueueUniqueWork() },
                { e -> Timber.e(e, "Failed to store analytics event ${event.name}") }
            )
    }
}
