package uk.co.valroro.feature.event.data

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Provider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.account.data.AccountDto
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventRsvp
import uk.co.valroro.feature.image.data.ImageMapper

class SetEventsRsvpTest {

    private val requestedChunks = mutableListOf<List<String>>()

    private val service = object : EventsServiceRetrofit {
        override fun getEvents(direction: String): Single<EventsDto> = throw UnsupportedOperationException()
        override fun getEvent(eventId: String): Single<EventResponseDto> = throw UnsupportedOperationException()
        override fun updateEventRsvp(eventId: String, request: EventRsvpRequestDto): Completable =
            throw UnsupportedOperationException()

        override fun getUserEventRsvps(eventIds: List<String>): Single<UserEventsRsvpDto> {
            requestedChunks += eventIds
            return Single.just(UserEventsRsvpDto(eventIds.map { UserEventRsvpDto(eventId = it, rsvp = RsvpValue.GOING) }))
        }

        override fun getEventRsvps(eventIds: List<String>): Single<EventRsvpsDto> =
            Single.just(EventRsvpsDto(eventIds.map {
                EventRsvpDto(eventId = it, goings = listOf(AccountDto(id = 7)), totalGoings = 5, totalNotGoings = 2)
            }))
    }

    private fun event(id: String, eligible: Boolean) = Event(
        id = id,
        name = "Event $id",
        startDate = DateTime(0L),
        isRsvpEnabled = eligible,
        isRsvpAvailable = eligible,
    )

    @Test
    fun onlyEligibleEventsAreAskedInChunksAndEveryChunkIsMergedBackByEventId() {
        val eligible = (1..36).map { event(it.toString(), eligible = true) }
        val ineligible = event("x", eligible = false)

        val result = SetEventsRsvp(Provider { service }, AccountMapper(ImageMapper()))
            .fetchEventsWithRsvps(eligible + ineligible)
            .blockingGet()

        assertEquals(listOf(35, 1), requestedChunks.map { it.size })
        assertEquals(eligible.map { it.id } + "x", result.map { it.id })
        // The event of the second chunk gets its RSVP data like the others.
        with(result[35]) {
            assertEquals(EventRsvp.GOING, rsvp)
            assertEquals(5, goingParticipantsNumber)
            assertEquals(2, notGoingCount)
            assertEquals(1, eventParticipants.size)
        }
        // The ineligible event is not asked for and keeps no RSVP.
        with(result.last()) {
            assertNull(rsvp)
            assertEquals(0, goingParticipantsNumber)
        }
    }
}
