/*
 * Checks PaywallActivity.Contract.parseResult. With RESULT_OK, a non-blank purchase token gives
 * Success even when an error message is also present, and a blank token falls through to Error
 * with the message. RESULT_CANCELED gives Cancelled even when a token is present.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** How the paywall's activity result becomes a PaywallNavigation.Result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallActivityContractTest {

    private val contract = PaywallActivity.Contract()

    private fun intent(token: String?, error: String?) = Intent()
        .putExtra(PaywallActivity.EXTRA_PURCHASE_TOKEN, token)
        .putExtra(PaywallActivity.EXTRA_ERROR_MESSAGE, error)

    @Test
    fun `a token wins over an error, and a blank token counts as absent`() {
        assertEquals(PaywallNavigation.Result.Success("tok"), contract.parseResult(Activity.RESULT_OK, intent("tok", "failed")))
        // " " is blank, so the token counts as absent and the error message is returned.
        assertEquals(PaywallNavigation.Result.Error("failed"), contract.parseResult(Activity.RESULT_OK, intent(" ", "failed")))
    }

    @Test
    fun `any other result code is a cancel, whatever the extras`() {
        assertEquals(PaywallNavigation.Result.Cancelled, contract.parseResult(Activity.RESULT_CANCELED, intent("tok", null)))
    }
}
