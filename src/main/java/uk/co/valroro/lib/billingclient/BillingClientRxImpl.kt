/*
 * Wraps a Play Billing client in RxJava types, so each asynchronous client call becomes a Single,
 * Maybe or Completable. Each operation waits on the supplied BehaviorSubject for a client whose
 * connection state is CONNECTED. It then runs the call on that client and passes the callback's
 * BillingResult through shared checks. An OK result emits the value. A disconnect pushes a
 * Disconnected event onto the event subject and completes empty, so the operation waits for a
 * later connected client; any other code becomes an error from the BillingErrorFactory.
 */
package uk.co.valroro.lib.billingclient

import android.app.Activity
import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.lang.ref.WeakReference
import timber.log.Timber
import uk.co.valroro.feature.account.ui.openid.EmitterCallbacks

/**
 * This class reads clients from the client subject and writes Disconnected events to the event
 * subject; purchase updates and setup errors are expected to arrive on that event subject from
 * elsewhere.
 */
class BillingClientRxImpl(
    private val billingErrorFactory: BillingErrorFactory,
    private val billingClient: BehaviorSubject<BillingClient>,
    private val billingClientEvents: Subject<BillingEvent>,
    private val compositeDisposable: CompositeDisposable
) : BillingClientRx, Disposable {

    @VisibleForTesting
    fun getBillingClientSubject(): BehaviorSubject<BillingClient> = billingClient

    @VisibleForTesting
    fun getEventSubject(): Subject<BillingEvent> = billingClientEvents

    /**
     * CompositeDisposable.clear disposes everything it holds but leaves the container usable for
     * new additions; it does not end the billing connection, which dispose does.
     */
    override fun close() {
        compositeDisposable.clear()
    }

    /**
     * Emits the first of two things: a setup error, or the flag from the first connected client.
     * The flag comes from isOk on the feature result, so any non-OK code yields false rather than
     * an error.
     */
    fun isFeatureSupported(feature: String): Single<Boolean> =
        setupErrorStream<Boolean>()
            .mergeWith(connectedClientObservable().map { it.isFeatureSupported(feature).isOk })
            .take(ONE)
            .singleOrError()

    /**
     * The stream does not complete on its own while the event subject stays open. The first
     * PurchasesUpdateListenerError ends it with the factory's error, so a caller that wants later
     * updates must subscribe again.
     */
    override fun observePurchases(): Observable<List<Purchase>> {
        val purchasesError = billingClientEvents
            .filter { isPurchasesUpdateError(it) }
            .cast(BillingEvent.PurchasesUpdateListenerError::class.java)
            .flatMap { purchasesUpdateErrorObservable<List<Purchase>>(this, it) }
        val purchases = billingClientEvents
            .filter { isPurchasesUpdatedEvent(it) }
            .cast(BillingEvent.PurchasesUpdated::class.java)
            .map { getPurchasesFromUpdate(it) }
        return purchasesError.mergeWith(purchases)
    }

    /**
     * firstOrError takes whichever comes first: a setup error, or the first list from a connected
     * client. A disconnect during the query yields no item, so the stream keeps waiting for the
     * subject's next connected client. If the client subject completes before that, the Single
     * fails with NoSuchElementException.
     */
    override fun queryPurchases(queryPurchasesParams: QueryPurchasesParams): Single<List<Purchase>> =
        setupErrorStream<List<Purchase>>()
            .mergeWith(connectedClientObservable().flatMapMaybe { queryPurchasesWith(queryPurchasesParams, this, it) })
            .firstOrError()

    /**
     * Works like queryPurchases; the emitted list is the productDetailsList of the first OK query
     * result.
     */
    override fun queryProductDetails(params: QueryProductDetailsParams): Single<List<ProductDetails>> =
        setupErrorStream<List<ProductDetails>>()
            .mergeWith(connectedClientObservable().flatMapMaybe { queryProductDetailsWith(params, this, it) })
            .firstOrError()

    /**
     * Makes no client call for pending purchases or for ones this Purchase object already reports
     * as acknowledged; both cases complete at once.
     */
    override fun acknowledgePurchase(purchase: Purchase): Completable {
        // Pending purchases cannot be acknowledged yet
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return Completable.complete()
        }
        if (purchase.isAcknowledged) {
            return Completable.complete()
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // Only the purchase token is sent. A non-OK result fails the Completable, and a disconnect
        // defers the request to the next connected client.
        return acknowledgeWithParams(acknowledgePurchaseParams)
    }

    /**
     * Unlike the queries, this does not merge the setup-error stream, so a SetupError event does
     * not fail this Single. It fails only on a non-OK, non-disconnect result or if the client
     * subject completes first. It emits the token returned by the consume callback.
     */
    override fun consume(params: ConsumeParams): Single<String> =
        connectedClientObservable()
            .flatMapMaybe { consumePurchaseWith(params, this, it) }
            .firstOrError()

    /**
     * Holds only a weak reference, so the pending Single does not keep the activity alive.
     */
    override fun showInAppMessage(activity: Activity, params: InAppMessageParams): Single<InAppMessageResult> {
        val reference = WeakReference(activity)
        // take(ONE).singleOrError binds to the first connected client only. If the activity was
        // collected before launch, getActivityOrThrow throws and the Single fails with
        // IllegalArgumentException.
        return connectedClientObservable()
            .take(ONE)
            .singleOrError()
            .flatMap { launchInAppMessageWith(reference, params, it) }
    }

    /**
     * Completes once a connected client reports an OK launch result, and fails on a non-OK,
     * non-disconnect result. If the activity is gone, the inner Maybe completes empty and
     * firstElement keeps waiting for the next connected client. Completion only means the purchase
     * screen was launched.
     */
    override fun launchBillingFlow2(activity: Activity, params: BillingFlowParams): Completable {
        val reference = WeakReference(activity)
        return connectedClientObservable()
            .flatMapMaybe { launchFlowMaybe(reference, params, this, it) }
            .firstElement()
            .ignoreElement()
    }

    /**
     * Launches the billing flow, then waits for the first purchase update that contains productId.
     * The activity is resolved when the Single is subscribed, so a collected activity fails it at
     * once instead of leaving it waiting.
     */
    override fun purchaseProduct(activity: Activity, productId: String, params: BillingFlowParams): Single<Purchase> {
        val reference = WeakReference(activity)
        // Built here, but andThen subscribes to it only after the launch Completable completes.
        // Updates carrying other products are dropped by mapList, and a purchase-update error
        // fails the whole Single.
        val purchaseMonitor = observePurchases()
            .flatMapMaybe { purchases ->
                mapList(productId, purchases)
            }
            .take(ONE)
            .singleOrError()
        return Single.fromCallable { getActivityFromReference(reference) }
            .flatMap { purchaseWithFlowSingle(this, params, purchaseMonitor, it) }
            .doOnError { reference.clear() }
            .doOnSuccess { reference.clear() }
            .doOnDispose { reference.clear() }
    }

    /**
     * True when an owned subscription or one-time product of this id is in the PURCHASED state.
     */
    override fun isProductPurchased(productId: String): Single<Boolean> {
        // Each call builds an independent query that also waits for a connected client and fails
        // on a setup error.
        fun owned(type: String) = queryPurchases(QueryPurchasesParams.newBuilder().setProductType(type).build())
        // zipWith subscribes to both queries and concatenates their lists, so if either fails the
        // result fails. Example: subs returns a purchase for ["gold"] in PENDING and inapp returns
        // nothing; for "gold" the answer is false, because only PURCHASED counts.
        return owned(BillingClient.ProductType.SUBS)
            .zipWith(owned(BillingClient.ProductType.INAPP)) { subs, inApp -> subs + inApp }
            .map { purchases ->
                purchases.any { it.products.contains(productId) && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            }
    }

    /**
     * Ends the connection of the latest client only when it reports ready; with no client, or one
     * that is not ready, nothing happens. The subjects are left open.
     */
    override fun dispose() {
        val client = billingClient.value
        if (client != null && client.isReady) {
            Timber.d("Billing:Disposing billingClientWrapperImpl=$this billingClient=$client state=${describeClientState(client)}")
            client.endConnection()
        }
    }

    /**
     * Reports true when no client has been pushed yet, so a fresh instance counts as disposed
     * until a client arrives and is ready.
     */
    override fun isDisposed() = billingClient.value?.let { !it.isReady } ?: true

    /**
     * Turns SetupError events into an error using the factory's mapping and drops every other
     * event, so the stream emits nothing until a setup failure. It is typed T so it can be merged
     * into any operation's stream.
     */
    private fun <T> setupErrorStream(): Observable<T> {
        return billingClientEvents
            .filter { isSetupError(it) }
            .cast(BillingEvent.SetupError::class.java)
            .flatMap { setupErrorObservable<T>(this, it) }
    }

    /**
     * Because the subject is a BehaviorSubject, each subscriber first gets the current client and
     * then any later ones. Every received client is logged, and only those whose state is
     * CONNECTED pass the filter.
     */
    private fun connectedClientObservable(): Observable<BillingClient> {
        return billingClient
            .doOnNext { onBillingClientReady(this, it) }
            .filter { isClientReady(it) }
    }

    private fun acknowledgeWithParams(params: AcknowledgePurchaseParams): Completable {
        return connectedClientObservable()
            .flatMapMaybe { acknowledgePurchaseWith(params, this, it) }
            .firstOrError()
            .ignoreElement()
    }

    private fun logBillingState(client: BillingClient) {
        Timber.d("Billing:Received billingClientWrapperImpl=$this billingClient=$client state=${describeClientState(client)}")
    }

    /**
     * Turns the connection-state constant into a readable name for logs; an unrecognised value
     * becomes "?".
     */
    private fun describeClientState(client: BillingClient): String {
        return when (client.connectionState) {
            BillingClient.ConnectionState.DISCONNECTED -> "DISCONNECTED"
            BillingClient.ConnectionState.CONNECTING -> "CONNECTING"
            BillingClient.ConnectionState.CONNECTED -> "CONNECTED"
            BillingClient.ConnectionState.CLOSED -> "CLOSED"
            else -> "?"
        }
    }

    companion object {

        // Hand a value on to a Kotlin function given in place of an Rx callback.
        @JvmStatic
        fun applyDispatchFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /**
         * Like applyDispatchFunction, this and the other apply, map, flatMap, switchMap and
         * concatMap helpers below call function with value and return its result unchanged.
         */
        @JvmStatic
        fun applyClientAction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun applySearchResultMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun applyWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun mapWithWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun mapWithDispatchFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun flatMapWithWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun switchMapWithWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun flatMapSearchResultMapper(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun concatMapWithWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun flatMapClientAction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun flatMapWithDispatchFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun flatMapMaybeWithWallFeedFunction(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun applySearchStringInvoker(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /**
         * The test helpers cast the function's result to Boolean, so a null or non-Boolean result
         * throws instead of returning.
         */
        @JvmStatic
        fun testFilter(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean

        @JvmStatic
        fun testPredicate(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean

        @JvmStatic
        fun testBooleanFunction(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean

        @JvmStatic
        fun testSetupFilter(function: Function1<Any?, Any?>, value: Any?): Boolean = function(value) as Boolean

        /**
         * The accept helpers call function only for its side effect and discard its result.
         */
        @JvmStatic
        fun acceptActionResult(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptBillingResult(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        @JvmStatic
        fun acceptBillingUpdate(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }


        /**
         * Passed to take so that streams stop after their first item.
         */
        private const val ONE = 1L

        /**
         * These callback helpers send a result through the matching private check, so the same OK,
         * disconnect and error rules apply as in the asynchronous callbacks below.
         */
        @JvmStatic
        fun handleBillingResultMaybe(emitter: MaybeEmitter<BillingResult>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult) =
            result.checkOk(emitter, impl, client)

        @JvmStatic
        fun onConsumeResult(emitter: MaybeEmitter<String>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult, token: String) =
            result.checkConsumeToken(emitter, impl, client, token)

        @JvmStatic
        fun onProductDetailsResult(
            emitter: MaybeEmitter<List<ProductDetails>>,
            impl: BillingClientRxImpl,
            client: BillingClient,
            result: BillingResult,
            productDetails: QueryProductDetailsResult
        ) = result.checkProductDetails(emitter, impl, client, productDetails)

        @JvmStatic
        fun onPurchasesResult(emitter: MaybeEmitter<List<Purchase>>, impl: BillingClientRxImpl, client: BillingClient, result: BillingResult, purchases: List<Purchase>) =
            result.checkPurchases(emitter, impl, client, purchases)

        /** Null once the activity has been collected. */
        @JvmStatic
        fun getActivity(reference: WeakReference<Activity>): Activity? = reference.get()

        /**
         * Unlike getActivity, this throws rather than returning null; inside Single.fromCallable
         * the throw becomes the Single's error.
         */
        @JvmStatic
        fun getActivityFromReference(reference: WeakReference<Activity>): Activity = getActivityOrThrow(reference)

        /**
         * requireNotNull throws IllegalArgumentException with this message once the activity has
         * been collected.
         */
        @JvmStatic
        fun getActivityOrThrow(reference: WeakReference<Activity>): Activity =
            requireNotNull(reference.get()) { "Activity reference was garbage collected" }

        /**
         * Returns the Unit from logBillingState; the Any return type lets it be used as a
         * side-effect step.
         */
        @JvmStatic
        fun onBillingClientReady(impl: BillingClientRxImpl, client: BillingClient): Any = impl.logBillingState(client)

        @JvmStatic
        fun onPurchasesUpdateError(impl: BillingClientRxImpl, event: BillingEvent.PurchasesUpdateListenerError): Observable<Any> =
            purchasesUpdateErrorObservable(impl, event)

        @JvmStatic
        fun onSetupError(impl: BillingClientRxImpl, event: BillingEvent.SetupError): Observable<Any> =
            setupErrorObservable(impl, event)

        /**
         * Maybe.fromCallable treats a null activity as an empty Maybe, so the flow is launched
         * only while the activity is still alive.
         */
        @JvmStatic
        fun launchFlowMaybe(
            reference: WeakReference<Activity>,
            params: BillingFlowParams,
            impl: BillingClientRxImpl,
            billingClient: BillingClient
        ): Maybe<BillingResult> = Maybe.fromCallable<Activity> { getActivity(reference) }
            .flatMap { inActivity -> launchBillingFlowMaybe(billingClient, params, impl, inActivity) }

        /**
         * Maybe.create starts the asynchronous query on each subscription, and the callback
         * settles the emitter through checkProductDetails.
         */
        @JvmStatic
        fun queryProductDetailsWith(
            params: QueryProductDetailsParams,
            impl: BillingClientRxImpl,
            billingClient: BillingClient
        ): Maybe<List<ProductDetails>> {
            return Maybe.create<List<ProductDetails>> { emitProductDetailsQuery(billingClient, params, impl, it) }
        }

        @JvmStatic
        fun queryPurchasesWith(
            params: QueryPurchasesParams,
            impl: BillingClientRxImpl,
            billingClient: BillingClient
        ): Maybe<List<Purchase>> {
            return Maybe.create<List<Purchase>> { queryPurchasesEmit(billingClient, params, impl, it) }
        }

        @JvmStatic
        fun consumePurchaseWith(
            params: ConsumeParams,
            impl: BillingClientRxImpl,
            billingClient: BillingClient
        ): Maybe<String> {
            return Maybe.create<String> { consumePurchaseEmit(billingClient, params, impl, it) }
        }

        @JvmStatic
        fun acknowledgePurchaseWith(
            params: AcknowledgePurchaseParams,
            impl: BillingClientRxImpl,
            billingClient: BillingClient
        ): Maybe<BillingResult> {
            return Maybe.create<BillingResult> { acknowledgePurchaseEmit(billingClient, params, impl, it) }
        }

        /**
         * andThen subscribes to single only after the launch completes; if the launch fails,
         * single is never subscribed.
         */
        @JvmStatic
        fun purchaseWithFlowSingle(
            impl: BillingClientRxImpl,
            params: BillingFlowParams,
            single: Single<Purchase>,
            it: Activity
        ): Single<Purchase> = impl.launchBillingFlow2(it, params).andThen(single)

        /**
         * Returns the first Purchase whose products include productId, or an empty Maybe; elements
         * that are not a Purchase are skipped. Example: for "gold" and [purchase(["silver"]),
         * purchase(["gold","extra"])] it emits the second purchase.
         */
        @JvmStatic
        fun mapList(productId: String, purchaseList: List<*>): Maybe<Purchase> =
            purchaseList.filterIsInstance<Purchase>().find { it.products.contains(productId) }?.let { Maybe.just(it) } ?: Maybe.empty()

        @JvmStatic
        fun launchInAppMessageWith(
            reference: WeakReference<Activity>,
            params: InAppMessageParams,
            billingClient: BillingClient
        ): Single<InAppMessageResult> {
            return Single.fromCallable { getActivityOrThrow(reference) }
                .flatMap { launchInAppMessageOn(billingClient, params, it) }
        }

        /**
         * Single.create calls showInAppMessages on each subscription and passes the emitter to
         * EmitterCallbacks as the listener.
         */
        @JvmStatic
        fun launchInAppMessageOn(client: BillingClient, params: InAppMessageParams, inActivity: Activity): Single<InAppMessageResult> {
            return Single.create<InAppMessageResult> { launchInAppMessageFlow(client, inActivity, params, it) }
        }

        private fun emitProductDetailsQuery(
            client: BillingClient,
            params: QueryProductDetailsParams,
            impl: BillingClientRxImpl,
            emitter: MaybeEmitter<List<ProductDetails>>
        ) {
            // The callback may arrive after the subscriber has disposed; checkProductDetails
            // checks for that before emitting.
            client.queryProductDetailsAsync(params) { billingResult, productDetails ->
                billingResult.checkProductDetails(emitter, impl, client, productDetails)
            }
        }

        private fun queryPurchasesEmit(
            client: BillingClient,
            params: QueryPurchasesParams,
            impl: BillingClientRxImpl,
            emitter: MaybeEmitter<List<Purchase>>
        ) {
            client.queryPurchasesAsync(params) { result, purchases ->
                result.checkPurchases(emitter, impl, client, purchases)
            }
        }

        private fun consumePurchaseEmit(
            client: BillingClient,
            params: ConsumeParams,
            impl: BillingClientRxImpl,
            emitter: MaybeEmitter<String>
        ) {
            client.consumeAsync(params) { billingResult, token ->
                billingResult.checkConsumeToken(emitter, impl, client, token)
            }
        }

        private fun acknowledgePurchaseEmit(client: BillingClient, params: AcknowledgePurchaseParams, impl: BillingClientRxImpl, emitter: MaybeEmitter<BillingResult>) {
            client.acknowledgePurchase(params) { billingResult ->
                billingResult.checkOk(emitter, impl, client)
            }
        }

        private fun launchInAppMessageFlow(client: BillingClient, activity: Activity, params: InAppMessageParams, emitter: SingleEmitter<InAppMessageResult>) {
            client.showInAppMessages(activity, params, EmitterCallbacks(emitter))
        }

        /**
         * launchBillingFlow returns its result synchronously, so the Maybe is already settled when
         * it is returned. A disconnect pushes a Disconnected event and returns an empty Maybe,
         * which lets the caller wait for a new connected client instead of failing.
         */
        @JvmStatic
        fun launchBillingFlowMaybe(
            client: BillingClient,
            params: BillingFlowParams,
            impl: BillingClientRxImpl,
            inActivity: Activity
        ): Maybe<BillingResult> {
            val result = client.launchBillingFlow(inActivity, params)
            if (result.isOk) return Maybe.just(result)
            if (result.isDisconnected) {
                impl.billingClientEvents.onNext(BillingEvent.Disconnected(client, result.responseCode))
                return Maybe.empty()
            }
            return Maybe.error(impl.billingErrorFactory.toBillingError(result))
        }

        /**
         * Shared outcome rule for the callbacks: nothing is emitted once the subscriber has
         * disposed. An OK result emits the value, a disconnect reports the client and response
         * code as an event and completes empty, and any other code errors with the factory's
         * mapping. Example: an OK result with two products emits that two-item list.
         */
        private fun BillingResult.checkProductDetails(
            emitter: MaybeEmitter<List<ProductDetails>>,
            impl: BillingClientRxImpl,
            client: BillingClient,
            productDetails: QueryProductDetailsResult
        ) {
            if (emitter.isDisposed.not()) {
                when {
                    isOk -> emitter.onSuccess(productDetails.productDetailsList)
                    isDisconnected -> {
                        impl.billingClientEvents.onNext(BillingEvent.Disconnected(client, this.responseCode))
                        emitter.onComplete()
                    }
                    else -> emitter.onError(impl.billingErrorFactory.toBillingError(this))
                }
            }
        }

        /**
         * Same rule as checkProductDetails; on OK it emits the purchases list exactly as the
         * callback passed it.
         */
        private fun BillingResult.checkPurchases(
            emitter: MaybeEmitter<List<Purchase>>,
            impl: BillingClientRxImpl,
            client: BillingClient,
            purchases: List<Purchase>
        ) {
            if (emitter.isDisposed.not()) {
                when {
                    isOk -> emitter.onSuccess(purchases)
                    isDisconnected -> {
                        impl.billingClientEvents.onNext(BillingEvent.Disconnected(client, this.responseCode))
                        emitter.onComplete()
                    }
                    else -> emitter.onError(impl.billingErrorFactory.toBillingError(this))
                }
            }
        }

        /**
         * Same rule as checkProductDetails; on OK it emits the token the consume callback
         * returned.
         */
        private fun BillingResult.checkConsumeToken(
            emitter: MaybeEmitter<String>,
            impl: BillingClientRxImpl,
            client: BillingClient,
            token: String
        ) {
            if (emitter.isDisposed.not()) {
                when {
                    isOk -> emitter.onSuccess(token)
                    isDisconnected -> {
                        impl.billingClientEvents.onNext(BillingEvent.Disconnected(client, this.responseCode))
                        emitter.onComplete()
                    }
                    else -> emitter.onError(impl.billingErrorFactory.toBillingError(this))
                }
            }
        }

        /**
         * Same rule as checkProductDetails; on OK it emits the BillingResult itself, because an
         * acknowledgement carries no other value.
         */
        private fun BillingResult.checkOk(
            emitter: MaybeEmitter<BillingResult>,
            impl: BillingClientRxImpl,
            client: BillingClient
        ) {
            if (emitter.isDisposed.not()) {
                when {
                    isOk -> emitter.onSuccess(this)
                    isDisconnected -> {
                        impl.billingClientEvents.onNext(BillingEvent.Disconnected(client, this.responseCode))
                        emitter.onComplete()
                    }
                    else -> emitter.onError(impl.billingErrorFactory.toBillingError(this))
                }
            }
        }

        /**
         * Both builders wrap the event's BillingResult through the factory into a stream that only
         * errors; they are typed T so they can merge with any stream.
         */
        private fun <T> setupErrorObservable(impl: BillingClientRxImpl, it: BillingEvent.SetupError): Observable<T> =
            Observable.error(impl.billingErrorFactory.toBillingError(it.billingResult))

        private fun <T> purchasesUpdateErrorObservable(impl: BillingClientRxImpl, it: BillingEvent.PurchasesUpdateListenerError): Observable<T> =
            Observable.error(impl.billingErrorFactory.toBillingError(it.billingResult))

        /**
         * Only CONNECTED counts; CONNECTING, DISCONNECTED, CLOSED and any unknown value return
         * false, so operations wait rather than call a client that is mid-connection or closed.
         */
        private fun BillingClient.testBillingServiceIsConnected(): Boolean {
            return when (this.connectionState) {
                BillingClient.ConnectionState.DISCONNECTED -> false
                BillingClient.ConnectionState.CONNECTING -> false
                BillingClient.ConnectionState.CONNECTED -> true
                BillingClient.ConnectionState.CLOSED -> false
                else -> false
            }
        }

        /**
         * These type checks run before cast, which would otherwise throw ClassCastException on any
         * other event type.
         */
        @JvmStatic
        fun isSetupError(event: BillingEvent): Boolean = event is BillingEvent.SetupError

        @JvmStatic
        fun isPurchasesUpdatedEvent(event: BillingEvent): Boolean = event is BillingEvent.PurchasesUpdated

        @JvmStatic
        fun isPurchasesUpdateError(event: BillingEvent): Boolean = event is BillingEvent.PurchasesUpdateListenerError

        @JvmStatic
        fun getPurchasesFromUpdate(event: BillingEvent.PurchasesUpdated): List<Purchase> = event.purchases

        @JvmStatic
        fun isClientReady(client: BillingClient): Boolean = client.testBillingServiceIsConnected()

        /**
         * isOk and isDisconnected defer to BillingResultExt, so what counts as OK or as a
         * disconnect is decided there.
         */
        private val BillingResult.isOk: Boolean
            get() = BillingResultExt.isOk(this)

        private val BillingResult.isDisconnected: Boolean
            get() = BillingResultExt.isDisconnected(this)
    }
}
