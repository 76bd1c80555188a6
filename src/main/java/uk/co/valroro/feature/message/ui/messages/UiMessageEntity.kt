/*
 * Maps conversation data and the current account into UI conversation entities. mapConversation
 * binds the leave and mark-as-unread callbacks to one conversation and turns a shared flow of
 * conversation updates into a StateFlow of snapshots for that conversation's id. Each snapshot
 * comes from buildSnapshot, which derives the title, subtitle, timestamp and participant with
 * resolveName and buildUser.
 */
package uk.co.valroro.feature.message.ui.messages

import android.app.Application
import androidx.compose.runtime.Immutable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTimeZone
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.feature.message.ui.chat.ServiceMessageExt
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.message.data.Conversation as ConversationData

/**
 * Common contract for message-list entries: each exposes a key and a display label.
 */
interface UiMessageEntity {
    val key: String
    val label: String

    /**
     * The injected Application supplies string resources and the context for date formatting.
     */
    class Mapper @Inject constructor(private val application: Application) {

        fun mapConversation(
            item: ConversationData,
            account: Account,
            updatesFlow: Flow<ConversationData>,
            scope: CoroutineScope,
            onLeave: (ConversationData) -> Unit,
            onMarkAsUnread: (ConversationData) -> Unit
        ): Conversation {
            // The updates pipeline drops emissions for other conversation ids, replays item first,
            // and is started eagerly in scope, so the StateFlow holds the initial snapshot at once
            // and keeps collecting until scope is cancelled.
            return Conversation(
                id = item.id,
                currentUserDisplayName = account.displayName ?: "",
                leave = { onLeave(item) },
                markAsUnread = { onMarkAsUnread(item) },
                updates = updatesFlow
                    .filter { it.id == item.id }
                    .onStart { emit(item) }
                    .map { buildSnapshot(it, account.id) }
                    .stateIn(scope, SharingStarted.Eagerly, buildSnapshot(item, account.id))
            )
        }

        private fun buildSnapshot(item: ConversationData, otherMemberId: String): Conversation.Snapshot {
            val lastMessage = item.lastMessageValue

            // Null when there is no last message or no sentAt, which later becomes an empty
            // timestamp.
            val dateLabel = lastMessage
                ?.sentAt
                ?.withZone(DateTimeZone.UTC)
                // 65552: show the date with an abbreviated month
                ?.let { dateTime -> DateUtils.dateToString(dateTime.millis, application, flags = 65552) }
                ?.toString()
            val author = lastMessage?.authorFriend
            // The passed account id is compared with the author's id; a missing author always
            // gives false.
            val isLocalAuthor = author?.id == otherMemberId
            val lastMessageText = lastMessage?.contentText ?: ""

            // Service messages get a generated description; otherwise the text is prefixed by the
            // author, for example author "Ann" and text "hi" give "Ann: hi".
            val lastMessageLabel = when (val messageType = lastMessage?.messageType) {
                is ConversationMessage.Service ->
                    with(ServiceMessageExt) { messageType.describeService(application, author?.displayName ?: "") }

                else -> if (isLocalAuthor) {
                    // The current user's own message is formatted through the you_lowercase
                    // resource with the text as its argument.
                    application.getString(R.string.you_lowercase, lastMessageText)
                } else if (author == null) {
                    // Without a known author the bare text is shown.
                    lastMessageText
                } else {
                    "${author?.displayName}: $lastMessageText"
                }
            }
            val messageLabel = lastMessageLabel
            return Conversation.Snapshot(
                id = item.id,
                name = item.name,
                title = resolveName(item),
                subtitle = messageLabel,
                timestamp = dateLabel ?: "",
                hasNewMessages = item.isLastMessageUnread,
                participant = buildUser(item),
                isLeavable = item.canLeave,
                isGroupChat = item.isStandalone,
            )
        }

        private fun buildUser(item: ConversationData): User? {
            // buildUser prefers the first other member's user and falls back to the last message's
            // author; isFriend is true only when the membership supplied the user.
            val memberFriend = item.firstOtherMembership?.userValue
            return (memberFriend ?: item.lastMessageValue?.authorFriend)?.let { friend ->
                friend.toUser(memberFriend != null)
            }
        }

        private fun resolveName(item: ConversationData): String {
            val firstMembership = item.firstOtherMembership
            val friend = firstMembership?.userValue ?: item.lastMessageValue?.authorFriend
            // A non-blank conversation name always wins; otherwise standalone conversations use
            // otherMemberNames and the rest use the resolved friend's display name, with an empty
            // string as the last fallback.
            return when {
                item.isStandalone -> {
                    item.name.takeIf { it.isNullOrBlank().not() } ?: item.otherMemberNames
                }

                else -> item.name.takeIf { it.isNullOrBlank().not() } ?: friend?.displayName
            }?.toString() ?: ""
        }

        /**
         * Copies the friend's identity, avatar and verification into the UI model.
         */
        private fun Friend.toUser(isFriend: Boolean): User =
            User(
                id = id,
                displayName = displayName,
                avatar = avatar,
                verified = isVerified,
                isFriend = isFriend
            )
    }

    @Immutable
    data class User(
        val id: String,
        val displayName: String,
        val avatar: Image? = null,
        val verified: Boolean = false,
        val isFriend: Boolean = false,
    )
}
