package uk.co.valroro.feature.comment.domain

import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.feature.video.domain.Video

/** One comment or reply as CommentsConverter builds it from a CommentDto. */
data class Comment(
    val id: String,
    val replyToId: String? = null,
    val author: CommentAuthor,
    val metadata: CommentMetadata,
    val text: String? = null,
    val images: List<Image> = emptyList(),
    val gifs: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val externalLink: ExternalLink? = null,
    val sticker: Sticker? = null,
    val badges: List<Badge> = emptyList(),
    val hashtagIndices: List<HashtagIndices> = emptyList(),
    val mentionIndices: List<MentionIndices> = emptyList(),
    val permissions: CommentPermissions = CommentPermissions(),
)

/**
 * What the signed-in member may do with the comment. The server sends no permissions; the comment
 * menu offers edit only on the member's own comments, so editing is allowed by default.
 */
data class CommentPermissions(val canEdit: Boolean = true)

/** The comment's author; id is "null" when the server sent no author. */
data class CommentAuthor(
    val id: String,
    val name: String,
    val isPrivate: Boolean = false,
    val avatarUrl: Image? = null,
)

/** Flags and counts of a comment; isReply is the flag toComment is given. */
data class CommentMetadata(
    val edited: Boolean = false,
    val isReply: Boolean = false,
    val createdAt: org.joda.time.DateTime? = null,
    val isLiked: Boolean = false,
    val likesCount: Int = 0,
    val aspectRatio: Float? = null,
    val replyCount: Int = 0,
)
