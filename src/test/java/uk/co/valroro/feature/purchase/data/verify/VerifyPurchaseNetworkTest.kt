/*
 * Runs VerifyPurchaseNetwork against the stub backend, with one Retrofit client per signed-in
 * member, to show how the server's answers reach the caller. The same purchase token is verified
 * by two members and by a signed-out client. Each attempt goes through a freshly built verifier.
 */
package uk.co.valroro.feature.purchase.data.verify

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseError
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Verify purchase job: a Play purchase is verified by the server for its buyer; another account's attempt comes back as the exclusive-purchase error, other failures unchanged. */
class VerifyPurchaseNetworkTest {

    private val backend = Backend.start("{}")
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    private fun verifierFor(email: String?) = accounts.retrofit(email).let { retrofit ->
        VerifyPurchaseNetwork(VerifyPurchaseDto.Factory(), VerifyPurchaseErrorFactory(), Provider { retrofit })
    }

    @Test
    fun aPurchaseIsVerifiedForItsBuyerOnly() {
        listOf("ann@example.com", "bo@example.com").forEach(accounts::register)
        val purchase = Purchase("""{"packageName":"uk.co.valroro","productId":"gold","purchaseToken":"token-1","purchaseState":1}""", "signature")

        verifierFor("ann@example.com").verify(purchase, BillingClient.ProductType.SUBS).blockingAwait()
        // A second verification by the same buyer also has to complete.
        verifierFor("ann@example.com").verify(purchase, BillingClient.ProductType.SUBS).blockingAwait()

        // Completable.blockingGet returns the error instead of throwing, and null on success, so
        // the refusal can be cast and inspected.
        val refused = verifierFor("bo@example.com").verify(purchase, BillingClient.ProductType.SUBS).blockingGet() as VerifyPurchaseError
        assertEquals(VerifyPurchaseError.Kind.EXCLUSIVE_PURCHASE, refused.kind)
        assertEquals(purchase, refused.purchase)

        // A null e-mail gives a client with no session, and the server's 403 is passed on as the
        // raw HttpException.
        val signedOut = verifierFor(null).verify(purchase, BillingClient.ProductType.INAPP).blockingGet()
        assertTrue(signedOut is HttpException && signedOut.code() == 403)
    }
}
