package uk.co.valroro.feature.poll.data

import com.google.gson.annotations.SerializedName

/** One answer of a poll; voted is filled in afterwards from the account's votes. */
class QuestionDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("votes_count") val votesCount: Int? = null,
    @SerializedName("voted") var voted: Boolean? = null,
) {
    /** Marks this answer as the one the account voted for. */
    fun markAnswered() {
        voted = true
    }

    fun applyVotes() = markAnswered()
}
