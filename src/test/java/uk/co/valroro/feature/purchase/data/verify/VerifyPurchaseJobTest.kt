package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.internal.FacebookInitProvider
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.R
import uk.co.valroro.ScheduledWork
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.ui.startup.StartupActivity
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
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
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(File("stubs/backend/community.json").readText(), URI(application.getString(R.string.disciple_server)).port)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "uk.co.valroro.FacebookInitProvider")
        ScheduledWork.install(application)
    }

    @After
    fun stop() = backend.close()

    private fun node(tag: String) = compose.onNode(hasTestTag("uk.co.valroro:id/$tag"))

    private fun waitFor(tag: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasTestTag("uk.co.valroro:id/$tag")).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun `a scheduled verification confirms the member's purchase with the server, then on Play`() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        accounts.register("bo@example.com")
        ActivityScenario.launch(StartupActivity::class.java).use {
            waitFor("getstarted")
            node("getstarted").performClick()
            waitFor("log_in")
            node("email").performTextInput("ann@example.com")
            node("password").performTextInput("secret123")
            node("log_in").performClick()
            waitFor("update_username_edit_text")
        }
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
