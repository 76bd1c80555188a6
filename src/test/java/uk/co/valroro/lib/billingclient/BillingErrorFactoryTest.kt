/*
 * Checks how BillingErrorFactory maps billing response codes to BillingError codes.
 */
package uk.co.valroro.lib.billingclient

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import org.junit.Assert.assertEquals
import org.junit.Test

class BillingErrorFactoryTest {

    /**
     * Builds a BillingResult carrying only a response code and converts it with a new factory.
     */
    private fun errorFor(responseCode: Int) =
        BillingErrorFactory().toBillingError(BillingResult.newBuilder().setResponseCode(responseCode).build())

    @Test
    fun `a cancelled purchase is told apart, an unlisted response code is fatal`() {
        assertEquals(BillingError.Code.USER_CANCELED, errorFor(BillingResponseCode.USER_CANCELED).code)
        // ERROR stands for a code the factory has no special case for, and it maps to FATAL.
        assertEquals(BillingError.Code.FATAL, errorFor(BillingResponseCode.ERROR).code)
    }
}
