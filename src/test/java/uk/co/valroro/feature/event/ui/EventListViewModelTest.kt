/*
 * Checks that EventListViewModel's refresh turns the future and past event loads into month
 * headers, each followed by its events, and that a failed load reports the error and clears the
 * refresh flag. Each test builds the view model through viewModel(), which wires an anonymous
 * account and RSVP collaborators that neither test calls, so only the supplied GetEvents changes
 * between tests. After refresh() the main looper is idled, so work queued to the main thread runs
 * before the LiveData values are read.
 */
package uk.co.valroro.feature.event.ui

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.EventsServiceRetrofit
import uk.co.valroro.feature.event.data.ScheduleEventAlarm
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged

/** The event list (the live-stream tab): a refresh lists upcoming then past events under their month. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListViewModelTest {

    /**
     * Robolectric's application context, which the alarm scheduling collaborators of
     * UpdateEventRsvp need.
     */
    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * The two events fall in different months, so each gets its own header; their distinct ids
     * keep the two items unequal.
     */
    private val upcoming = Event(id = "1", name = "Launch", startDate = DateTime(2027, 1, 20, 18, 0))
    private val past = Event(id = "2", name = "Meetup", startDate = DateTime(2026, 12, 3, 18, 0))

    /**
     * Only the event source varies between tests; every other dependency is fixed here.
     */
    private fun viewModel(getEvents: GetEvents): EventListViewModel {
        // The service is only handed to UpdateEventRsvp through a provider lambda; neither test
        // sends an RSVP.
        val events = Retrofit.Builder().baseUrl("http://localhost/").build().create(EventsServiceRetrofit::class.java)
        val getEvent = object : GetEvent {
            // Single.never keeps any single-event lookup pending rather than failing it.
            override fun loadEvent(eventId: String): Single<Event> = Single.never()
        }
        return EventListViewModel(
            object : ObserveAccount {
                // A single anonymous account, emitted once.
                override fun invoke(): Observable<Account> = Observable.just(Account.anonymous)
            },
            getEvents,
            UpdateEventRsvp({ events }, getEvent, ScheduleEventAlarm(application, EventAlarmRepository(application))),
            OnEventRsvpChanged(PushNotificationsRepository()),
            EventListPage.Factory(),
        )
    }

    @Test
    fun refreshListsUpcomingThenPastEventsUnderTheirMonth() {
        // The answer depends on the direction: FUTURE gets the upcoming event, and any other
        // direction gets the past one.
        val viewModel = viewModel(object : GetEvents {
            override fun loadEvents(direction: EventDirection): Single<List<Event>> =
                Single.just(if (direction == EventDirection.FUTURE) listOf(upcoming) else listOf(past))
        })

        viewModel.refresh()
        // Without this idle, results posted to the main thread would not have reached the LiveData
        // values yet.
        shadowOf(Looper.getMainLooper()).idle()

        // The future month's header and event come before the past month's, so the order of the
        // two loads is checked as well as the grouping.
        assertEquals(
            listOf(
                EventListEntry.Header("January 2027"),
                EventListEntry.Item(upcoming, null),
                EventListEntry.Header("December 2026"),
                EventListEntry.Item(past, null),
            ),
            viewModel.entries.value,
        )
        // The refresh flag is false once both loads have finished.
        assertEquals(false, viewModel.refreshState.value?.refresh)
    }

    @Test
    fun aFailedLoadStopsTheSpinnerAndReportsTheError() {
        val failure = IllegalStateException("offline")
        val viewModel = viewModel(object : GetEvents {
            // Every direction fails with the same exception instance.
            override fun loadEvents(direction: EventDirection): Single<List<Event>> = Single.error(failure)
        })

        viewModel.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        // assertSame checks identity, so the view model must pass the thrown object through
        // without wrapping it.
        assertSame(failure, viewModel.errors.value?.error)
        assertEquals(false, viewModel.refreshState.value?.refresh)
    }
}
