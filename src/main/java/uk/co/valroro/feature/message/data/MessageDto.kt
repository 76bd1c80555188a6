/*
 * Gson-mapped chat message as the server sends it. Every field is nullable with a null default, so
 * absent keys stay null, and replyTo nests the answered message as another MessageDto.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.account.data.FriendDto

class MessageDto(
  @SerializedName("id") val id: String? = null,
  @SerializedName("conversation_id") val conversationId: String? = null,
  @SerializedName("content") val content: String? = null,
  @SerializedName("sent_at") val sentAt: DateTime? = null,
  @SerializedName("edited_at") val editedAt: DateTime? = null,
  @SerializedName("deleted_at") val deletedAt: DateTime? = null,
  @SerializedName("author") val author: FriendDto? = null,
  @SerializedName("reply_to") val replyTo: MessageDto? = null,
  @SerializedName("message_type") val messageType: String? = null,
  @SerializedName("data") val data: Data? = null
) {

  /**
   * Optional extra payload: an action name and a list of member strings.
   */
  class Data(
    @SerializedName("action") val action: String? = null,
    @SerializedName("members") val members: List<String>? = null
  )
}
