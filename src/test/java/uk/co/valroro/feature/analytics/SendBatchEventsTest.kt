/*
 * Builds a fresh SendBatchEvents for each attempt, differing only in the analytics key its
 * configuration carries, and runs it against the stub backend and one event stored in a real
 * AnalyticsDbHelper. The first attempt uses a key the backend was not started with and must fail
 * with an HttpException while the event stays stored. The second uses the started key and must
 * complete, leave the event's name on the backend and empty the store, so the two sends must run
 * in this order against the same database.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.settings.ui.notification.NotificationsSettingsOpened
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Analytics upload job: stored events go to the configured collector and are deleted once it accepts them; a refused upload keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendBatchEventsTest {

    /**
     * The backend is started with analytics id "key-1", the only key the second send uses and the
     * one the collector accepts here.
     */
    private val backend = Backend.start("""{"analytics":{"id":"key-1"}}""")

    @After
    fun tearDown() = backend.close()

    @Test
    fun storedEventsAreSentOnceTheCollectorAcceptsThem() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val db = AnalyticsDbHelper(application)
        db.insertEvent(NotificationsSettingsOpened())
        // The Retrofit is signed in as no member, the collector URL is built from the backend's
        // own address, and the packet factory's id lambda always answers the fixed "1001".
        fun send(key: String) = SendBatchEvents(
            SignedIn(backend).retrofit(null),
            GetConfiguration { Observable.just(Configuration(analytics = Configuration.Analytics(id = key, url = backend.url() + "/analytics/events"))) },
            AnalyticsPacket.Factory(application) { Single.just("1001") },
            db,
        ).invoke()

        // test().await() waits for the Completable to end so its error is asserted instead of
        // thrown.
        send("stale-key").test().await().assertError(retrofit2.HttpException::class.java)
        assertEquals(1, db.getPendingEvents().size)

        // blockingAwait rethrows any error, so a refused upload here fails the test.
        send("key-1").blockingAwait()
        assertEquals(listOf("notifications-settings-opened"), backend.analyticsEventNames())
        assertEquals(emptyList<AnalyticsDbHelper.StoredEvent>(), db.getPendingEvents())
    }
}
