/*
 * Defines the immutable member value the chat UI shows and maps account-domain Friend and Account
 * objects into it. Friend mapping accepts null by returning one shared empty member, while account
 * mapping leaves the online badge at its default of false.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Immutable

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image

@Immutable
data class ChatMember(
    val id: String,
    val displayName: String,
    val verified: Boolean,
    val avatar: Image? = null,
    /** Shown as a badge on the member's avatar; the friend's messenger activity. */
    val isOnline: Boolean = false,
) {
    companion object {
        /**
         * A single shared instance, so every null friend maps to the same value; as a data class
         * it also equals any member built with the same fields.
         */
        private val EmptyMember = ChatMember("0", "", false)

        fun emptyMember() = EmptyMember
    }

    class Mapper @Inject constructor() {
        fun map(friend: Friend?): ChatMember = fromFriend(friend)

        fun fromFriend(friend: Friend?): ChatMember =
            friend?.let {
                ChatMember(
                    id = friend.id,
                    displayName = friend.displayName,
                    avatar = friend.avatar,
                    verified = friend.isVerified,
                    isOnline = friend.isMessengerActive,
                )
            }
                ?: emptyMember()

        /**
         * A null display name on the account becomes an empty string, and isOnline is not set, so
         * it stays false.
         */
        fun fromAccount(user: Account): ChatMember =
            ChatMember(
                id = user.id,
                displayName = user.displayName.orEmpty(),
                avatar = user.avatar,
                verified = user.isVerified,
            )
    }
}
