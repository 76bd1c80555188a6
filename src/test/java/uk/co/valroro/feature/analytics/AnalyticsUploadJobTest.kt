package uk.co.valroro.feature.analytics

import android.app.Application
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.ScheduledWork
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.stubs.backend.StartedApp
import uk.co.valroro.stubs.backend.shown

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
    private lateinit var app: StartedApp

    @Before
    fun start() {
        app = StartedApp(compose)
        ScheduledWork.install(application)
    }

    @After
    fun stop() = app.close()

    @Test
    fun `a post opened from the feed is counted by the community's collector`() {
        app.accounts.register("bob@example.com")
        app.accounts.register("ann@example.com")
        app.accounts.call("bob@example.com", "/api/v1/posts", """{"wall":"community","content":"Glaze day"}""")
        app.signIn("ann@example.com").use { main ->
            compose.waitUntil(10_000) {
                var tapped = false
                main.onActivity {
                    tapped = it.window.decorView.shown(WallWidget::class.java) { card ->
                        card.shown(TextView::class.java) { v -> v.text.toString() == "Glaze day" } != null
                    }?.performClick() == true
                }
                tapped
            }
            // the view is stored, then its upload scheduled; once due, it runs
            awaitMain { ScheduledWork.runDue(application).isNotEmpty() }
            awaitMain { app.backend.analyticsEventNames().isNotEmpty() }
        }
        assertTrue(app.backend.analyticsEventNames().toString(), "post-detail-view" in app.backend.analyticsEventNames())
    }
}
