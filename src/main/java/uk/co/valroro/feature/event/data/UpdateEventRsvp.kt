/*
 * Sends the user's RSVP, reloads the event and schedules its alarm. setEventRsvp builds the
 * request lazily, posts it, then loads the event, and the alarm is scheduled only after the reload
 * succeeds. Companion functions expose the same steps for a given instance.
 */
package uk.co.valroro.feature.event.data

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.event.domain.GetEvent

/**
 * Calling this class sends the current user's RSVP for a specific event to the API,
 * then schedules the alarm for the event.
 *
 * It will respond with the updated event, if successful.
 */
@Reusable
class UpdateEventRsvp @Inject constructor(
    apiProvider: Provider<EventsServiceRetrofit>,
    private val getEvent: GetEvent,
    private val scheduleEventAlarm: ScheduleEventAlarm
) {

    private val eventsService = apiProvider.get()

    /**
     * Building inside fromCallable means an enum name with no RsvpValue match surfaces as an error
     * of the Single rather than a throw at call time.
     */
    fun setEventRsvp(eventId: String, eventRsvp: EventRsvp, timeDifference: Long? = null): Single<Event> = Single.fromCallable {
        buildRsvpRequestDto(eventRsvp, timeDifference)
    }.flatMap {
        updateRsvpAndSchedule(eventId, it)
    }.doOnSuccess {
        scheduleAlarmFor(it)
    }

    /**
     * andThen subscribes to loadEvent only after the update call completes, so a failed update
     * skips both the reload and the alarm.
     */
    private fun updateRsvpAndSchedule(eventId: String, rsvpRequest: EventRsvpRequestDto) =
        eventsService.updateEventRsvp(eventId, rsvpRequest)
            .andThen(getEvent.loadEvent(eventId))

    private fun buildRsvpRequestDto(eventRsvp: EventRsvp, timeDifference: Long?): EventRsvpRequestDto =
        toRsvpRequestDto(eventRsvp, timeDifference)

    private fun scheduleAlarmFor(event: Event) {
        scheduleEventAlarm.scheduleAlarm(event)
    }

    companion object {
        @JvmStatic
        fun toRsvpRequestDto(eventRsvp: EventRsvp, timeDifference: Long?): EventRsvpRequestDto {
            return EventRsvpRequestDto(
                rsvpResponse = RsvpValue.valueOf(eventRsvp.name),
                startDateDifference = timeDifference
            )
        }

        @JvmStatic
        fun sendRsvp(updateEventRsvp: UpdateEventRsvp, eventId: String, rsvpRequest: EventRsvpRequestDto): Single<Event> =
            updateEventRsvp.updateRsvpAndSchedule(eventId, rsvpRequest)

        @JvmStatic
        fun scheduleAlarmFor(updateEventRsvp: UpdateEventRsvp, event: Event) {
            updateEventRsvp.scheduleAlarmFor(event)
        }
    }
}
