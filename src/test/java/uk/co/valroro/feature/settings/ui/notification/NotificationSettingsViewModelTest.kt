/*
 * Tests NotificationSettingsViewModel against a local Backend through a SettingsRepository bound
 * to one member's Retrofit. After each view model is built, the main looper is idled so its load
 * can reach settingsLiveData before the value is read. Analytics events are caught in a list, and
 * the change is written straight through the repository, so the second view model can show only
 * what the server kept.
 */
package uk.co.valroro.feature.settings.ui.notification

import android.app.Application
import android.os.Looper
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Push settings job: the screen shows the push types blocked on the server, and a switched type is kept there for the next visit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsViewModelTest {

    /**
     * Started as a property, so each test instance gets its own backend, which tearDown closes.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun theServersBlocksAreShownAndAChangeIsKept() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val retrofit = accounts.retrofit("ann@example.com")
        val repository = SettingsRepository(Provider { retrofit })
        val sent = mutableListOf<Event>()
        // Records each event instead of sending it, so the test can compare the exact list.
        val analytics = object : AnalyticsClient {
            override fun send(event: Event) { sent += event }
        }

        val first = NotificationSettingsViewModel(repository, analytics)
        shadowOf(Looper.getMainLooper()).idle()
        // A new member has nothing blocked, which equals a default NotificationBlocksDto.
        assertEquals(NotificationBlocksDto(), first.settingsLiveData.value)
        // Opening the screen sends one NotificationsSettingsOpened event; the list is compared
        // whole, so any extra event fails the test.
        assertEquals(listOf(NotificationsSettingsOpened()), sent)

        // what the screen sends when the member turns one switch off
        repository.updateNotificationBlocks(NotificationBlocksRequestDto(NotificationBlocksDto(liveStreamStartBlocked = true))).blockingAwait()
        val next = NotificationSettingsViewModel(repository, analytics)
        shadowOf(Looper.getMainLooper()).idle()
        // Built after the update, the second view model shows liveStreamStartBlocked set and
        // everything else at its default.
        assertEquals(NotificationBlocksDto(liveStreamStartBlocked = true), next.settingsLiveData.value)
    }
}
