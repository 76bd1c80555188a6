/*
 * Maps comment data between network DTOs and the domain model. toCommentsResponse runs each DTO in
 * a page through toComment. toComment replaces absent optional fields with empty lists, false or
 * zero, and hands images, videos, gifs, links, stickers, hashtags and mentions to the injected
 * mappers. toCreateRequestDto copies a domain create request into the DTO sent to the server, and
 * toReport maps a report response into the shared Report type.
 */
package uk.co.valroro.feature.comment.data

import javax.inject.Inject

import okhttp3.HttpUrl.Companion.toHttpUrl

import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentAuthor
import uk.co.valroro.feature.comment.domain.CommentMetadata
import uk.co.valroro.feature.comment.domain.CommentsV2Response
import uk.co.valroro.feature.comment.domain.CreateCommentRequest
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.post.domain.Report
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.video.data.VideoMapper

/**
 * Holds no state besides the injected mappers, so one instance can convert any number of comments
 * in any order.
 */
class CommentsConverter @Inject constructor(
    private val imageMapper: ImageMapper,
    private val videoMapper: VideoMapper,
    private val hashtagIndicesMapper: HashtagIndicesMapper,
    private val externalLinkMapper: ExternalLinkMapper,
    private val stickersConverter: StickersConverter,
    private val mentionIndicesMapper: MentionIndicesMapper
) {

    /**
     * Every comment in the page is converted with isRoot set to false. nextPage stays null when
     * the response has no meta block.
     */
    fun toCommentsResponse(entry: CommentsResponseDto) = CommentsV2Response(
            comments = entry.comments.map { toComment(it, isRoot = false) },
            nextPage = entry.meta?.nextPage
    )

    /**
     * The comment's id is stored in Report.postId.
     */
    fun toReport(entry: ReportCommentDto) = Report(
            id = entry.id,
            postId = entry.commentId,
            reason = entry.reason,
            status = entry.status,
            createdAt = entry.createdAt,
    )

    /**
     * The request's fields pass through unchanged: attachments and media hold upload ids and
     * giphyIds hold giphy ids, none of them URLs.
     */
    fun toCreateRequestDto(entry: CreateCommentRequest) = CreateCommentRequestDto(
            content = entry.content,
            attachments = entry.attachments,
            mediaId = entry.mediaId,
            replyTo = entry.replyTo,
            tags = entry.tags,
            giphyIds = entry.giphyIds,
            source = entry.source,
            media = entry.media
    )

    /**
     * Every nullable flag or count falls back to false or 0, and every nullable list falls back to
     * empty, so the resulting Comment holds no null collections. metadata.isReply takes the isRoot
     * argument exactly as passed. A null author gives an empty name, and toString on the null-safe
     * result makes the author id the string "null". All non-null external links are mapped, but
     * only the first one is kept.
     */
    fun toComment(entry: CommentDto, isRoot: Boolean) = Comment(
            id = entry.id.toString(),
            replyToId = entry.replyToId,
            author = CommentAuthor(
                    id = entry.author?.id.toString(),
                    name = entry.author?.displayName ?: "",
                    isPrivate = entry.author?.isPrivate ?: false,
                    avatarUrl = entry.author?.avatar?.let(imageMapper::toImage)
            ),
            metadata = CommentMetadata(
                    edited = entry.edited ?: false,
                    isReply = isRoot,
                    createdAt = entry.publishedAt,
                    isLiked = entry.liked ?: false,
                    likesCount = entry.likesCount ?: 0,
                    aspectRatio = entry.aspectRatio,
                    replyCount = entry.repliesCount ?: 0
            ),
            text = entry.content,
            images = convertImages(entry),
            gifs = convertGifs(entry),
            videos = convertVideos(entry),
            externalLink = (entry.externalLinks?.filterNotNull() ?: emptyList()).map(externalLinkMapper::toExternalLink).firstOrNull(),
            sticker = entry.sticker?.let(stickersConverter::toSticker),
            badges = entry.badges ?: emptyList(),
            hashtagIndices = (entry.hashtags ?: emptyList()).filterNotNull().mapNotNull(hashtagIndicesMapper::toHashtagIndices),
            mentionIndices = (entry.mentions ?: emptyList()).filterNotNull().mapNotNull(mentionIndicesMapper::toMentionIndices)
    )

    /**
     * Null entries are dropped first, and then any video the mapper returns null for. For example,
     * three entries with one null and one unmappable yield a single video.
     */
    private fun convertVideos(dto: CommentDto) = (dto.videos ?: listOf())
            .filterNotNull()
            .mapNotNull(videoMapper::toVideo)

    /**
     * Only null entries are removed, and each remaining image maps one-to-one.
     */
    private fun convertImages(dto: CommentDto) = (dto.images ?: listOf())
            .filterNotNull()
            .map(imageMapper::toImage)

    /**
     * A gif contributes only through its image. Gifs without an image are skipped, and so are
     * images the mapper rejects.
     */
    private fun convertGifs(dto: CommentDto) = (dto.gifs ?: listOf())
            .filterNotNull()
            .mapNotNull { it.image }
            .mapNotNull(imageMapper::toImage)


    /**
     * Parses the string with OkHttp, which throws IllegalArgumentException if it is not a valid
     * http or https URL. It returns the canonical form, so the host comes back lowercased.
     */
    private fun normalizeUrl(url: String): String {
        return url.toHttpUrl().toString()
    }
}
