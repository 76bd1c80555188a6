package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/** Body of the report comment request. */
data class ReportCommentRequestDto(
    @SerializedName("reason") val reason: String?,
    @SerializedName("comment_id") val commentId: String,
)
