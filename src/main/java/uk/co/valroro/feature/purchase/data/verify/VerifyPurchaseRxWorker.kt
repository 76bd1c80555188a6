/*
 * Runs the queued verification job. The worker resolves its Hilt dependencies and hands the job to
 * the impl. The impl reads the job input and queries Play purchases of the input's product type.
 * It picks the first purchase for this app's package that contains the product id, has the server
 * verify it, and then consumes or acknowledges it. If the input is missing or no purchase matches,
 * the job completes as a success without doing anything. A billing client is created for each run
 * and closed when the chain ends.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.CompletableSource
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.lib.billingclient.BillingClientRx

internal class VerifyPurchaseRxWorker(
    private val context: Context,
    private val workParams: WorkerParameters
) : RxWorker(context, workParams) {

    /**
     * The worker's constructor takes only the context and parameters, so its dependencies are
     * looked up from the singleton component when createWork runs.
     */
    @set:RestrictTo(RestrictTo.Scope.TESTS)
    var dependencies: () -> Dependencies = { entryPointOf(this) }

    /**
     * Completion becomes Result.success(), and any error from the chain becomes a failure result
     * through toFailureResult.
     */
    override fun createWork() =
        dependencies().run { workerImpl.runJob(workParams) }
            .toSingleDefault<Result>(Result.success())
            .onErrorReturn { toFailureResult(it) }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {
        val workerImpl: VerifyPurchaseRxWorkerImpl
    }

    internal class VerifyPurchaseRxWorkerImpl @Inject constructor(
        private val application: Application,
        private val verifyPurchase: VerifyPurchase,
        private val billingClientFactory: BillingClientRx.Factory
    ) {
        fun runJob(workParams: WorkerParameters): Completable {
            // If the input can't be parsed, the return inside let exits runJob with a completed
            // Completable. The worker then reports success and the input is never processed.
            val input = workParams.inputData.let {
                VerifyPurchaseJob.Input.fromData(it)
                    ?: return Completable.complete().also { _ ->
                        Timber.w("Can not complete the job without input data $it")
                    }
            }
            // A new client is made for each run and is released only by the terminal hooks
            // attached to the chain below.
            val billingClient = billingClientFactory.create()
            val params = QueryPurchasesParams.newBuilder().setProductType(input.type).build()
            return billingClient.queryPurchases(params)
                .flatMapCompletable { purchases -> verifyPurchases(input, billingClient, purchases) }
                // Close the billing client however the chain ends.
                .doOnDispose { billingClient.close() }
                .doOnComplete { billingClient.close() }
                .doOnError { billingClient.close() }
        }

        private fun verifyPurchases(
            input: VerifyPurchaseJob.Input,
            billingClient: BillingClientRx,
            purchases: List<Purchase>
        ): CompletableSource {
            // Only the first match is used. For example, if two listed purchases of this package
            // contain the product id, only the earlier one is verified.
            return purchases.firstOrNull { purchase ->
                purchase.packageName == application.packageName
                        && purchase.products.contains(input.productId)
            }.let { purchase ->
                if (purchase == null) {
                    Timber.d("Failed to find a purchase for $input can not verify")
                    Completable.complete()
                } else {
                    // A consumable is consumed by its purchase token, and anything else is
                    // acknowledged. The consume result is dropped by toCompletable.
                    val acknowledge = if (input.isConsumable) {
                        val consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.consume(consumeParams)
                            .toCompletable()
                            .doOnComplete { onConsumed(input) }
                    } else {
                        billingClient.acknowledgePurchase(purchase)
                            .doOnComplete { onAcknowledged(input) }
                    }
                    // andThen subscribes to the consume or acknowledge step only after the server
                    // verification completes. A failed verification leaves that step unsubscribed
                    // and fails the job.
                    verifyPurchase.verify(purchase, input.type)
                        .doOnComplete { onVerified(input) }
                        .andThen(acknowledge)
                }
            }
        }

        private companion object {

            private fun onVerified(input: VerifyPurchaseJob.Input) =
                Timber.d("Success to verify on API $input")

            private fun onAcknowledged(input: VerifyPurchaseJob.Input) =
                Timber.d("Success to acknowledge $input")

            private fun onConsumed(input: VerifyPurchaseJob.Input) =
                Timber.d("Success to consume $input")
        }
    }

    companion object {

        /**
         * Every error maps to the same failure result, and the throwable is not inspected.
         */
        @JvmStatic
        fun toFailureResult(error: Throwable): Result = Result.failure()

        /**
         * Reads the Dependencies entry point from the application context, which the worker's
         * context is used only to reach.
         */
        @JvmStatic
        @JvmName("entryPointOf")
        internal fun entryPointOf(worker: VerifyPurchaseRxWorker): Dependencies =
            EntryPoints.get(worker.context.applicationContext, Dependencies::class.java)
    }
}
