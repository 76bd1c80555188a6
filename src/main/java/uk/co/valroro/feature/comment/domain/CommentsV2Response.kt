package uk.co.valroro.feature.comment.domain

/** One page of comments; nextPage is the next page's URL, null on the last page. */
data class CommentsV2Response(
    val comments: List<Comment>,
    val nextPage: String?,
)
