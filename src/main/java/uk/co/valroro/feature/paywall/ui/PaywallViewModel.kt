/*
 * Runs a paywall screen. It loads a paywall and a premium flag once the network is available,
 * exposes them and the purchase flow as LiveData, and sends analytics and Sentry logs around each
 * purchase. loadAll starts both loads, and canPurchase combines their results. requestPurchase
 * fetches a fresh paywall, and then startPurchase either points to another plan through planEvents
 * or runs purchaseItem, whose callbacks post to purchaseResults. Saved-state arguments supply the
 * owned subscriptions and the source id and type that gate analytics. The Rx callbacks are
 * companion functions; all but mapError take the view model as an argument.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.MultiTierMode
import uk.co.valroro.feature.paywall.analytics.PaywallPayment
import uk.co.valroro.feature.paywall.analytics.PaywallView
import uk.co.valroro.feature.paywall.analytics.SentryPaywallLogger
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.refresh
import uk.co.valroro.feature.purchase.domain.PurchaseItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.event
import uk.co.valroro.lib.billingclient.BillingError
import uk.co.valroro.lib.rx.network.RxNetwork

@HiltViewModel
class PaywallViewModel @Inject internal constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getPaywall: GetPaywall,
    private val purchaseItem: PurchaseItem,
    private val paywallUIEntityMapper: PaywallUIEntity.Mapper,
    private val isPremiumApp: IsPremiumApp,
    private val rxNetwork: RxNetwork,
    @MultiTierMode private val multiTierMode: Boolean,
    private val analyticsClient: AnalyticsClient,
    private val sentryPaywallLogger: SentryPaywallLogger
) : ViewModel() {

    /**
     * Holds the latest paywall load outcome, posted from Rx threads: a success by onUiEntityReady,
     * a failure by onLoadFailed.
     */
    private val paywallLiveData = MutableLiveData<kotlin.Result<PaywallUIEntity>>()
    private val disposables = CompositeDisposable()
    /**
     * Starts out already disposed, so onCleared can dispose it even when no purchase was started;
     * startPurchase replaces it with the live subscription.
     */
    private var purchaseDisposable: Disposable = Disposables.disposed()

    private val purchaseResult = MutableLiveData<kotlin.Result<PurchasedItem<Paywall.Plan>>>()
    val purchaseResults: LiveData<kotlin.Result<PurchasedItem<Paywall.Plan>>> = purchaseResult

    /**
     * Carries no data: each Unit posted by startPurchase marks that a purchase is about to begin.
     */
    private val purchaseInProgress = MutableLiveData<Unit>()
    val purchaseInProgressState: LiveData<Unit> = purchaseInProgress

    private val connectedLiveData = SingleLiveData<Boolean>()
    private val premiumLiveData = SingleLiveData<Boolean>()

    /**
     * Emits only after both the premium flag and a paywall result exist. Each premium value
     * re-subscribes to paywallLiveData. A loaded paywall allows buying only when it is not
     * subscribed and the flag is true; a failed load falls back to the flag alone. Example:
     * premium true and subscribed true give false; premium true and a failed load give true.
     */
    val canPurchase: LiveData<Boolean> = premiumLiveData.switchMap { premium ->
        paywallLiveData.map { result ->
            result.fold(onSuccess = { !it.paywall.subscribed && premium }, onFailure = { premium })
        }
    }

    /**
     * Tells the screen which plan to show instead of buying, when startPurchase finds a current
     * plan or a different selected one.
     */
    private val planEvent = MutableLiveData<SingleUseEvent<Paywall.Plan>>()
    val planEvents: LiveData<SingleUseEvent<Paywall.Plan>> = planEvent

    /**
     * Reading this the first time subscribes to network changes through deferredAction; the lazy
     * value is built without locking.
     */
    val onNetworkConnected: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { deferredAction(this) }

    val paywallResults: LiveData<kotlin.Result<PaywallUIEntity>> = paywallLiveData

    /**
     * A missing saved-state array becomes an empty set, and duplicate ids collapse into one.
     */
    private fun getSubscriptions(): MutableSet<String> = savedStateHandle.get<Array<String>>(SUBSCRIPTIONS_KEY).orEmpty().toMutableSet()
    private fun getSourceId(): String? = savedStateHandle[SOURCE_ID_KEY]
    private fun getSourceType(): String? = savedStateHandle[SOURCE_TYPE_KEY]

    init {
        val sourceId = getSourceId()
        val sourceType = getSourceType()

        // A paywall view is reported only when both the source id and the source type are
        // non-blank.
        if (!sourceId.isNullOrBlank() && !sourceType.isNullOrBlank()) {
            analyticsClient.send(PaywallView(sourceId, sourceType))
        }
    }

    /**
     * Both loads wait for the network and run independently, so canPurchase fills in only once
     * both have posted.
     */
    fun loadAll() {
        fetchPaywall()
        loadPremiumConfig()
    }

    private fun refreshPaywall() {
        getPaywall.refresh()
    }

    /**
     * Only errors are handled here; success is already posted inside paywallSingle, so every
     * subscriber of paywallSingle updates paywallResults.
     */
    private fun fetchPaywall() {
        disposables.add(
            paywallSingle().subscribeBy(
                onError = { onLoadFailed(this, it) }
            )
        )
    }

    private fun fetchPaywallEntity(): Single<PaywallUIEntity> =
        getPaywall()
            .map { paywall: Paywall -> onPaywallLoaded(this, paywall) }

    private fun toUiEntity(paywall: Paywall): PaywallUIEntity {
        // Without multi tier mode only the first non-empty group of plans sharing a tier is kept.
        val paywallAdjusted = if (multiTierMode) paywall else {
            // groupBy keeps the order in which tier values first appear and never yields an empty
            // group, so this is the group of the first plan's tiers; with no plans it is an empty
            // list. Example: plans A(t1), B(t2), C(t1) leave [A, C].
            val availableTiers = paywall.plans.groupBy { it.tiers }.values.firstOrNull { it.isNotEmpty() }.orEmpty()
            paywall.copy(plans = availableTiers)
        }

        // The mapper also receives the owned subscription ids from saved state.
        return paywallUIEntityMapper(paywallAdjusted, getSubscriptions())
    }

    /**
     * Fetches only after the network is available, then posts the entity as a success before
     * handing it to the subscriber.
     */
    private fun paywallSingle(): Single<PaywallUIEntity> =
        rxNetwork.waitForNetwork().andThen(
            fetchPaywallEntity()
                .doOnSuccess { onUiEntityReady(this, it) }
        )

    private fun loadPremiumConfig() {
        // Reads the premium flag on the io scheduler after the network is up. Any failure is
        // logged and turned into false by mapError, so the subscriber needs no error handler and
        // premiumLiveData always gets a value.
        disposables.add(
            rxNetwork.waitForNetwork()
                .andThen(isPremiumApp())
                .subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it, "Failed to load isPremiumApp config") }
                .onErrorReturn { mapError(it) }
                .subscribeBy(
                    onSuccess = { onPurchaseResult(this, it) }
                )
        )
    }

    /**
     * Sends the plan's name, product id, currency and price in micros, under the same non-blank
     * source rule as the view event in init.
     */
    private fun trackPayment(plan: Paywall.Plan, eventName: String) {
        val sourceId = getSourceId()
        val sourceType = getSourceType()
        if (!sourceId.isNullOrBlank() && !sourceType.isNullOrBlank()) {
            analyticsClient.send(
                PaywallPayment(
                    eventName,
                    sourceId,
                    sourceType,
                    plan.name,
                    plan.productId,
                    plan.priceCurrencyCode,
                    plan.priceMicros
                )
            )
        }
    }

    /**
     * A plan marked current wins: it is sent on planEvents and nothing is bought. Otherwise, a
     * selected plan that differs from the requested one is sent instead. A purchase starts only
     * when there is no current plan and the selection is empty or matches.
     */
    private fun startPurchase(activity: Activity, paywall: Paywall, plan: Paywall.Plan) {

        val currentPlan = paywall.plans.find { it.current }
        val selectedPlan = paywall.selected()

        // The also block returns from startPurchase right after the event is posted.
        if (currentPlan != null) planEvent.event(currentPlan).also { return }
        if (selectedPlan != null && !with(PlanExt) { selectedPlan.isSamePlan(plan) }) planEvent.event(selectedPlan).also { return }

        purchaseInProgress.postValue(Unit)
        // Callbacks reach the view model through this reference. It is cleared on dispose,
        // completion or error, after which they no longer post results or refresh through it.
        val weakReference = WeakReference(this)
        // The subscription is held apart from disposables. Subscribing logs and tracks the start,
        // each emitted item posts a success, completion tracks the finished payment, and an error
        // posts a failure.
        purchaseDisposable = purchaseItem(activity, plan, paywall).doOnSubscribe { onPlanPurchaseSubscribe(this, plan, it) }
            .doOnDispose { weakReference.clear() }
            .subscribeBy(
                onComplete = { launchPlanPurchase(this, plan, weakReference) },
                onError = { onPlanError(plan, weakReference, this, it) },
                onNext = { item -> onItemPurchased(this, weakReference, item) }
            )
    }

    @VisibleForTesting
    public override fun onCleared() {
        // Stops the loads and the network watcher, then the purchase, then calls refresh on
        // getPaywall.
        disposables.clear()
        purchaseDisposable.dispose()
        refreshPaywall()
    }

    /**
     * Fetches a fresh paywall before buying, so startPurchase checks current and selected plans
     * against new data; a failed fetch is posted to paywallResults like a failed load.
     */
    fun requestPurchase(activity: Activity, plan: Paywall.Plan) {
        disposables.add(
            paywallSingle().subscribeBy(
                onSuccess = { onPlanSelected(this, activity, plan, it) },
                onError = { onPurchaseFailed(this, it) }
            )
        )
    }

    /**
     * Keys for the arguments read from SavedStateHandle.
     */
    companion object {
        const val SUBSCRIPTIONS_KEY = "KEY_ARG_SUBSCRIPTIONS"
        const val SOURCE_ID_KEY = "KEY_ARG_SOURCE_ID"
        const val SOURCE_TYPE_KEY = "KEY_ARG_SOURCE_TYPE"

        /**
         * Posts the error to paywallResults, which makes canPurchase fall back to the premium flag
         * alone.
         */
        @JvmStatic
        fun onLoadFailed(viewModel: PaywallViewModel, error: Throwable): Any {
            viewModel.paywallLiveData.postValue(kotlin.Result.failure(error))
            Timber.e(error, "Failed to get fresh paywall")
            return Unit
        }

        /** A fresh paywall fetched before buying could not be had: the same as a failed load. */
        @JvmStatic
        fun onPurchaseFailed(viewModel: PaywallViewModel, error: Throwable): Any = onLoadFailed(viewModel, error)

        /** The network state. */
        @JvmStatic
        fun onLoadingChanged(viewModel: PaywallViewModel, connected: Boolean): Any {
            viewModel.connectedLiveData.postValue(connected)
            return Unit
        }

        /** The premium flag: whether this app sells plans at all. */
        @JvmStatic
        fun onPurchaseResult(viewModel: PaywallViewModel, premium: Boolean): Any {
            viewModel.premiumLiveData.postValue(premium)
            return Unit
        }

        @JvmStatic
        fun onUiEntityReady(viewModel: PaywallViewModel, entity: PaywallUIEntity): Any {
            viewModel.paywallLiveData.postValue(kotlin.Result.success(entity))
            return Unit
        }

        /**
         * Called from the map step in fetchPaywallEntity.
         */
        @JvmStatic
        fun onPaywallLoaded(viewModel: PaywallViewModel, paywall: Paywall): PaywallUIEntity = viewModel.toUiEntity(paywall)

        /** Starts watching the network on first use of onNetworkConnected. */
        @JvmStatic
        fun deferredAction(viewModel: PaywallViewModel): LiveData<Boolean> {
            // The subscription joins disposables, so onCleared stops it; each connectivity value
            // goes to connectedLiveData, and errors are only logged.
            viewModel.disposables += viewModel.rxNetwork.observe()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onNext = { onLoadingChanged(viewModel, it) },
                    onError = { Timber.e(it, "onNetworkConnected") }
                )
            return viewModel.connectedLiveData
        }

        /** A failed premium-config load counts as not premium. */
        @JvmStatic
        fun mapError(error: Throwable): Boolean = false

        /**
         * Receives the freshly fetched entity from requestPurchase and checks the purchase against
         * its paywall.
         */
        @JvmStatic
        fun onPlanSelected(viewModel: PaywallViewModel, activity: Activity, plan: Paywall.Plan, entity: PaywallUIEntity): Any {
            viewModel.startPurchase(activity, entity.paywall, plan)
            return Unit
        }

        /**
         * Runs when the purchase stream completes. It logs the finish, tracks and refreshes only
         * while the reference still holds the view model, then clears the reference.
         */
        @JvmStatic
        fun launchPlanPurchase(viewModel: PaywallViewModel, plan: Paywall.Plan, weakReference: WeakReference<PaywallViewModel>): Any {
            viewModel.sentryPaywallLogger.logFinishedPurchase(plan)
            weakReference.get()?.trackPayment(plan, "paywall-payment-complete")
            weakReference.get()?.refreshPaywall()
            weakReference.clear()
            return Unit
        }

        /**
         * Logs the error, then posts the failure and refreshes through the weak reference before
         * clearing it. The Sentry cancellation log is sent only when BillingError.checkError
         * returns true for the error.
         */
        @JvmStatic
        fun onPlanError(plan: Paywall.Plan, weakReference: WeakReference<PaywallViewModel>, viewModel: PaywallViewModel, error: Throwable): Any {
            Timber.e(error, "Failed to purchase item $plan")
            weakReference.get()?.let { model ->
                model.purchaseResult.postValue(kotlin.Result.failure(error))
                model.refreshPaywall()
            }
            weakReference.clear()
            if (BillingError.checkError(error)) {
                viewModel.sentryPaywallLogger.logCancelledPurchase(plan)
            }
            return Unit
        }

        /**
         * Can run more than once per purchase: the reference is not cleared here, so each item is
         * posted as its own success.
         */
        @JvmStatic
        fun onItemPurchased(viewModel: PaywallViewModel, weakReference: WeakReference<PaywallViewModel>, item: PurchasedItem<Paywall.Plan>): Any {
            viewModel.sentryPaywallLogger.logInProgressPurchase(item)
            weakReference.get()?.purchaseResult?.postValue(kotlin.Result.success(item))
            return Unit
        }

        /**
         * Runs when the purchase is subscribed, before any billing callback: it logs the start to
         * Sentry and sends the start payment event.
         */
        @JvmStatic
        fun onPlanPurchaseSubscribe(viewModel: PaywallViewModel, plan: Paywall.Plan, disposable: Disposable): Any {
            viewModel.sentryPaywallLogger.logStartedPurchase(plan)
            viewModel.trackPayment(plan, "paywall-payment-start")
            return Unit
        }
    }
}
