/*
 * Runs ScheduleEventAlarm against Robolectric's shadow AlarmManager and an EventAlarmRepository
 * over the application context. Going should set an alarm alertBeforeSeconds ahead of the start
 * and record the event id. Not going should then leave no pending alarm.
 */
package uk.co.valroro.feature.event.data

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleEventAlarmTest {

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val repository = EventAlarmRepository(application)
    /**
     * Expected and actual times both come from this DateTime, so the default time zone does not
     * change the result.
     */
    private val start = DateTime(2030, 1, 1, 12, 0)

    private fun event(rsvp: EventRsvp?) =
        Event(id = "42", name = "Meetup", startDate = start, rsvp = rsvp, alertBeforeSeconds = 3600L)

    @Test
    fun goingSchedulesTheReminderBeforeTheStartAndRecordsIt_notGoingCancelsIt() {
        // Exact alarms are allowed on the shadow before anything is scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val scheduleEventAlarm = ScheduleEventAlarm(application, repository)

        scheduleEventAlarm.scheduleAlarm(event(EventRsvp.GOING))

        val alarm = shadowOf(alarmManager).nextScheduledAlarm!!
        assertEquals(start.minusHours(1).millis, alarm.triggerAtTime)
        // The repository keeps the ids of events with a scheduled alarm.
        assertEquals(setOf("42"), repository.getScheduledAlarms())

        scheduleEventAlarm.scheduleAlarm(event(EventRsvp.NOT_GOING))

        // A null next alarm means nothing is pending after the not-going update. The repository's
        // set is not checked here.
        assertNull(shadowOf(alarmManager).nextScheduledAlarm)
    }
}
