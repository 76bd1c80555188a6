package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/** A report the server created for a comment. */
data class ReportCommentDto(
    @SerializedName("id") val id: String,
    @SerializedName("comment_id") val commentId: String,
    @SerializedName("reason") val reason: String,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: String,
)
