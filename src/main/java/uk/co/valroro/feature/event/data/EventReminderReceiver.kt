package uk.co.valroro.feature.event.data

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.event.domain.EventNotificationManager

/**
 * Receives the alarm ScheduleEventAlarm set for an event ("event_id" extra), shows its reminder
 * and forgets the fired alarm.
 */
@AndroidEntryPoint
class EventReminderReceiver : Hilt_EventReminderReceiver() {

    @Inject
    lateinit var eventNotificationManager: EventNotificationManager

    @Inject
    lateinit var eventAlarmRepository: EventAlarmRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val eventId = intent.getStringExtra("event_id") ?: return
        eventNotificationManager.showReminder(eventId)
        eventAlarmRepository.removeScheduledAlarms(setOf(eventId))
    }
}
