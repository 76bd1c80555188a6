package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.image.data.ImageDto

/** A member as the API sends it inside posts, comments, chats and member lists. */
data class FriendDto(
  @SerializedName("id") val id: Long? = null,
  @SerializedName("display_name") val displayName: String? = null,
  @SerializedName("avatar") val avatar: ImageDto? = null,
  @SerializedName("verified") val isVerified: Boolean? = null,
  @SerializedName("is_friend") val isFriend: Boolean? = null,
  @SerializedName("is_blocked") val isBlocked: Boolean? = null,
  @SerializedName("messenger_active") val isMessengerActive: Boolean? = null,
  @SerializedName("show_frame") val showFrame: Boolean? = null,
  @SerializedName("relationship") val relationship: String? = null,
  @SerializedName("username") val username: String? = null,
  @SerializedName("private") val isPrivate: Boolean? = null,
  @SerializedName("accepts_messages") val acceptsMessages: Boolean? = null,
  @SerializedName("custom_user_values") val customValues: List<CustomValueDto?>? = null,
  // The profile header's three numbers, as the account's (AccountDto): followers, following, posts.
  @SerializedName("followers_count") val followersCount: Int? = null,
  @SerializedName("following_count") val followingCount: Int? = null,
  @SerializedName("posts_count") val postsCount: Int? = null,
  // Set after loading when the badges come from their own request (WallPostsSetMetadata).
  @SerializedName("badges") var badges: List<Badge>? = null,
)
