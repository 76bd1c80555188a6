/*
 * Runs NotificationCentreViewModel against the backend's notification API. Two other members
 * follow the signed-in member, giving two follow activities, which the test lists, marks one seen,
 * marks all seen, and then marks all unseen again. Every network action gets the same Provider,
 * which builds NotificationApi on the member's Retrofit. LiveData values are read right after each
 * call with no looper idling, so the assertions rely on each call updating them before it returns.
 */
package uk.co.valroro.feature.notification.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.notification.data.ActivitiesConverter
import uk.co.valroro.feature.notification.data.NetworkGetNotificationActivities
import uk.co.valroro.feature.notification.data.NetworkMarkActivitySeen
import uk.co.valroro.feature.notification.data.NetworkMarkAllAsRead
import uk.co.valroro.feature.notification.data.NetworkResetUnreadActivitiesCounter
import uk.co.valroro.feature.notification.data.NotificationApi
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Notification centre job: the member's activities are listed; one or all are marked seen, and marking all can be undone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCentreViewModelTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun activitiesAreListedAndMarkedSeen() {
        val accounts = SignedIn(backend)
        val ann = accounts.register("ann@example.com")
        listOf("bo@example.com", "cy@example.com").forEach {
            accounts.register(it)
            // Each follow is awaited, so the first listed email follows first and the second
            // follows last.
            FriendRequestsRepository(Provider { accounts.retrofit(it) }).followUser(ann).blockingAwait()
        }
        val retrofit = accounts.retrofit("ann@example.com")
        val api = Provider { NotificationApi.Module.notificationApi(retrofit) }
        val viewModel = NotificationCentreViewModel(
            SavedStateHandle(),
            ApplicationProvider.getApplicationContext(),
            object : AnalyticsClient {
                // Analytics events are dropped.
                override fun send(event: Event) = Unit
            },
            NetworkGetNotificationActivities(api, ActivitiesConverter()),
            NetworkMarkAllAsRead(api),
            NetworkResetUnreadActivitiesCounter(api),
            NetworkMarkActivitySeen(api),
        )
        fun seen() = viewModel.getActivities().value!!.map { it.text to it.seen }

        viewModel.refresh()
        // The newest activity comes first: the member who followed last is listed first.
        assertEquals(listOf("cy started following you" to false, "bo started following you" to false), seen())

        // Index 1 is the older activity; only that one turns seen.
        viewModel.markSeen(viewModel.getActivities().value!![1].id)
        assertEquals(listOf(false, true), seen().map { it.second })

        viewModel.markAllAsSeen()
        assertEquals(listOf(true, true), seen().map { it.second })
        // The mark-all state reports success after markAllAsSeen.
        assertEquals(true, viewModel.getMarkAllSeenState().value!!.success)

        viewModel.markAllAsUnseen()
        // Undoing resets both activities to unseen, including the one marked seen individually
        // before.
        assertEquals(listOf(false, false), seen().map { it.second })
    }
}
