package uk.co.valroro.feature.hashtag.data

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one hashtag in a post or comment text: the hashtag text and its [start, end)
 * character indices in that text.
 */
class HashtagIndicesDto(
    @SerializedName("text") val text: String? = null,
    @SerializedName("indices") val indices: List<Int>? = null,
)
