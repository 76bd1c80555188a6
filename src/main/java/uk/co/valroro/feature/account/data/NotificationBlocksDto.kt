/*
 * Records which notification kinds are blocked, under the slash-separated JSON keys given in the
 * annotations; a key missing from the JSON leaves its flag at false.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

/**
 * The fields are var, so a flag can be changed after parsing.
 */
data class NotificationBlocksDto(

  @SerializedName("artist_post/new")
  var newArtistPostBlocked: Boolean = false,
  @SerializedName("user_post/new_comment")
  var newCommentInUserPostBlocked: Boolean = false,
  @SerializedName("user_post/friend_comment")
  var newFriendCommentInUserPostBlocked: Boolean = false,
  @SerializedName("friendship/request")
  var newFriendshipRequestBlocked: Boolean = false,
  @SerializedName("conversation/new_message")
  var newMessageInConversationBlocked: Boolean = false,
  @SerializedName("livestream/start")
  var liveStreamStartBlocked: Boolean = false,
  @SerializedName("mention/new")
  var newMentionBlocked: Boolean = false,
)
