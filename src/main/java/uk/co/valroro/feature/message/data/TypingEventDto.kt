/*
 * Wire shape of a typing event, with Mapper converting in both directions. Outgoing events carry
 * the member and conversation ids as numbers, while incoming ones are reduced to the member id as
 * a string.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.message.domain.TypingEvent

class TypingEventDto(
  @SerializedName("type") val type: String? = TYPING_TYPE,
  @SerializedName("object") val data: Data? = null
) {
  companion object {
    const val TYPING_TYPE = "typing"
  }

  class Mapper @Inject constructor() {
    /**
     * conversationId.toLong() throws NumberFormatException when the id is not a decimal number.
     */
    fun toDto(account: Account, conversationId: String) =
      TypingEventDto(
        data = Data(
          memberId = account.id.toLong(),
          conversationId = conversationId.toLong()
        )
      )

    fun toDomain(dto: TypingEventDto?) =
      TypingEvent(memberId = dto?.data?.memberId?.toString().orEmpty())
  }

  class Data(
    @SerializedName("member_id") val memberId: Long?,
    @SerializedName("conversation_id") val conversationId: Long?
  )
}
