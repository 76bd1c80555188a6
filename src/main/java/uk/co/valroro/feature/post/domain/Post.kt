/*
 * Models one post as an immutable value: engagement counters, text with hashtag and mention index
 * lists, author, links, media, poll, the plans that gate it, its schedule and its publication
 * state. Helper methods work out presence checks, a locked flag, the tallest media image and a
 * display aspect ratio from these properties. The hand-written toString, equals and hashCode cover
 * every constructor property in the same order, so a new property must be added to all three as
 * well as to the constructor.
 */
package uk.co.valroro.feature.post.domain

import androidx.compose.runtime.Immutable
import java.time.ZonedDateTime
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.hashtag.domain.HashtagIndices
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.domain.MentionIndices
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.poll.domain.Poll

/**
 * Every property has a default except id, so a post can be built from an id alone, and it then
 * starts in State.NOT_PUBLISHED; id also fulfils WithEntityId.
 */
@Suppress("LongParameterList")
data class Post(
    override val id: String,
    val wall: String? = null,
    val exclusive: Boolean = false,
    val publishedAt: DateTime? = null,
    val publicUrl: String? = null,
    val liked: Boolean = false,
    val likeable: Boolean = true,
    val likedCount: Long = 0,
    val commentable: Boolean = true,
    val commentsCount: Int = 0,
    val shareable: Boolean = false,
    val shareLinksCount: Int = 0,
    val reportable: Boolean = false,
    val pinned: Boolean = false,
    val bookmarkId: String? = null,
    val sponsored: Boolean = false,
    val content: CharSequence? = null,
    val edited: Boolean = false,
    val hashtagIndices: List<HashtagIndices> = emptyList(),
    val mentionIndices: List<MentionIndices> = emptyList(),
    val author: Friend? = null,
    val actionButton: ActionButton? = null,
    val links: List<ExternalLink> = emptyList(),
    val imageLink: ImageLink? = null,
    val media: List<PostMedia> = emptyList(),
    val poll: Poll? = null,
    val isLoading: Boolean = false,
    val requiredPlans: List<SubscriptionPlan> = emptyList(),
    val scheduledAt: ZonedDateTime? = null,
    val groupName: String? = null,
    val attachments: List<PostAttachment> = emptyList(),
    val state: State = State.NOT_PUBLISHED,
) : WithEntityId, Bookmark {

    fun hasScheduledAt(): Boolean = scheduledAt != null
    /**
     * isLocked below reads only this, so any non-empty requiredPlans list counts as locked,
     * whatever plans the member holds.
     */
    fun hasRequiredPlans(): Boolean = requiredPlans.isNotEmpty()
    fun hasBookmarkId(): Boolean = bookmarkId != null
    /** Locked while the member lacks one of the plans the post requires. */
    val isLocked: Boolean get() = hasRequiredPlans()
    /**
     * Keys each media item by the height of its tallest version and returns the version under the
     * largest key, or null when media is empty. Example: an image of height 800, a gif of height
     * 600 and a video give keys 800, 600 and 0, so the image's version is returned.
     */
    fun getLargestImageVersion(): ImageVersion? =
        media
            .mapNotNull {
                // A Gif with a null gif, or with no tallest version, is dropped by mapNotNull. The
                // same happens to an Image with no tallest version.
                when (it) {
                    is PostMedia.Gif -> it.gif?.findTallestVersion()?.let { version -> version.height to version }
                    is PostMedia.Image -> it.image.findTallestVersion()?.let { version -> version.height to version }
                    is PostMedia.Video -> 0 to it.video.thumbnail.findTallestVersion()
                }
            }
            .associate { it.first to it.second }
            .let { versions -> versions[versions.keys.maxOrNull()] }

    /**
     * first = ratio width
     * second = ratio height
     */
    fun getMediaAspect(): Pair<Int, Int> {
        if (media.isNotEmpty()) {
            // The method returns at the first Gif, so one Gif among several images makes the whole
            // post 4 to 5. With no Gif, including when media is empty, the result falls through to
            // 4 to 3.
            media.forEach { postMedia ->
                if (postMedia is PostMedia.Gif) return 4 to 5
            }
        }
        return 4 to 3
    }

    override fun toString(): String {
        // content is printed through its own toString, so the text of a post appears in logs.
        @Suppress("CollectionMethod") return "Post(id=$id, wall=$wall, exclusive=$exclusive, publishedAt=$publishedAt" +
            ", publicUrl=$publicUrl, liked=$liked, likeable=$likeable, likedCount=$likedCount" +
            ", commentable=$commentable, commentsCount=$commentsCount, shareable=$shareable" +
            ", shareLinksCount=$shareLinksCount, reportable=$reportable, pinned=$pinned, " +
            "bookmarkId=$bookmarkId, sponsored=$sponsored, content=$content, edited=$edited" +
            ", hashtagIndices=$hashtagIndices, mentionIndices=$mentionIndices, author=$author" +
            ", actionButton=$actionButton, links=$links, imageLink=$imageLink, media=$media" +
            ", poll=$poll, isLoading=$isLoading, requiredPlans=$requiredPlans" +
            ", scheduledAt=$scheduledAt, groupName=$groupName, attachments=$attachments" +
            ", state=$state)"
    }

    /**
     * The fields are checked in constructor order, and the method returns false at the first
     * mismatch.
     */
    @Suppress("CollectionMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Post) return false

        if (id != other.id) return false
        if (wall != other.wall) return false
        if (exclusive != other.exclusive) return false
        if (publishedAt != other.publishedAt) return false
        if (publicUrl != other.publicUrl) return false
        if (liked != other.liked) return false
        if (likeable != other.likeable) return false
        if (likedCount != other.likedCount) return false
        if (commentable != other.commentable) return false
        if (commentsCount != other.commentsCount) return false
        if (shareable != other.shareable) return false
        if (shareLinksCount != other.shareLinksCount) return false
        if (reportable != other.reportable) return false
        if (pinned != other.pinned) return false
        if (bookmarkId != other.bookmarkId) return false
        if (sponsored != other.sponsored) return false
        // content is a CharSequence, so the result rests on the concrete type's equals: if this
        // content is a String and the other is not, they are unequal even with the same
        // characters.
        if (content != other.content) return false
        if (edited != other.edited) return false
        if (hashtagIndices != other.hashtagIndices) return false
        if (mentionIndices != other.mentionIndices) return false
        if (author != other.author) return false
        if (actionButton != other.actionButton) return false
        if (links != other.links) return false
        if (imageLink != other.imageLink) return false
        if (media != other.media) return false
        if (poll != other.poll) return false
        if (isLoading != other.isLoading) return false
        if (requiredPlans != other.requiredPlans) return false
        if (scheduledAt != other.scheduledAt) return false
        if (groupName != other.groupName) return false
        if (attachments != other.attachments) return false
        return state == other.state
    }

    /**
     * Folds each field's hash into result with multiplier 31, in the same order as equals, so
     * equal posts get equal hashes. A null field adds 0: with a hash of h for id and a null wall,
     * the first step gives 31 * h.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (wall?.hashCode() ?: 0)
        result = 31 * result + exclusive.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (publicUrl?.hashCode() ?: 0)
        result = 31 * result + liked.hashCode()
        result = 31 * result + likeable.hashCode()
        result = 31 * result + likedCount.hashCode()
        result = 31 * result + commentable.hashCode()
        // An Int's hash is its own value, so the two Int counts are added directly.
        result = 31 * result + commentsCount
        result = 31 * result + shareable.hashCode()
        result = 31 * result + shareLinksCount
        result = 31 * result + reportable.hashCode()
        result = 31 * result + pinned.hashCode()
        result = 31 * result + (bookmarkId?.hashCode() ?: 0)
        result = 31 * result + sponsored.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + edited.hashCode()
        result = 31 * result + hashtagIndices.hashCode()
        result = 31 * result + mentionIndices.hashCode()
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (actionButton?.hashCode() ?: 0)
        result = 31 * result + links.hashCode()
        result = 31 * result + (imageLink?.hashCode() ?: 0)
        result = 31 * result + media.hashCode()
        result = 31 * result + (poll?.hashCode() ?: 0)
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + requiredPlans.hashCode()
        result = 31 * result + (scheduledAt?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + attachments.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    /**
     * Marked Immutable for Compose. The constants keep declaration order, and ordinal and
     * compareTo follow that order.
     */
    @Immutable
    enum class State {
        /**
         * The default state of a new Post.
         */
        NOT_PUBLISHED,
        PUBLISHED,
        PROCESSING,
        UNPUBLISHED,
    }
}
