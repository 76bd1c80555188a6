package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName

/** One comment, as the get, create and edit comment endpoints answer. */
data class CommentResponseDto(
    @SerializedName("comment") val comment: CommentDto,
)
