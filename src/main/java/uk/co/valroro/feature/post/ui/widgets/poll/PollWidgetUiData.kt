/*
 * Holds a poll's display state and derives which view to show from it. status is computed in the
 * initializer from poll and showResult, so every change goes through copy, which builds a new
 * instance and recomputes it. toggleResults and withResultVisibility change whether results are
 * requested and push the outcome into each row. updatePoll swaps in fresh poll data and keeps the
 * existing row order.
 */
package uk.co.valroro.feature.post.ui.widgets.poll

import uk.co.valroro.feature.poll.domain.Poll

data class PollWidgetUiData(
    val poll: Poll,
    val showResult: Boolean,
    val items: List<PollItemViewData>
) {

    val status = resolveStatus(poll, showResult)

    val isSelection: Boolean
        get() = status == PollWidgetStatus.SHOW_SELECTION

    val formattedDate: String?
        get() = poll.endsAt?.let { dateFormatter().print(it) }

    fun toggleResults(): PollWidgetUiData {
        // Any results view turns results off, and every other status requests them; for example,
        // SHOW_POLL_CLOSED or SHOW_SELECTION yields true.
        val showResults = status != PollWidgetStatus.SHOW_RESULT &&
            status != PollWidgetStatus.SHOW_RESULT_WITH_RETURN

        return withResultVisibility(showResults)
    }

    fun updatePoll(newPoll: Poll): PollWidgetUiData {
        val questions = newPoll.questions.associateBy { it.id }

        // Rows whose question is missing from newPoll are dropped, questions that are new in
        // newPoll are not added, and order follows the old rows.
        val items = items.mapNotNull { item ->
            questions[item.question.id]?.let {
                item.copy(
                    question = it,
                    percent = newPoll.voteShare(it)
                )
            }
        }

        return copy(
            poll = newPoll,
            items = items
        )
    }

    fun withResultVisibility(value: Boolean): PollWidgetUiData {
        val status = resolveStatus(poll, value)
        // Row results show for every status except selection, so a closed poll shows them even
        // when value is false.
        val isVisible = when (status) {
            PollWidgetStatus.SHOW_SELECTION -> false
            else -> true
        }

        val items = items.map { it.copy(showResults = isVisible) }

        return copy(
            showResult = value,
            items = items
        )
    }

    // Picks the poll view from the poll's state and whether results were requested.
    private fun resolveStatus(poll: Poll, showResults: Boolean): PollWidgetStatus {
        return when {
            // A poll whose end time has passed is treated as closed whatever showResults says.
            poll.endsAt?.isBeforeNow() == true -> PollWidgetStatus.SHOW_POLL_CLOSED

            poll.resultsHiddenUntilFinished &&
                poll.endsAt?.isBeforeNow() != true &&
                poll.hasVoted() -> {
                when (showResults) {
                    true -> PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS
                    else -> PollWidgetStatus.SHOW_SELECTION
                }
            }

            poll.resultsHiddenUntilFinished &&
                poll.endsAt?.isBeforeNow() != true &&
                !poll.hasVoted() -> {
                when {
                    // Before voting, results can be viewed only when they are not also hidden
                    // until voted.
                    !poll.resultsHiddenUntilVoted && showResults -> PollWidgetStatus.SHOW_RESULT_WITH_RETURN
                    else -> PollWidgetStatus.SHOW_SELECTION
                }
            }

            poll.resultsHiddenUntilVoted && !poll.hasVoted() -> PollWidgetStatus.SHOW_SELECTION

            !poll.resultsHiddenUntilFinished &&
                !poll.resultsHiddenUntilVoted &&
                !poll.hasVoted() &&
                showResults -> PollWidgetStatus.SHOW_RESULT_WITH_RETURN

            // With showResults true, this is reached only after voting on a poll not hidden until
            // finished.
            showResults -> PollWidgetStatus.SHOW_RESULT

            else -> PollWidgetStatus.SHOW_SELECTION
        }
    }
}
