/*
 * Hosts EventViewFragment in a plain FragmentActivity against a stub backend, with every
 * dependency built by hand instead of injected. The event load and the RSVP update go over
 * Retrofit to the backend as the registered account. Live-stream status, channel presence and one
 * further observable dependency are sources that never emit. The test reads the title and RSVP
 * text, taps Going, and picks an entry from the reminder popup. It then takes the event the view
 * model last opened and checks its attendees, its RSVP and its alert offset, with main-looper
 * idles after each step so queued UI work has run.
 */
package uk.co.valroro.feature.event.ui

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventButtonMapper
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.NetworkIsLivestreamAvailable
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.event.data.TimeZoneDto
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.resources.R
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Event detail screen: an event opened by its id shows with its RSVP summary, Going answers it, and a reminder picked from the menu is kept; the event comes back from the server with both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventViewFragmentTest {

    /**
     * The backend is started with an empty JSON configuration for each test instance and closed in
     * tearDown.
     */
    private val backend = Backend.start("{}")
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = backend.close()

    @Test
    fun anEventOpenedByIdTakesAGoingAndAReminder() {
        // SignedIn gives each registered account its own authenticated access to the backend.
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        // The start time is far in the future, so the event is still upcoming when a reminder is
        // chosen.
        val eventId = backend.addEvent("Launch", "2099-01-20T18:00:00Z", "ann@example.com")
        val api = accounts.retrofit("ann@example.com").create(EventsServiceRetrofit::class.java)
        // The real mappers are used, and the paywall is an empty Paywall, so the event is parsed
        // as in the app.
        val getEvent = NetworkGetEvent(
            { api },
            EventMapper(ImageMapper(), EventButtonMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())), TimeZoneDto.Mapper(), GroupMapper(ImageMapper())),
            AccountMapper(ImageMapper()),
            GetPaywall { Single.just(Paywall()) },
        )
        // Presence never answers; the same stub is shared by both view models below.
        val presence = object : GetChannelPresence {
            override fun getChannelPresence(channelName: PubNubClient.ChannelName): Single<ChannelPresence> = Single.never()
        }
        // viewModelFactory picks the initializer whose class matches the requested view model, so
        // the fragment gets both of these.
        val factory = viewModelFactory {
            initializer {
                // SavedStateHandle carries EVENT_ID as the fragment's arguments would, which tells
                // the view model which event to load.
                EventsViewModel(
                    SavedStateHandle(mapOf("EVENT_ID" to eventId)),
                    getEvent,
                    object : ObserveLiveStreamStatus {
                        override fun observeState(): Observable<LiveStreamState> = Observable.never()
                    },
                    presence,
                    NoAccount,
                    { Observable.never() },
                    UpdateEventRsvp({ api }, getEvent, ScheduleEventAlarm(application, EventAlarmRepository(application))),
                    NetworkIsLivestreamAvailable { api },
                    OnEventRsvpChanged(PushNotificationsRepository()),
                )
            }
            initializer { LiveStreamNavigation.ViewModel(presence) }
        }
        // Screen overrides defaultViewModelProviderFactory, so the fragment's view models come
        // from the factory above.
        val screen = Screen(factory)
        // eventTimeFactory is set before the fragment is added, because the fragment is created
        // and shown during commitNow below.
        screen.eventTimeFactory = EventTimeFactory(application, TimeNow())
        // the member allowed the app's exact alarms (event reminders)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so requireView works once the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = screen.requireView()
        val title = view.findViewById<TextView>(R.id.event_title)
        val response = view.findViewById<TextView>(R.id.text_response_state)
        // The title and the RSVP state text are compared together; with no answer given yet, the
        // state reads as none.
        assertEquals("Launch" to "Rsvp none", title.text.toString() to response.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rsvp_layout).visibility)

        // The Going tap sends the RSVP through UpdateEventRsvp to the backend.
        view.findViewById<View>(R.id.going_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Rsvp going", response.text.toString())

        // the reminder menu: no reminder, 1 hour, 30, 10, 5 minutes; the member picks 10 minutes
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Notification permission was granted just above. The tap opens a popup list, and position
        // 3 is its fourth entry, which is 10 minutes in the order given above.
        view.findViewById<View>(R.id.reminder).performClick()
        (shadowOf(application).latestPopupWindow.contentView as ListView).performItemClick(null, 3, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Event reminder 10 minutes", view.findViewById<TextView>(R.id.reminder_text).text.toString())
        // the event the server answered carries the member as attending, and both answers
        val reminded = ViewModelProvider(screen)[EventsViewModel::class.java].openEvent.value!!.peek()
        assertEquals(listOf("ann"), reminded.attendingAccounts.map { it.displayName })
        // Ten minutes is 10 × 60 = 600 seconds, stored as a Long.
        assertEquals(EventRsvp.GOING to 600L, reminded.rsvp to reminded.alertBeforeSeconds)
    }

    /** The screen with its view models made here instead of by Hilt. */
    class Screen(override val defaultViewModelProviderFactory: ViewModelProvider.Factory) : EventViewFragment()
}
