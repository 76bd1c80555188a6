package uk.co.valroro.feature.event.domain

import io.reactivex.Completable
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.event.data.EventAlarmRepository
import uk.co.valroro.feature.event.data.ScheduleEventAlarm

/**
 * Brings the reminder alarms in line with the upcoming events: each event's alarm is scheduled or
 * cancelled by its RSVP and reminder, and alarms recorded for events no longer upcoming are
 * cancelled and forgotten.
 */
class RescheduleEventAlarms @Inject constructor(
    private val getEvents: GetEvents,
    private val scheduleEventAlarm: ScheduleEventAlarm,
    private val eventAlarmRepository: EventAlarmRepository,
) {
    fun reschedule(): Completable =
        getEvents(EventDirection.FUTURE)
            .doOnSuccess { events -> rescheduleAll(events) }
            .ignoreElement()

    private fun rescheduleAll(events: List<Event>) {
        events.forEach(scheduleEventAlarm::scheduleAlarm)

        val staleIds = eventAlarmRepository.getScheduledAlarms() subtract events.map { it.id }.toSet()
        staleIds.forEach(scheduleEventAlarm::cancelAlarm)
        eventAlarmRepository.removeScheduledAlarms(staleIds)
        Timber.d("Rescheduled alarms for ${events.size} events, removed $staleIds")
    }

    companion object {
        /** Hands [value] to [callback]; the Consumer form of a reschedule step. */
        @JvmStatic
        fun forwardValue(callback: RescheduleAlarmsCallback, value: Any?) {
            callback(value)
        }

        @JvmStatic
        fun relayValue(callback: RescheduleAlarmsCallback, value: Any?) = forwardValue(callback, value)
    }
}

/** A step of [RescheduleEventAlarms] that takes one emitted value. */
interface RescheduleAlarmsCallback : (Any?) -> Unit
