package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** The account's poll votes among the questions asked about. */
class VotesResponseDto(
    @SerializedName("votes") private val items: List<Vote>? = null,
) {
    val votes: List<Vote>
        get() = items.orEmpty()

    class Vote(
        @SerializedName("question_id") val questionId: String? = null,
    )
}
