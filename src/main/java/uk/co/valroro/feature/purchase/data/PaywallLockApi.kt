/*
 * Retrofit calls for the payment lock: POST creates it, GET reads it and DELETE removes it at one
 * path, as RxJava types.
 */
package uk.co.valroro.feature.purchase.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/** The member's payment lock on the server. */
interface PaywallLockApi {
    @POST("/api/v1/purser/payment_ticket")
    fun createPaymentLock(@Body data: PaymentTicketDataDto): Single<PaymentTicketResponseDto>

    @GET("/api/v1/purser/payment_ticket")
    fun getPaymentLock(): Single<PaymentTicketResponseDto>

    @DELETE("/api/v1/purser/payment_ticket")
    fun removePaymentLock(): Completable

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        /**
         * The leading slash makes each path resolve from the host root of Retrofit's base URL,
         * ignoring any path the base URL has.
         */
        @Provides
        fun paywallLockApi(retrofit: Retrofit): PaywallLockApi = retrofit.create(PaywallLockApi::class.java)
    }
}
