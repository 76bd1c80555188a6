/*
 * Schedules and cancels background purchase verification through WorkManager, using one unique
 * work item per input key. enqueue builds a one-time request for VerifyPurchaseRxWorker that
 * starts after a one-minute delay. The request needs a connected network, carries the input as
 * work data and uses linear backoff. cancel removes the work by the same key, so it matches
 * whatever enqueue queued for that input.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.annotation.RestrictTo
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

internal class VerifyPurchaseJobScheduler(
    private val workManager: WorkManager
) : VerifyPurchaseJob {

    // Replaceable so tests can supply their own builders.
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var constraintsFactory: () -> Constraints.Builder = { newConstraintsBuilder() }

    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var requestBuilderFactory: (Class<out ListenableWorker>) -> OneTimeWorkRequest.Builder =
        { newRequestBuilder(it) }

    /**
     * The injectable constructor takes the application-wide WorkManager instance, while the
     * primary constructor accepts one directly.
     */
    @Inject
    constructor(context: Application) : this(workManager = WorkManager.getInstance(context))

    override fun cancel(input: VerifyPurchaseJob.Input) {
        workManager.cancelUniqueWork(input.key)
    }

    override fun enqueue(input: VerifyPurchaseJob.Input) {
        // The builder comes from the factory, so the network requirement is added on top of
        // anything a test-supplied builder already holds.
        val constraints = constraintsFactory().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val request = requestBuilderFactory(VerifyPurchaseRxWorker::class.java)
            .setInitialDelay(1, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setInputData(input.toData())
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .build()
        // REPLACE cancels any unfinished work already queued under this key, so only the request
        // for the latest input runs.
        workManager.enqueueUniqueWork(
            input.key,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    private companion object {
        private fun newConstraintsBuilder() = Constraints.Builder()

        private fun newRequestBuilder(it: Class<out ListenableWorker>) =
            OneTimeWorkRequest.Builder(it)
    }
}
