/*
 * Checks how PollWidgetUiData treats a one-question poll. Once the end time has passed, the status
 * is closed and results show even to a non-voter who asked to hide them. An open poll whose
 * results stay hidden until voting keeps them hidden after toggleResults.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question

class PollWidgetUiDataTest {

    private fun uiData(endsAt: DateTime?, hiddenUntilVoted: Boolean, voted: Boolean): PollWidgetUiData {
        // The question's voted flag and its fourth argument, 1 or 0, both follow voted.
        val question = Question("q1", "Yes", voted, if (voted) 1 else 0)
        val poll = Poll("p1", endsAt, false, hiddenUntilVoted, arrayListOf(question))
        return PollWidgetUiData(poll, false, listOf(PollItemViewData(question, 0f, false)))
    }

    @Test
    fun endedPollIsClosedAndShowsResultsWithoutAVote() {
        val data = uiData(DateTime.now().minusDays(1), hiddenUntilVoted = true, voted = false)
            .withResultVisibility(false)

        assertEquals(PollWidgetStatus.SHOW_POLL_CLOSED, data.status)
        assertTrue(data.items.single().showResults)
    }

    @Test
    fun resultsHiddenUntilVotedStayHiddenWhenANonVoterAsks() {
        val data = uiData(null, hiddenUntilVoted = true, voted = false).toggleResults()

        assertEquals(PollWidgetStatus.SHOW_SELECTION, data.status)
        assertFalse(data.items.single().showResults)
    }
}
