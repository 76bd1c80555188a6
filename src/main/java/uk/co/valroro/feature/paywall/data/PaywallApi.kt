package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import retrofit2.http.GET

internal interface PaywallApi {
    @GET("/api/v1/purser/paywall")
    fun getPaywall(): Single<PaywallDto>
}

/** The member's one-time products bought through the server (purser). */
internal interface PurserApi {
    @GET("/api/v1/purser/owned_products")
    fun ownedProducts(): Single<OwnedProductsDto>
}
