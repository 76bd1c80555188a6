/*
 * Builds a Paywall in stages. The Retrofit paywall DTO and the first startup value are fetched
 * together. Then the DTO's Android product IDs are queried as subscription product details, then
 * the active subscription purchases are queried, and PaywallMapper combines all four. Each invoke
 * opens its own billing client and closes it however the chain ends. Three billing error codes
 * become empty lists, so the paywall is still built without product details or purchases; any
 * other error fails the whole Single. The companion functions only forward to private members,
 * taking the instance as an explicit argument.
 */
package uk.co.valroro.feature.paywall.data

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsParams.Product
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.billingclient.BillingError

class GetPaywallNetwork @Inject internal constructor(
    private val retrofit: Provider<Retrofit>,
    private val billingClientFactory: BillingClientRx.Factory,
    private val paywallMapper: PaywallMapper,
    private val observeStartup: ObserveStartup
) : GetPaywall {

    override fun invoke(): Single<Paywall> {
        // This client is used by both billing queries in this chain and closed by the callbacks at
        // the end.
        val billingClient: BillingClientRx = billingClientFactory.create()

        // Only the first startup emission is used; if the stream completes without emitting,
        // firstOrError fails and so does the zip.
        val startup = observeStartup()
            .take(1)
            .firstOrError()

        // Defer waits until subscription to create the API and start the request; if either source
        // fails, the zip fails with that error.
        return Single.zip(
            Single.defer { fetchPaywallSource(this) },
            startup
        ) { dto, start -> dto to start }
            .flatMap { pair -> loadProductDetailsSource(this, billingClient, pair) }
            .doOnDispose { billingClient.close() }
            .doOnSuccess { billingClient.close() }
            .doOnError { billingClient.close() }
    }

    private fun createPaywallApi(): PaywallApi {
        // The Retrofit instance is taken from the Provider on every call, not stored in a field.
        return retrofit.get().create(PaywallApi::class.java)
    }

    private fun fetchPaywall(): Single<PaywallDto> {
        return createPaywallApi().getPaywall()
    }

    private fun loadProductDetails(
        billingClient: BillingClientRx,
        dto: PaywallDto,
        startup: Startup
    ): SingleSource<Paywall> = queryProductDetails(
        rx = billingClient,
        dto.androidProductIds
    ).flatMap { productDetails -> queryProducts(this, billingClient, dto, startup, productDetails) }

    private fun loadPurchases(
        billingClient: BillingClientRx,
        dto: PaywallDto,
        startup: Startup,
        productDetails: List<ProductDetails>
    ): SingleSource<Paywall> = queryActivePurchases(
        rx = billingClient
    )
        .map { purchases -> mapPaywall(this, dto, productDetails, startup, purchases) }

    private fun assemblePaywall(
        dto: PaywallDto,
        purchases: List<Purchase>,
        productDetails: List<ProductDetails>,
        startup: Startup,
    ): Paywall =
        paywallMapper.toPaywall(
            dto = dto,
            productList = productDetails,
            startup = startup,
            purchases = purchases
        )

    /**
     * Every error is logged first, including ones that handleBillingError later turns into an
     * empty list.
     */
    private fun <T : Any> Single<List<T>>.withErrorFallback(): Single<List<T>> = this
        .doOnError(::logError)
        .onErrorResumeNext(::handleBillingError)

    private fun logError(e: Throwable) {
        Timber.e(e)
    }

    private fun <T : Any> handleBillingError(fatal: Throwable): SingleSource<List<T>> =
        when {
            // Errors that are not BillingError, such as network failures, are always rethrown. For
            // example, a BillingError with code BILLING_UNAVAILABLE becomes an empty list, while
            // any other code is rethrown.
            fatal !is BillingError -> Single.error(fatal)
            else -> when (fatal.code) {
                // skip on these types of error.
                BillingError.Code.SERVICE_UNAVAILABLE,
                BillingError.Code.FEATURE_NOT_SUPPORTED,
                BillingError.Code.BILLING_UNAVAILABLE -> Single.just(emptyList())

                // we need to rethrow on other errors.
                else -> Single.error(fatal)
            }
        }

    private fun queryProductDetails(
        rx: BillingClientRx,
        productIds: List<String>
    ): Single<List<ProductDetails>> = when {
        // With no product IDs the billing client is not called at all and the result is an empty
        // list.
        productIds.isEmpty() -> Single.just(emptyList())
        else ->
            rx.queryProductDetails(
                QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(productIds.map { productId ->
                        Product
                            .newBuilder()
                            .setProductId(productId)
                            .setProductType(ProductType.SUBS)
                            .build()
                    })
                    .build()
            )
    }.withErrorFallback()

    private fun queryActivePurchases(
        rx: BillingClientRx
    ): Single<List<Purchase>> = rx
        .queryPurchases(
            QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
        )
        .withErrorFallback()

    /**
     * Each function takes the instance explicitly and calls one private member of it; JvmStatic
     * and JvmName give each one a fixed static name on the JVM.
     */
    companion object {
        @JvmStatic
        @JvmName("fetchPaywallSource")
        internal fun fetchPaywallSource(network: GetPaywallNetwork): Single<PaywallDto> = network.fetchPaywall()

        @JvmStatic
        @JvmName("loadProductDetailsSource")
        internal fun loadProductDetailsSource(
            network: GetPaywallNetwork,
            billingClient: BillingClientRx,
            paywallAndStartup: Pair<PaywallDto, Startup>,
        ): SingleSource<Paywall> =
            network.loadProductDetails(billingClient, paywallAndStartup.first, paywallAndStartup.second)

        @JvmStatic
        @JvmName("queryProducts")
        internal fun queryProducts(
            network: GetPaywallNetwork,
            billingClient: BillingClientRx,
            dto: PaywallDto,
            startup: Startup,
            productDetails: List<ProductDetails>,
        ): SingleSource<Paywall> = network.loadPurchases(
            billingClient = billingClient,
            dto = dto,
            startup = startup,
            productDetails = productDetails
        )

        @JvmStatic
        @JvmName("mapPaywall")
        internal fun mapPaywall(
            network: GetPaywallNetwork,
            dto: PaywallDto,
            productDetails: List<ProductDetails>,
            startup: Startup,
            purchases: List<Purchase>,
        ): Paywall = network.assemblePaywall(
            dto = dto,
            purchases = purchases,
            productDetails = productDetails,
            startup = startup
        )
    }
}
