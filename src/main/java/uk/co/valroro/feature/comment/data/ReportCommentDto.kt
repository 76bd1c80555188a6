package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/** A report the server created for a comment. */
data class ReportCommentDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("group_id") val groupId: String? = null,
    @SerializedName("type_id") val typeId: String? = null,
    @SerializedName("reason") val reason: String,
)
