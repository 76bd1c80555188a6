/*
 * Sends a purchase to the backend for verification and reshapes its failures. verify builds a
 * request body from the purchase and product type and calls the Retrofit PurchasesApi on the IO
 * scheduler. Every error is then routed through mapHttpError. An HTTP 400 with a readable error
 * body is offered to VerifyPurchaseErrorFactory, while other errors pass through unchanged.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.Purchase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.HttpException
import retrofit2.Retrofit
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase

internal class VerifyPurchaseNetwork @Inject constructor(
    private val requestBodyFactory: VerifyPurchaseDto.Factory,
    private val verifyPurchaseErrorFactory: VerifyPurchaseErrorFactory,
    private val retrofit: Provider<Retrofit>
) : VerifyPurchase {

    /**
     * Retrofit is taken from the Provider on each call rather than at injection time.
     */
    override fun verify(purchase: Purchase, productType: String): Completable =
        retrofit.get().create(PurchasesApi::class.java)
            .verify(requestBodyFactory.create(purchase, productType))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { throwable -> mapVerifyError(this, purchase, throwable) }

    /**
     * A missing response, body or stream falls back to the original HttpException, as does a null
     * result from the error factory.
     */
    private fun parseErrorResponse(e: HttpException, purchase: Purchase): Throwable {
        val response = e.response() ?: return e
        val errorBody = response.errorBody() ?: return e
        val errorStream = errorBody.charStream() ?: return e
        return verifyPurchaseErrorFactory.mapError(purchase, errorStream, e) ?: e
    }

    private fun mapHttpError(purchase: Purchase, throwable: Throwable): Completable {
        var e = throwable
        if (e is HttpException) {
            // For example, code 400 goes to parseErrorResponse, while 401 or 500 keeps the
            // HttpException as it is. Errors that are not HTTP errors skip this block entirely.
            e = if (HttpURLConnection.HTTP_BAD_REQUEST == e.code()) {
                parseErrorResponse(e, purchase)
            } else {
                e
            }
        }
        return Completable.error(e)
    }

    companion object {
        /**
         * Gives the error lambda in verify a static entry to the private mapHttpError through an
         * explicit instance.
         */
        @JvmStatic
        fun mapVerifyError(network: VerifyPurchaseNetwork, purchase: Purchase, throwable: Throwable): Completable =
            network.mapHttpError(purchase, throwable)
    }
}
