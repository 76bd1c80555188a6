/*
 * What reportPost returns: the report the server stored, with its id, post, reason, status and
 * creation time, all read as strings.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ReportResponseDto(
    @SerializedName("report") val report: Report,
) {
    class Report(
        @SerializedName("id") val id: String,
        @SerializedName("post_id") val postId: String,
        @SerializedName("reason") val reason: String,
        @SerializedName("status") val status: String,
        @SerializedName("created_at") val createdAt: String,
    )
}
