package uk.co.valroro.feature.post.ui.widgets.poll

/** What a poll widget shows: the answers to pick from, the results, or why results are hidden. */
enum class PollWidgetStatus {
    SHOW_SELECTION,
    SHOW_RESULT,
    SHOW_RESULT_WITH_RETURN,
    SHOW_POLL_HIDDEN_STATUS,
    SHOW_POLL_CLOSED,
}
