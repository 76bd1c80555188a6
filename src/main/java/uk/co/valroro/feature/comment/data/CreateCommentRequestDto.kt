package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/** Body of the create and edit comment requests. */
data class CreateCommentRequestDto(
    @SerializedName("content") val content: String? = null,
    @SerializedName("attachments") val attachments: List<String> = emptyList(),
    @SerializedName("media_id") val mediaId: String? = null,
    @SerializedName("reply_to") val replyTo: String? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("giphy_ids") val giphyIds: List<String>? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("media") val media: List<String> = emptyList(),
)
