/*
 * Loads the in-app products for the product name in its SavedStateHandle and runs purchases of
 * them, exposing both as LiveData for BuyInAppProductDialogFragment. The products LiveData starts
 * the query through deferredAction the first time it is read. A purchase started by buy posts each
 * step, or its failure, to purchaseResults on the main thread. All Rx subscriptions go into one
 * CompositeDisposable that onCleared clears.
 */
package uk.co.valroro.feature.iap.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem
import uk.co.valroro.feature.purchase.domain.PurchasedItem

/**
 * The in-app products sold under one product name (the dialog's argument) and the purchase of one
 * of them.
 */
@HiltViewModel
class BuyInAppProductViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getInAppProducts: GetInAppProducts,
    private val purchaseInAppItem: PurchaseInAppItem,
) : ViewModel() {

    /**
     * A query that returns no products is a Success with an empty list, not a Failure.
     */
    sealed class ProductQueryResult {
        data class Success(val products: List<InAppProduct>) : ProductQueryResult()

        data class Failure(val error: Throwable) : ProductQueryResult()
    }

    /**
     * Holds the product query and every purchase started by buy; onCleared disposes them all.
     */
    private val disposables = CompositeDisposable()

    private val productsSource = MutableLiveData<ProductQueryResult>()

    /** The products are queried on first access. */
    val products: LiveData<ProductQueryResult> by lazy(LazyThreadSafetyMode.NONE) { deferredAction(this) }

    /**
     * Each purchase step replaces the value, so an observer that attaches late sees only the
     * latest step or failure.
     */
    private val purchaseSource = MutableLiveData<Result<PurchasedItem<InAppProduct>>>()
    val purchaseResults: LiveData<Result<PurchasedItem<InAppProduct>>> = purchaseSource

    /** The purchase callbacks reach the view model only through a weak reference. */
    fun buy(activity: Activity, product: InAppProduct) {
        // If the view model has been collected by the time a step arrives, that step is dropped
        // without notice.
        val reference = WeakReference(this)
        // Each call adds a new subscription; an earlier purchase is not cancelled and keeps
        // posting to the same LiveData.
        disposables += purchaseInAppItem.observePurchase(activity, product)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { item -> reference.get()?.purchaseSource?.value = Result.success(item) },
                onError = { error -> onPurchaseError(product, reference, error) },
            )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        const val PRODUCT_NAME_KEY = "KEY_ARG_IN_APP_PRODUCT"

        @JvmStatic
        fun deferredAction(viewModel: BuyInAppProductViewModel): LiveData<ProductQueryResult> {
            // A missing argument becomes an empty name here instead of throwing.
            val productName = viewModel.savedStateHandle.get<String>(PRODUCT_NAME_KEY).orEmpty()
            // Mapping runs before observeOn, and results are assigned through value, which
            // LiveData allows only on the main thread.
            viewModel.disposables += viewModel.getInAppProducts(productName)
                .map { productsFrom(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { viewModel.productsSource.value = it },
                    onError = { error ->
                        Timber.e(error, "Failed to load in-app products $productName")
                        viewModel.productsSource.value = ProductQueryResult.Failure(error)
                    },
                )
            // Returned at once while still empty, and filled when the query finishes; the lazy
            // delegate makes this run once per view model.
            return viewModel.productsSource
        }

        /**
         * Elements that are not InAppProduct are dropped; for example, a list of three items with
         * one foreign item gives a Success with two products.
         */
        @JvmStatic
        fun productsFrom(products: List<*>): ProductQueryResult =
            ProductQueryResult.Success(products.filterIsInstance<InAppProduct>())

        @JvmStatic
        fun onPurchaseError(product: InAppProduct, reference: WeakReference<*>, error: Throwable): Any {
            Timber.e(error, "Failed to purchase $product")
            (reference.get() as? BuyInAppProductViewModel)?.purchaseSource?.value = Result.failure(error)
            return Unit
        }

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun mapPurchaseResult(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)
    }
}
