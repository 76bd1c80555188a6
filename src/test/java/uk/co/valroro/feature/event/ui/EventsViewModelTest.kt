package uk.co.valroro.feature.event.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventButtonMapper
import uk.co.valroro.feature.event.data.EventMapper
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.NetworkGetEvent
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.event.data.TimeZoneDto
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.LiveStreamState
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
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

/** Event detail job: the event loads from the API, the member RSVPs going and picks a reminder, and the event comes back with both. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsViewModelTest {

    private val backend = Backend.start("{}")
    private val application: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = backend.close()

    @Test
    fun goingWithAReminderComesBackOnTheEvent() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val eventId = backend.addEvent("Launch", "2099-01-20T18:00:00Z")
        val api = accounts.retrofit("ann@example.com").create(EventsServiceRetrofit::class.java)
        val getEvent = NetworkGetEvent(
            { api },
            EventMapper(ImageMapper(), EventButtonMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper())), TimeZoneDto.Mapper(), GroupMapper(ImageMapper())),
            AccountMapper(ImageMapper()),
            GetPaywall { Single.just(Paywall()) },
        )
        val viewModel = EventsViewModel(
            SavedStateHandle(mapOf("EVENT_ID" to eventId)),
            getEvent,
            object : ObserveLiveStreamStatus {
                override fun observeState(): Observable<LiveStreamState> = Observable.never()
            },
            object : GetChannelPresence {
                override fun getChannelPresence(channelName: PubNubClient.ChannelName): Single<ChannelPresence> = Single.never()
            },
            object : ObserveAccount {
                override fun invoke(): Observable<Account> = Observable.just(Account.anonymous)
            },
            { Observable.never() },
            UpdateEventRsvp({ api }, getEvent, ScheduleEventAlarm(application, EventAlarmRepository(application))),
            object : IsLivestreamAvailable {
                override fun invoke(eventId: String): Single<Boolean> = Single.never()
            },
            OnEventRsvpChanged(PushNotificationsRepository()),
        )
        val labels = viewModel.getReminderLabelRes()
        labels.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        val loaded = viewModel.event.value!!
        assertEquals("Launch" to null, loaded.name to loaded.rsvp)

        viewModel.updateEventRsvp(loaded, EventRsvp.GOING)
        shadowOf(Looper.getMainLooper()).idle()
        val going = viewModel.openEvent.value!!.peek()
        assertEquals(listOf("ann"), going.attendingAccounts.map { it.displayName })

        viewModel.onReminderSelected(going, R.id.reminder_10_minutes)
        shadowOf(Looper.getMainLooper()).idle()
        val reminded = viewModel.openEvent.value!!.peek()
        assertEquals(EventRsvp.GOING to 600L, reminded.rsvp to reminded.alertBeforeSeconds)
        assertEquals(R.string.event_reminder_10_minutes, labels.value)
    }
}
