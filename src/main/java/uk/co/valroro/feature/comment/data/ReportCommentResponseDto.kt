/*
 * Gson shape of the report comment response, wrapping the created report.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

data class ReportCommentResponseDto(
    @SerializedName("report") val report: ReportCommentDto,
)
