/*
 * Checks PollMapper.mapPoll. A poll with no id maps to null. Questions missing an id or text are
 * left out, and a missing vote count becomes 0. Results are not hidden by default, one voted
 * question marks the poll as voted, and vote shares are fractions of the total votes.
 */
package uk.co.valroro.feature.poll.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PollMapperTest {

    private val mapper = PollMapper()

    @Test
    fun pollWithoutIdIsDroppedAndIncompleteAnswersAreLeftOut() {
        assertNull(mapper.mapPoll(PollDto(id = null, questions = listOf(QuestionDto("1", "Yes")))))

        val poll = mapper.mapPoll(
            PollDto(
                id = "p",
                questions = listOf(
                    QuestionDto("1", "Yes", votesCount = 3, voted = true),
                    QuestionDto(null, "No id"),
                    QuestionDto("3", null),
                    QuestionDto("4", "No", votesCount = null),
                ),
            )
        )!!

        // Questions "No id" and "3" are dropped, leaving ids "1" and "4" in their original order.
        assertEquals(listOf("1", "4"), poll.questions.map { it.id })
        assertEquals(0, poll.questions[1].votesCount)
        assertFalse(poll.resultsHiddenUntilVoted)
        assertTrue(poll.hasVoted())
        // Question "1" has 3 of the 3 + 0 votes in total, giving a share of 1f.
        assertEquals(1f, poll.voteShare(poll.questions[0]))
    }
}
