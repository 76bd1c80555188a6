package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.ScheduledWork
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.billing.PlayBillingShadow

/**
 * Background purchase verification in the started app: for a signed-in member who owns a Play
 * subscription, the job the app schedules (VerifyPurchaseJobScheduler, as a completed purchase
 * does) runs, has the server verify the purchase for that member, then acknowledges it on Play.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyPurchaseJobTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var app: StartedApp

    @Before
    fun start() {
        app = StartedApp(compose)
        ScheduledWork.install(application)
    }

    @After
    fun stop() = app.close()

    @Test
    fun `a scheduled verification confirms the member's purchase with the server, then on Play`() {
        val accounts = app.accounts
        accounts.register("ann@example.com")
        accounts.register("bo@example.com")
        app.logIn("ann@example.com")
        PlayBillingShadow.own(Purchase("""{"packageName":"uk.co.valroro","productId":"gold","purchaseToken":"token-1","purchaseState":1,"acknowledged":false}""", "signature"))
        val input = VerifyPurchaseJob.Input("gold", BillingClient.ProductType.SUBS)

        VerifyPurchaseJobScheduler(application).enqueue(input)
        awaitMain { ScheduledWork.runDue(application).isNotEmpty() }
        val work = { WorkManager.getInstance(application).getWorkInfosForUniqueWork(input.key).get().single() }
        awaitMain { work().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        assertEquals(setOf("token-1"), PlayBillingShadow.acknowledged())
        // the server now holds the purchase as ann's: another member's verification is refused
        val refused = accounts.call("bo@example.com", "/api/v1/purser/google_purchases",
            """{"package_name":"uk.co.valroro","subscription_id":"gold","token":"token-1"}""")
        assertTrue(refused, "exclusive" in refused)
    }
}
