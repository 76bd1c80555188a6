/*
 * Schedules and runs a background WorkManager job that uploads pending analytics events through
 * SendBatchEvents. The Factory enqueues a single uniquely named request, delayed 15 seconds and
 * held until the network is connected. When the job runs, the worker fetches SendBatchEvents from
 * the Hilt singleton graph, then turns completion into success and any error into a failure with a
 * reason string.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SendBatchEventsRxWorker(
    private val context: Context,
    workParams: WorkerParameters
) : RxWorker(context, workParams) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getSendBatchEvents(): SendBatchEvents
    }

    /**
     * The returned Single never errors, because onErrorReturn turns every upload error into a
     * failure result.
     */
    override fun createWork(): Single<Result> {
        Timber.i("BATCH_SEND_EVENTS started")
        return dependencies()
            .getSendBatchEvents()
            .invoke()
            .andThen(Single.just(Result.success()))
            .onErrorReturn { t -> createFailureResult(t) }
    }

    /**
     * The lookup runs on each createWork call rather than at construction, so tests can swap in a
     * lambda that returns fakes.
     */
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var dependencies: () -> Dependencies = { resolveDependencies(this) }

    companion object {
        @JvmStatic
        fun createFailureResult(t: Throwable): Result {
            Timber.e(t, "Failed to sync events to analytics")
            // An IOException with the message "timeout" gives "type=IOException message=timeout",
            // and a null message prints as "null".
            val data: Data = Data.Builder()
                .putString(
                    "reason",
                    "type=${t.javaClass.simpleName} message=${t.message}"
                )
                .build()
            return Result.failure(data)
        }

        /**
         * Uses the application context because the entry point is installed in the singleton
         * component.
         */
        @JvmStatic
        fun resolveDependencies(worker: SendBatchEventsRxWorker): Dependencies =
            EntryPoints.get(
                worker.context.applicationContext,
                Dependencies::class.java
            )
    }

    class Factory(private val workManager: WorkManager) {

        private companion object {
            const val BATCH_SEND_EVENTS = "BATCH_SEND_EVENTS"
        }

        @Inject
        constructor(application: Application)
                : this(WorkManager.getInstance(application)) {
        }

        fun enqueueUniqueWork() {
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(SendBatchEventsRxWorker::class.java)
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                .build()
            workManager.cancelAllWorkByTag(BATCH_SEND_EVENTS)
            // REPLACE cancels any pending or running request with this name and starts a fresh
            // 15-second delay, so a burst of calls ends in one upload.
            workManager.enqueueUniqueWork(BATCH_SEND_EVENTS, ExistingWorkPolicy.REPLACE, request)
            Timber.i("enqueueUniqueWork($BATCH_SEND_EVENTS, $request)")
        }
    }
}
