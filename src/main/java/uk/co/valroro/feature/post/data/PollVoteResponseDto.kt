package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.poll.data.PollDto

/** The poll as it stands after a vote. */
class PollVoteResponseDto(
    @SerializedName("poll") val poll: PollDto? = null,
)
