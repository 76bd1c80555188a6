/*
 * Gson-mapped shape of a comment payload, each JSON key bound by SerializedName to a Kotlin
 * property; nested author, media, sticker, mentions, hashtags and links arrive as their own DTOs.
 */
package uk.co.valroro.feature.comment.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.gif.data.GifDto
import uk.co.valroro.feature.hashtag.data.HashtagIndicesDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.link.data.ExternalLinkDto
import uk.co.valroro.feature.mention.data.MentionIndicesDto
import uk.co.valroro.feature.sticker.data.StickerDto
import uk.co.valroro.feature.video.data.VideoDto

/**
 * Every property is nullable with a null default, so a key missing from the payload leaves that
 * property null.
 */
data class CommentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("sticker") val sticker: StickerDto? = null,
    @SerializedName("replies_count") val repliesCount: Int? = null,
    @SerializedName("author") val author: FriendDto? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("edited") val edited: Boolean? = null,
    @SerializedName("likes_count") val likesCount: Int? = null,
    @SerializedName("images") val images: List<ImageDto>? = null,
    @SerializedName("videos") val videos: List<VideoDto>? = null,
    @SerializedName("gifs") val gifs: List<GifDto>? = null,
    @SerializedName("media_type") val mediaType: String? = null,
    @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
    @SerializedName("mentions") val mentions: List<MentionIndicesDto>? = null,
    @SerializedName("hashtags") val hashtags: List<HashtagIndicesDto>? = null,
    @SerializedName("external_links") val externalLinks: List<ExternalLinkDto>? = null,
    @SerializedName("reply_to_id") val replyToId: String? = null,
    @SerializedName("liked") val liked: Boolean? = null,
    @SerializedName("badges") val badges: List<Badge>? = null,
)
