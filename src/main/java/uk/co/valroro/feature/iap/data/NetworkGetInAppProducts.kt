/*
 * Loads the in-app products for a named product group by asking the backend which product ids it
 * holds and whether each is consumable, then asking the billing client for those ids' details and
 * merging both into InAppProduct values. invoke creates a fresh billing client and API per call,
 * runs the request on the io scheduler and passes the response to queryProductDetails, closing the
 * client on success, error or dispose. An empty id list ends early with an empty result and no
 * billing query.
 */
package uk.co.valroro.feature.iap.data

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.gson.annotations.SerializedName
import dagger.Binds
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import timber.log.Timber
import uk.co.valroro.feature.iap.domain.GetInAppProducts
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.billingclient.BillingClientRx

class NetworkGetInAppProducts @Inject constructor(
    private val billingClientFactory: BillingClientRx.Factory,
    private val retrofit: Provider<Retrofit>
) : GetInAppProducts {
    override fun invoke(productName: String): Single<List<InAppProduct>> {
        val billingClient = billingClientFactory.create()
        val api = retrofit.get().create(Api::class.java)

        return api.getAndroidProducts(productName)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { onProductsSubscribe(productName, it) }
            .flatMap { queryProductDetails(productName, billingClient, it) }
            // Close the billing client however the request ends
            .doOnDispose { billingClient.close() }
            .doOnSuccess { billingClient.close() }
            .doOnError { billingClient.close() }
    }

    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module {
        @Reusable
        @Binds
        abstract fun bindGetInAppProducts(implementation: NetworkGetInAppProducts): GetInAppProducts
    }

    interface Api {
        /**
         * The productName given to invoke fills the {product_name} path segment.
         */
        @GET("/api/v1/purser/products/{product_name}/android_products")
        fun getAndroidProducts(
            @Path("product_name") productName: String
        ): Single<AndroidProductsDto>

        data class AndroidProductsDto(
            @SerializedName("android_products")
            val androidProducts: List<Item>? = null,
            @SerializedName("name")
            val name: String? = null
        ) {
            // Builds a productId to consumable map, for example items (a, null), (b, true) and
            // (null, false) give {a=false, b=true}; a null product list gives an empty map, and a
            // repeated id keeps its last flag because toMap lets later pairs win.
            fun toProductPriceMap() =
                (androidProducts?.toMutableList() ?: emptyList())
                    .mapNotNull {
                        // A null productId makes this whole expression null, so mapNotNull drops
                        // that item; a null consumable counts as false.
                        it.productId?.to(it.consumable ?: false)
                    }
                    .toMap()

            data class Item(
                @SerializedName("product_id")
                val productId: String? = null,
                @SerializedName("consumable")
                val consumable: Boolean? = null
            )
        }
    }

    companion object {
        @JvmStatic
        fun queryProductDetails(
            productName: String,
            billingClient: BillingClientRx,
            response: Api.AndroidProductsDto
        ): Single<List<InAppProduct>> =
            response.toProductPriceMap().run {
                // Also true when androidProducts was null or every item lacked a productId.
                if (keys.isEmpty()) {
                    Timber.d("Received empty list of productIds for $productName")
                    Single.just(emptyList())
                } else {
                    // Every id is requested as an INAPP product, and the returned details are
                    // paired with this same map so each keeps its consumable flag.
                    billingClient.queryProductDetails(
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                keys.map { productId ->
                                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()
                                }
                            )
                            .build()
                    ).map { mapProductDetails(this, it) }
                }
            }

        @JvmStatic
        fun mapProductDetails(productPriceMap: Map<*, *>, productDetails: List<*>): List<InAppProduct> {
            // The casts assume the caller passes ProductDetails and a String to Boolean map, as
            // queryProductDetails does.
            @Suppress("UNCHECKED_CAST")
            return (productDetails as List<ProductDetails>).toInAppProducts(productPriceMap as Map<String, Boolean>)
        }

        private fun List<ProductDetails>.toInAppProducts(productPriceMap: Map<String, Boolean>): List<InAppProduct> = map {
            // The price is null when a product has no one-time offer details, and an id missing
            // from the map is treated as not consumable.
            InAppProduct(
                it.productId,
                it.title,
                it.name,
                it.oneTimePurchaseOfferDetails?.formattedPrice,
                productPriceMap[it.productId] ?: false
            )
        }

        @JvmStatic
        fun onProductsSubscribe(productName: String, it: Disposable) = Timber.d("Loading product $productName")

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
            function(value)
        }

        /**
         * Applies the given function to the value and returns its result, the same as
         * mapProductConfiguration below.
         */
        @JvmStatic
        fun mapProducts(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        @JvmStatic
        fun mapProductConfiguration(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)
    }
}
