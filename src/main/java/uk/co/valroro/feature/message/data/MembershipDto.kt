/*
 * Gson model for one conversation membership: the member, the last message they read, and blocking
 * flags, each null when absent.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto

class MembershipDto(
    @SerializedName("last_read_message_id")
    val lastReadMessageId: String? = null,

    @SerializedName("user")
    val user: FriendDto? = null,

    @SerializedName("blocked")
    val blocked: Boolean? = null,

    @SerializedName("blockable")
    val blockable: Boolean? = null,
)
