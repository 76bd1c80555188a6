package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.lib.pagination.data.MetaDto

/** One page of comments or replies. */
data class CommentsResponseDto(
    @SerializedName("meta") val meta: MetaDto? = null,
    @SerializedName("comments") val comments: List<CommentDto> = emptyList(),
)
