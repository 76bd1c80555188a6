/*
 * Holds one post as Gson reads it from JSON, with each key bound to a property through
 * @SerializedName. Every property is nullable and defaults to null, so a key that is absent from
 * the payload stays null rather than failing. The highlighted comment is itself a PostDto, so a
 * comment is read with the same shape as a post. The "attachments" key lands in files. Only liked
 * and bookmarkId are var, so they can change after parsing. The subscription plan restrictions
 * override satisfies SubscriptionScope.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

import uk.co.valroro.feature.account.data.FriendDto
import uk.co.valroro.feature.button.data.ActionButtonDto
import uk.co.valroro.feature.gif.data.GifDto
import uk.co.valroro.feature.group.data.GroupDto
import uk.co.valroro.feature.hashtag.data.HashtagIndicesDto
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.link.data.ExternalLinkDto
import uk.co.valroro.feature.mention.data.MentionIndicesDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope
import uk.co.valroro.feature.poll.data.PollDto
import uk.co.valroro.feature.video.data.VideoDto

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use. As a plain class rather than a data class, it has no generated equals or
 * copy. publishedAt is a Joda DateTime, and Gson has no built-in adapter for that type, so parsing
 * it relies on one being registered. scheduledAt stays a raw String.
 */
class PostDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("likes_count") val likesCount: Long? = null,
        @SerializedName("comments_count") val commentsCount: Int? = null,
        @SerializedName("share_links_count") val shareLinksCount: Int? = null,
        @SerializedName("liked") var liked: Boolean? = null,
        @SerializedName("bookmark_id") var bookmarkId: String? = null,
        @SerializedName("sponsored") val sponsored: Boolean? = null,
        @SerializedName("exclusive") val exclusive: Boolean? = null,
        @SerializedName("public_url") val publicUrl: String? = null,
        @SerializedName("wall") val wall: String? = null,
        @SerializedName("edited") val edited: Boolean? = null,

        @SerializedName("group") val group: GroupDto? = null,
        @SerializedName("action_button") val actionButton: ActionButtonDto? = null,
        @SerializedName("highlighted_comment") val highlightedComment: PostDto? = null,

        @SerializedName("links") val links: LinksDto? = null,
        @SerializedName("poll") val poll: PollDto? = null,
        @SerializedName("author") val author: FriendDto? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("published_at") val publishedAt: DateTime? = null,
        @SerializedName("scheduled_at") val scheduledAt: String? = null,
        @SerializedName("images") val images: List<ImageDto>? = null,
        @SerializedName("videos") val videos: List<VideoDto>? = null,
        @SerializedName("gifs") val gifs: List<GifDto>? = null,
        @SerializedName("media_type") val mediaType: String? = null,
        @SerializedName("aspect_ratio") val aspectRatio: Float? = null,
        @SerializedName("mentions") val mentions: List<MentionIndicesDto>? = null,
        @SerializedName("hashtags") val hashtags: List<HashtagIndicesDto>? = null,
        @SerializedName("external_links") val externalLinks: List<ExternalLinkDto>? = null,
        @SerializedName("commentable") val commentable: Boolean? = null,
        @SerializedName("likeable") val likeable: Boolean? = null,
        @SerializedName("shareable") val shareable: Boolean? = null,
        @SerializedName("pinned") val pinned: Boolean? = null,
        @SerializedName("attachments") val files: List<PostAttachmentDto>? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("subscription_plan_restrictions") override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope
