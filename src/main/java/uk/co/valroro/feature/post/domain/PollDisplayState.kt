package uk.co.valroro.feature.post.domain

/** Which line a poll shows under its answers. */
enum class PollDisplayState {
    VOTE_FOR,
    VOTED_RESULTS,
    CANT_SEE_RESULTS_UNTIL_VOTE,
    VOTED_NO_RESULTS,
    FINISHED,
}
