/*
 * Checks how SetEventsRsvp.zipRsvpResponses merges an array of chunks, each a pair of user RSVPs
 * and event totals, into two maps keyed by event id.
 */
package uk.co.valroro.feature.event.data

import org.junit.Assert.assertEquals
import org.junit.Test

class SetEventsRsvpTest {

    @Test
    fun chunksAreMergedByEventIdAndTheLaterChunkWins() {
        val first = Pair(
            listOf(UserEventRsvpDto(eventId = "a", rsvp = RsvpValue.GOING)),
            listOf(EventRsvpDto(eventId = "a", totalGoings = 1)),
        )
        val second = Pair(
            listOf(UserEventRsvpDto(eventId = "a", rsvp = RsvpValue.NOT_GOING), UserEventRsvpDto(eventId = "b")),
            listOf(EventRsvpDto(eventId = "a", totalGoings = 2)),
        )

        // The second chunk is merged after the first, so for "a" its NOT_GOING and total of 2
        // replace the earlier values. "b" appears only in a user list but still gets a key.
        val (userRsvps, eventRsvps) = SetEventsRsvp.zipRsvpResponses(arrayOf(first, second))

        assertEquals(setOf("a", "b"), userRsvps.keys)
        assertEquals(RsvpValue.NOT_GOING, userRsvps.getValue("a").rsvp)
        assertEquals(2, eventRsvps.getValue("a").totalGoings)
    }
}
