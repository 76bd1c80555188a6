package uk.co.valroro.feature.analytics

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.children
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.FacebookInitProvider
import java.io.File
import java.net.URI
import org.junit.After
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
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/**
 * Analytics upload in the started app: a member who opens a post from the home feed records the
 * post's view; the upload the app schedules for it (SendBatchEventsRxWorker, made by the app's
 * WorkManager set-up) runs and the event reaches the community's collector.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsUploadJobTest {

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

    private fun shown(view: View): Sequence<View> =
        if (!view.isShown) emptySequence()
        else sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::shown) ?: emptySequence())

    @Test
    fun `a post opened from the feed is counted by the community's collector`() {
        val accounts = SignedIn(backend)
        accounts.register("bob@example.com")
        accounts.register("ann@example.com")
        accounts.call("bob@example.com", "/api/v1/posts", """{"wall":"community","content":"Glaze day"}""")
        ActivityScenario.launch(StartupActivity::class.java).use {
            waitFor("getstarted")
            node("getstarted").performClick()
            waitFor("log_in")
            node("email").performTextInput("ann@example.com")
            node("password").performTextInput("secret123")
            node("log_in").performClick()
            waitFor("update_username_edit_text")
        }
        ActivityScenario.launch(MainActivity.EntryPoint::class.java).use { main ->
            compose.waitUntil(10_000) {
                var tapped = false
                main.onActivity {
                    tapped = shown(it.window.decorView).filterIsInstance<WallWidget>()
                        .firstOrNull { card -> shown(card).any { v -> v is TextView && v.text.toString() == "Glaze day" } }
                        ?.performClick() == true
                }
                tapped
            }
            // the view is stored, then its upload scheduled; once due, it runs
            awaitMain { ScheduledWork.runDue(application).isNotEmpty() }
            awaitMain { backend.analyticsEventNames().isNotEmpty() }
        }
        assertTrue(backend.analyticsEventNames().toString(), "post-detail-view" in backend.analyticsEventNames())
    }
}
