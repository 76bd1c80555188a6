/*
 * Schedules or cancels a per-event reminder alarm through AlarmManager and records the outcome in
 * EventAlarmRepository. An event with a reminder and a trigger time replaces any earlier alarm
 * with an exact wake-up alarm, then stores the event id and its label. The other cases cancel the
 * alarm and drop the stored id. The alarm fires a broadcast to EventReminderReceiver carrying the
 * event id.
 */
package uk.co.valroro.feature.event.data

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.resources.R

class ScheduleEventAlarm @Inject constructor(
    private val application: Application,
    private val eventAlarmRepository: EventAlarmRepository
) {
    private val alarmManager: AlarmManager =
        application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Below Android 12 exact alarms need no permission, so this is true; from 12 on it depends on
     * the user's grant.
     */
    private val canScheduleExact: Boolean
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                alarmManager.canScheduleExactAlarms()
            } else {
                true
            }

    private fun toPendingIntent(eventId: String): PendingIntent {
        val intent = Intent(application, EventReminderReceiver::class.java).apply {
            putExtra("event_id", eventId)
        }

        Timber.d("toPendingIntent eventId: $eventId")

        // The event id is parsed as the request code, so ids must be numeric Int strings.
        // PendingIntent matching ignores extras, so the request code keeps each event's alarm
        // distinct and lets cancel find the same one.
        return PendingIntent.getBroadcast(
            application,
            eventId.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun Event.toUserReminderText(): CharSequence? {
        val timeDelta = alertBeforeSeconds ?: return null
        val oneHour = TimeUnit.HOURS.toSeconds(1)
        // Exactly 3600 seconds uses the one-hour text. Any other offset is shown in whole minutes,
        // truncated, so 900 gives 15 and 90 gives 1.
        return when (timeDelta) {
            oneHour -> {
                application.getString(R.string.event_reminder_one_hour, name)
            }

            else -> {
                val minutes = TimeUnit.SECONDS.toMinutes(timeDelta)
                application.getString(R.string.event_reminder_minutes, minutes, name)
            }
        }
    }

    fun scheduleAlarm(event: Event) {
        val pendingIntent = toPendingIntent(event.id)
        val triggerAt = event.reminderTime

        // This branch cancels the alarm and removes the repository entry, as the null-trigger
        // branch does.
        if (!event.hasReminder()) {
            alarmManager.cancel(pendingIntent)
            eventAlarmRepository.removeScheduledAlarms(setOf(event.id))
            Timber.d("Event ${event.id} with RSVP=${event.rsvp} triggerAt=$triggerAt, reminders=${event.reminders()} will be cancelled")
        } else if (triggerAt != null) {
            // Without exact-alarm permission nothing is scheduled, cancelled or recorded, so any
            // existing alarm and stored entry stay as they were.
            if (canScheduleExact) {
                alarmManager.cancel(pendingIntent)
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAt.millis,
                    pendingIntent
                )
                eventAlarmRepository.addScheduledAlarm(event.id)
                eventAlarmRepository.saveNotificationLabel(event.id, event.toUserReminderText())
                Timber.d("Scheduled alarm for event ${event.id} at ${triggerAt.toString(ISODateTimeFormat.dateTime())}")
            }
        } else {
            alarmManager.cancel(pendingIntent)
            eventAlarmRepository.removeScheduledAlarms(setOf(event.id))
            Timber.d("Event ${event.id} has no alertBeforeSeconds, cancelling alarm")
        }
    }

    /**
     * Only cancels the alarm and does not call removeScheduledAlarms, unlike the cancel paths in
     * scheduleAlarm.
     */
    fun cancelAlarm(eventId: String) {
        val pendingIntent = toPendingIntent(eventId)
        alarmManager.cancel(pendingIntent)
        Timber.d("Cancelling alarm for event $eventId")
    }
}
