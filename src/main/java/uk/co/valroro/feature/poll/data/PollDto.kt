package uk.co.valroro.feature.poll.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/** A poll as the API sends it inside a post. */
class PollDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("ends_at") val endsAt: DateTime? = null,
    @SerializedName("results_hidden_until_finished") val resultsHiddenUntilFinished: Boolean? = null,
    @SerializedName("results_hidden_until_voted") val resultsHiddenUntilVoted: Boolean? = null,
    @SerializedName("questions") val questions: List<QuestionDto>? = null,
)
