package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.account.data.FriendDto

class ConversationDto(
    @SerializedName(value = "id")
    private val id: String? = null,
    @SerializedName(value = "name")
    private val name: String? = null,
    @SerializedName(value = "locked")
    private val locked: Boolean? = null,
    @SerializedName(value = "leavable")
    private val leavable: Boolean? = null,
    @SerializedName(value = "standalone")
    private val standalone: Boolean? = null,
    @SerializedName(value = "archived")
    private val archived: Boolean? = null,
    @SerializedName(value = "memberships")
    private val memberships: List<MembershipDto>? = null,
    @SerializedName(value = "last_message")
    private val lastMessage: MessageDto? = null,
    @SerializedName(value = "creator")
    private val creator: FriendDto? = null,
    @SerializedName(value = "updates_channel")
    private val updatesChannel: String? = null
) {

    fun getArchived(): Boolean? {
        return archived
    }

    fun getCreator(): FriendDto? {
        return creator
    }

    fun getId(): String? {
        return id
    }

    fun getLastMessage(): MessageDto? {
        return lastMessage
    }

    fun getLeavable(): Boolean? {
        return leavable
    }

    fun getLocked(): Boolean? {
        return locked
    }

    fun getMemberships(): List<MembershipDto>? {
        return memberships
    }

    fun getName(): String? {
        return name
    }

    fun getStandalone(): Boolean? {
        return standalone
    }

    fun getUpdatesChannel(): String? {
        return updatesChannel
    }
}
