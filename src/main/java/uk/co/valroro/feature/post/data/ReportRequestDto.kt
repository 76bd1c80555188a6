/*
 * The reason and the post id sent when a post is reported.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ReportRequestDto(
    @SerializedName("reason") val reason: String,
    @SerializedName("post_id") val postId: String,
)
