/*
 * Builds BillingClientRx wrappers whose underlying Play Billing client is kept connected by a loop
 * over one BehaviorSubject of BillingEvent. In create(), a Disconnected event ends the old client
 * if it is ready, passes checkDisconnected and calls reconnect. That builds a fresh client and
 * starts it, and its state listener pushes Connected or another Disconnected back into the same
 * subject. Connected events publish their client through clientProducer to the wrapper. An initial
 * Disconnected starts the cycle, and a Disconnected carrying ERROR fails the stream so that
 * retryWhen resubscribes after RETRY_DELAY_MS.
 */
package uk.co.valroro.lib.billingclient

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.github.davidmoten.rx2.RetryWhen

import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.jvm.internal.Ref

import timber.log.Timber

/**
 * billingClientBuilder is invoked for every client built, both the initial one and each one made
 * by reconnect, and createClient sets its own listener on the builder it gets back.
 */
class BillingClientRxFactory @VisibleForTesting constructor(
    private val billingErrorFactory: BillingErrorFactory,
    private val billingClientBuilder: () -> BillingClient.Builder,
) : BillingClientRx.Factory {

    /**
     * Each lambda call runs newBillingClientBuilder with the application, so every client starts
     * from its own new builder.
     */
    @Inject
    constructor(
        application: Application
    ) : this(BillingErrorFactory(), { newBillingClientBuilder(application) })

    /**
     * Every call makes its own subjects, disposable and wrapper, so wrappers from separate calls
     * share no connection state.
     */
    override fun create(): BillingClientRx {
        // Holds both stream subscriptions and, once added at the end, the wrapper itself, so a
        // single dispose stops the reconnect loop and the wrapper together.
        val disposable = CompositeDisposable()
        // A BehaviorSubject replays its latest event to each new subscriber, including each
        // resubscription that retryWhen makes after checkDisconnected fails.
        val source: BehaviorSubject<BillingEvent> = BehaviorSubject.create()
        // A new client is pushed here each time a Connected event arrives, and the wrapper is
        // handed this subject.
        val clientProducer: BehaviorSubject<BillingClient> = BehaviorSubject.create()

        val billingClientWrapperImpl = BillingClientRxImpl(
            billingErrorFactory,
            clientProducer,
            source,
            disposable
        )

        Timber.d("Billing:Created billingClientWrapperImpl=$billingClientWrapperImpl")

        // Subscribe for disconnected events to be able to reconnect immediately.
        disposable += source
            .filter(::checkDisconnectedType)
            .cast(BillingEvent.Disconnected::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .doOnNext(::disconnectClient)
            .map(::checkDisconnected)
            .retryWhen(RetryWhen.delay(RETRY_DELAY_MS, TimeUnit.MILLISECONDS).build())
            .subscribeBy(
                onError = ::logDisconnectListenError,
                onNext = { event -> onDisconnected(this, source, event) }
            )

        // Subscribe for connected events to emit a client that will be used in the future.
        disposable += source
            .filter(::isConnectedEvent)
            .cast(BillingEvent.Connected::class.java)
            .map(::getConnectedClient)
            .doOnNext { client -> onClientCreated(billingClientWrapperImpl, client) }
            .subscribeBy(
                onError = ::logConnectListenError,
                onNext = clientProducer::onNext
            )

        // Emit an initial disconnected to trigger reconnect.
        emitInitialDisconnect(source)

        // The wrapper is tied to the same composite disposable as the subscriptions.
        disposable.add(billingClientWrapperImpl)

        // By the time this returns, the initial Disconnected has already run reconnect and
        // startConnection on a new client, because subject emissions pass synchronously through
        // the subscriptions set up above.
        return billingClientWrapperImpl
    }

    private fun emitInitialDisconnect(source: Subject<BillingEvent>) {
        // This client is never started, so disconnectClient skips it. It only exists so that
        // Disconnected has a client to carry.
        val initialDisconnectedEvent = BillingEvent.Disconnected(billingClientBuilder.invoke().build())
        source.onNext(initialDisconnectedEvent)
    }

    private fun reconnect(source: Subject<BillingEvent>) {
        // Each attempt builds a new client, and the listener below captures it, so every event it
        // emits carries this exact instance for disconnectClient and clientProducer.
        val client = createClient(source)
        val clientStartListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (BillingResultExt.isOk(billingResult)) {
                    source.onNext(BillingEvent.Connected(client))
                } else {
                    // For example, a setup result of SERVICE_UNAVAILABLE becomes Disconnected with
                    // that code, passes checkDisconnected and reconnects at once, while ERROR
                    // fails the check and waits for the retry delay.
                    source.onNext(
                        BillingEvent.Disconnected(
                            client = client,
                            errorCode = billingResult.responseCode
                        )
                    )
                }
            }

            // SERVICE_DISCONNECTED passes checkDisconnected, so a dropped service triggers an
            // immediate reconnect with no delay.
            override fun onBillingServiceDisconnected() {
                source.onNext(
                    BillingEvent.Disconnected(
                        client = client,
                        errorCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
                    )
                )
            }
        }
        client.startConnection(clientStartListener)
    }

    private fun createClient(source: Subject<BillingEvent>): BillingClient {
        // The purchases listener has to exist before build() returns the client it refers to, so
        // it reads the client through this holder, which stays null until the also block fills it.
        val clientRef = Ref.ObjectRef<BillingClient>()
        val listener = createClientListener(source, clientRef)
        // This replaces the ignorePurchases placeholder set in newBillingClientBuilder.
        val builder = billingClientBuilder.invoke().apply {
            setListener(listener)
        }
        return builder.build().also { client ->
            clientRef.element = client
        }
    }

    private fun logFatalError(error: Throwable, message: String) {
        Timber.e(error, "Fatal error while working with billing library. $message")
    }

    private fun reconnectOnDisconnect(
        source: Subject<BillingEvent>,
        @Suppress("UNUSED_PARAMETER") event: BillingEvent.Disconnected
    ) {
        // The event is ignored: every Disconnected that gets here leads to exactly one new client,
        // whatever its code.
        reconnect(source)
    }

    private fun logDisconnectListenError(cause: Throwable) {
        logFatalError(cause, "Listening for disconnected clients")
    }

    private fun logConnectListenError(cause: Throwable) {
        logFatalError(cause, "Listening for connected clients")
    }

    companion object {
        /**
         * Wait before retryWhen resubscribes to the disconnect stream after checkDisconnected
         * throws.
         */
        private const val RETRY_DELAY_MS = 500L

        @JvmStatic
        fun newBillingClientBuilder(application: Application): BillingClient.Builder {
            return BillingClient.newBuilder(application).apply {
                // Pending purchases for one-time products are enabled on every builder this
                // returns.
                enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                setListener(::ignorePurchases)
            }
        }

        @JvmStatic
        fun ignorePurchases(
            billingResult: BillingResult,
            purchases: MutableList<Purchase>?
        ) {
            // Placeholder listener; createClient() sets the listener that forwards updates.
        }

        private fun createClientListener(
            source: Subject<BillingEvent>,
            clientRef: Ref.ObjectRef<BillingClient>
        ) = PurchasesUpdatedListener { billingResult, purchases ->
            when {
                // isOk is tested first, and a null purchase list is sent as an empty list, so
                // PurchasesUpdated always carries a list.
                BillingResultExt.isOk(billingResult) -> {
                    purchases?.let { updatedPurchases ->
                        source.onNext(BillingEvent.PurchasesUpdated(updatedPurchases))
                    } ?: source.onNext(BillingEvent.PurchasesUpdated(emptyList()))
                }
                // A disconnect-type result feeds the reconnect loop, but it is dropped if
                // clientRef has not been set yet.
                BillingResultExt.isDisconnected(billingResult) -> clientRef.element?.let {
                    source.onNext(
                        BillingEvent.Disconnected(
                            client = it,
                            errorCode = billingResult.responseCode
                        )
                    )
                }
                else -> source.onNext(BillingEvent.PurchasesUpdateListenerError(billingResult))
            }
        }

        /**
         * Disconnected:
         * Fails when the client was disconnected with ERROR, so that the stream is retried after a delay.
         */
        @JvmStatic
        fun checkDisconnected(event: BillingEvent.Disconnected): BillingEvent.Disconnected {
            return event.also {
                // check throws IllegalStateException, which reaches retryWhen as an error instead
                // of reaching reconnect.
                check(it.errorCode != BillingClient.BillingResponseCode.ERROR) {
                    "Billing client is disconnected with error"
                }
            }
        }

        @JvmStatic
        fun disconnectClient(event: BillingEvent.Disconnected) {
            val client = event.client
            // This runs in doOnNext before checkDisconnected, so the old client is ended even when
            // the check then fails.
            if (client.isReady) {
                client.endConnection()
            }
        }

        @JvmStatic
        fun checkDisconnectedType(event: BillingEvent): Boolean {
            return event is BillingEvent.Disconnected
        }

        @JvmStatic
        fun getConnectedClient(event: BillingEvent.Connected): BillingClient {
            return event.client
        }

        @JvmStatic
        fun onClientCreated(billingClientWrapperImpl: BillingClientRxImpl, client: BillingClient): Any {
            Timber.d("Billing:Received billingClientWrapperImpl=$billingClientWrapperImpl billingClient=$client")
            return Unit
        }

        /**
         * Connected event:
         * Client that will be used in the future to execute billing requests.
         */
        @JvmStatic
        fun isConnectedEvent(event: BillingEvent): Boolean {
            return event is BillingEvent.Connected
        }

        @JvmStatic
        fun onDisconnected(factory: BillingClientRxFactory, source: BehaviorSubject<BillingEvent>, event: BillingEvent.Disconnected): Any {
            // Called from the disconnect stream's onNext, once for each Disconnected event that
            // passes the check.
            factory.reconnectOnDisconnect(source, event)
            return Unit
        }

        /** Hand a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun acceptActionResult(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptSearchResult(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        @JvmStatic
        fun mapConnectionState(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun mapClientEvent(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun filterClientEvent(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean

        @JvmStatic
        fun testWithResultMapper(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean
    }
}
