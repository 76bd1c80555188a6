package uk.co.valroro.feature.mention.data

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one @mention in a post or comment text: the mentioned user and the [start, end)
 * character indices of the mention in that text.
 */
class MentionIndicesDto(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("indices") val indices: List<Int>? = null,
)
