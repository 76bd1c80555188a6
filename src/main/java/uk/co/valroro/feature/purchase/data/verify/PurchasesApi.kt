package uk.co.valroro.feature.purchase.data.verify

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

/** Server-side verification of Google Play purchases. */
interface PurchasesApi {
    @POST("/api/v1/purser/google_purchases")
    fun verify(@Body body: VerifyPurchaseDto): Completable
}
