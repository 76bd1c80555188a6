package uk.co.valroro.feature.post.domain

/**
 * A report the server has taken: about a post (PostsRepositoryV2Impl fills id, postId, reason,
 * status and createdAt) or about a comment (CommentsConverter fills id, name, groupId, type_id and
 * reason).
 */
data class Report(
    val id: String,
    val postId: String? = null,
    val reason: String,
    val status: String? = null,
    val createdAt: String? = null,
    val name: String? = null,
    val groupId: String? = null,
    val type_id: String? = null,
)
