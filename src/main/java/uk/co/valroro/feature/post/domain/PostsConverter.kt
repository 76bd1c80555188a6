/*
 * Turns post DTOs from the network into domain Post objects, filling defaults for absent fields
 * and handing nested parts to the injected mappers. toPage runs every DTO in a response through
 * toPost with one shared paywall and maps the paging meta alongside. toPost builds the media list
 * with buildMedia, sets isLoading from hasMissingMedia and maps the state string with parseState.
 * The class keeps no mutable state, so its methods can be called in any order and repeatedly.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.button.data.ActionButtonMapper
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.post.data.PostAttachmentDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

class PostsConverter @Inject constructor(
        private val getRequiredSubscription: GetRequiredSubscription,
        private val imageMapper: ImageMapper,
        private val hashtagIndicesMapper: HashtagIndicesMapper,
        private val externalLinkMapper: ExternalLinkMapper,
        private val actionButtonMapper: ActionButtonMapper,
        private val friendMapper: FriendMapper,
        private val attachmentMapper: PostAttachmentDto.Mapper,
        private val metaMapper: MetaDto.Mapper,
        private val mentionIndicesMapper: MentionIndicesMapper,
        private val pollMapper: PollMapper,
        private val videoMapper: VideoMapper

) {

    /**
     * Builds one list ordered as all images, then all gifs, then all videos. For example, two
     * images, one gif with no image and one valid video give three items.
     */
    private fun buildMedia(dto: PostDto): List<PostMedia> {
        val mediaList = mutableListOf<PostMedia>()

        // Images are never filtered out; each media id is taken from the mapped image.
        val images = dto.images.orEmpty().map(imageMapper::toImage).map { PostMedia.Image(it.id, it) }
        mediaList.addAll(images)

        // A gif with no image is dropped. Its numeric id is turned into a string for the media id.
        val gifs = dto.gifs.orEmpty().mapNotNull { gif ->
            gif.image?.let(imageMapper::toImage)?.let { PostMedia.Gif(gif.id.toString(), it) }
        }
        mediaList.addAll(gifs)

        val videos = dto.videos.orEmpty().mapNotNull { video ->
            val url = video.url
            val domainVideo = videoMapper.toVideo(video)
            // Both the url and the mapped video are required; the video's id becomes the media id,
            // which the player fetches the video's playable url by.
            if (url != null && domainVideo != null) PostMedia.Video(domainVideo.id, domainVideo) else null

        }
        mediaList.addAll(videos)

        return mediaList
    }

    private fun hasMissingMedia(dto: PostDto): Boolean {
        // media counts as missing when the first image or gif has no versions, or the first video has no mp4 version
        val isImageMissing = dto.images.orEmpty().run {
            // A first image whose versions is null counts as missing, the same as an empty
            // versions list. An empty image list never counts as missing.
            if (isEmpty()) false else first().versions?.isEmpty() ?: true
        }

        val isVideoMissing = dto.videos.orEmpty().run {
            if (isEmpty()) false else first().versions?.mp4 == null
        }

        val isGifMissing = dto.gifs.orEmpty().run {
            // A first gif with no image counts as missing, because orEmpty turns the absent
            // versions into an empty list.
            if (isEmpty()) false else first().image?.versions.orEmpty().isEmpty()
        }

        // Any one kind being missing is enough to mark the whole post as still loading.
        return isImageMissing || isVideoMissing || isGifMissing
    }

    /**
     * A null or unrecognised state falls to UNPUBLISHED, which is kept apart from the explicit
     * "not_published" value.
     */
    private fun parseState(state: String?): Post.State {
        return when (state) {
            "published" -> Post.State.PUBLISHED
            "not_published" -> Post.State.NOT_PUBLISHED
            "processing" -> Post.State.PROCESSING
            else -> Post.State.UNPUBLISHED
        }
    }

    /**
     * Likeable, commentable and shareable default to true when absent; the other flags default to
     * false and counts to 0. reportable is always false here.
     */
    fun toPost(post: PostDto, paywall: Paywall): Post = Post(
        id = "${post.id}",
        wall = post.wall.orEmpty(),
        exclusive = post.exclusive ?: false,
        publishedAt = post.publishedAt,
        publicUrl = post.publicUrl.orEmpty(),
        liked = post.liked ?: false,
        likeable = post.likeable ?: true,
        likedCount = post.likesCount ?: 0,
        commentable = post.commentable ?: true,
        commentsCount = post.commentsCount ?: 0,
        shareable = post.shareable ?: true,
        shareLinksCount = post.shareLinksCount ?: 0,
        reportable = false,
        pinned = post.pinned ?: false,
        bookmarkId = post.bookmarkId,
        sponsored = post.sponsored ?: false,
        content = post.content,
        edited = post.edited ?: false,
        hashtagIndices = post.hashtags.orEmpty().mapNotNull(hashtagIndicesMapper::toHashtagIndices),
        mentionIndices = post.mentions.orEmpty().mapNotNull(mentionIndicesMapper::toMentionIndices),
        author = post.author?.let(friendMapper::toFriend),
        // a button without text is dropped
        actionButton = post.actionButton?.let { button ->
            button.text?.let { actionButtonMapper.map(button) }
        },
        links = post.externalLinks?.map(externalLinkMapper::toExternalLink).orEmpty(),
        imageLink = post.links?.imageLink?.let { link ->
            link.url?.let { ImageLink(it, link.openInExternal ?: false) }
        },
        media = buildMedia(post),
        poll = pollMapper.mapPoll(post.poll),
        isLoading = hasMissingMedia(post),
        requiredPlans = getRequiredSubscription.filterRequiredPlans(paywall, post),
        scheduledAt = post.scheduledAt?.let {
            // The text is read as an ISO date-time and moved to the same instant in the device's
            // default zone.
            try {
                ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
                    .withZoneSameInstant(ZoneId.systemDefault())
            } catch (e: DateTimeParseException) {
                // Text that fails to parse gives a null schedule rather than an exception, so one
                // bad value does not fail the whole post or page.
                null
            }
        },
        groupName = post.group?.slug,
        // attachments the mapper cannot convert are left out
        attachments = post.files.orEmpty().mapNotNull(attachmentMapper::map),
        state = parseState(post.state)
    )

    /**
     * A null data list gives a page with no posts, while the meta is still mapped.
     */
    fun toPage(responses: PostsResponseDto, paywall: Paywall): Page<Post> = Page(
        data = responses.data.orEmpty().map { toPost(it, paywall) },
        meta = metaMapper.map(responses.meta)
    )
}
