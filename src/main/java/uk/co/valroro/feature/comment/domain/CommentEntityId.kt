package uk.co.valroro.feature.comment.domain

/** What a comment belongs to: a post or an article (a folder file). */
sealed class CommentEntityId {
    abstract val id: String

    data class Post(override val id: String) : CommentEntityId()

    data class Article(override val id: String) : CommentEntityId()
}
