/*
 * Models the chat messages shown in the chat screen as a sealed hierarchy: the current user's
 * messages (Personal, either Local while it may still lack a server id, or Remote once sent) and
 * messages from other members (RemoteOther). Each subtype exposes its text, deletion, edit and
 * chat-lock state as StateFlows. The composable helpers on PlainMessage collect those flows to
 * pick the display text, colour, time label and whether actions are allowed, so callers recompose
 * when any flow emits. getLinkedText passes the display text through Android Linkify and turns
 * each URLSpan it finds into a clickable LinkAnnotation that opens through the UriHandler.
 */
package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import java.util.Locale
import java.util.Optional
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.joda.time.DateTime
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.runtime.getDisabledTextColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.lib.resources.R

sealed class PlainMessage : ChatMessage() {

    /**
     * True while the chat is locked; isActionable and isEditableAt both return false whenever it
     * holds true.
     */
    abstract val chatLockFlow: StateFlow<Boolean>
    /**
     * A present value marks the message as deleted; isDeleted, getDisplayText, getContentColor and
     * getTimeLabel all depend on it.
     */
    abstract val deletedAtFlow: StateFlow<Optional<Timestamp>>
    abstract val editedAtFlow: StateFlow<Optional<Timestamp>>
    abstract val textFlow: StateFlow<String>
    abstract val replyOrNull: Reply?

    @Stable
    sealed class Personal : PlainMessage() {

        abstract val chatMember: ChatMember

        abstract val editedTimestamp: Timestamp?

        abstract var messageState: MessageState

        // Callbacks are assigned by the owner after construction; both subclasses default them to
        // no-ops, so invoking one before assignment does nothing.
        abstract var onDelete: () -> Unit
        abstract var onEdit: (String) -> Unit
        abstract var onRetry: () -> Unit

        // Messages can only be edited within ten minutes of being created
        private val expiryTime
            get() = createdAt.dateTimeValue.plusMinutes(10)

        // Integer division truncates toward zero, so 9,500 ms left gives 9 and 1,500 ms past
        // expiry gives -1; once expired the result is zero or negative.
        @Composable
        fun getSecondsRemaining(nowMillis: Long): Long {
            return (expiryTime.millis - nowMillis) / 1000
        }

        @Composable
        fun isEditableNow() = isEditableAt(LocalTimeProvider.current.now())

        // Collecting the lock flow makes the caller recompose when the lock changes, and a locked
        // chat overrides any remaining edit time.
        @Composable
        fun isEditableAt(now: DateTime): Boolean {
            val isChatLocked by chatLockFlow.collectAsState()
            return if (isChatLocked) {
                false
            } else {
                // isAfter is strict, so at exactly createdAt plus ten minutes the message is no
                // longer editable.
                expiryTime.isAfter(now)
            }
        }


        interface MessageState

        data object Sent : MessageState
        data object Pending : MessageState
        // chatIsLocked defaults to false, so a plain failure is not treated as lock-related.
        data class Error(val message: String, val chatIsLocked: Boolean = false) : MessageState

        // True only when the state is Error and that error was raised with chatIsLocked set.
        val isErrorLocked: Boolean
            get() {
                return messageState.let { state ->
                    state is Error && state.chatIsLocked
                }
            }

        /**
         * Local Message created by this user
         */
        @Stable
        data class Local(
            val localId: String = UUID.randomUUID().toString(),
            override val createdAt: Timestamp,
            val deletedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
            val editedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
            override val editedTimestamp: Timestamp? = null,
            val text: StateFlow<String>,
            val chatIsLocked: StateFlow<Boolean>,
            val member: ChatMember,
            val reply: Reply? = null
        ) : Personal() {
            /**
             * Local messages start as Pending. These properties live in the class body rather than
             * the constructor, so they are left out of the data class equals, hashCode and copy,
             * and a copy starts again from these defaults.
             */
            override var messageState: MessageState by mutableStateOf<MessageState>(Pending)
            override var onEdit: (String) -> Unit by mutableStateOf<(String) -> Unit>({})
            override var onDelete: () -> Unit by mutableStateOf<() -> Unit>({})
            override var onRetry: () -> Unit by mutableStateOf<() -> Unit>({})
            override val deletedAtFlow: StateFlow<Optional<Timestamp>>
                get() = deletedAt

            override val editedAtFlow: StateFlow<Optional<Timestamp>>
                get() = editedAt

            override val textFlow: StateFlow<String>
                get() = text

            override val chatLockFlow: StateFlow<Boolean>
                get() = chatIsLocked

            override val chatMember: ChatMember
                get() = member

            override val replyOrNull: Reply?
                get() = reply

            /**
             * Stays null until updateServerId is called; it is snapshot state, so readers of
             * messageId recompose when it is set.
             */
            private var serverId: String? by mutableStateOf<String?>(null)

            /**
             * Falls back to the generated localId until a server id is set, so messageKey and
             * contentKey change at that moment.
             */
            override val messageId: String
                get() = serverId ?: localId

            fun updateServerId(id: String) {
                serverId = id
            }
        }

        /**
         * Message created by this user that has already been sent
         */
        @Stable
        data class Remote(
            val id: String = UUID.randomUUID().toString(),
            override val createdAt: Timestamp,
            val deletedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
            val editedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
            override val editedTimestamp: Timestamp? = null,
            val chatIsLocked: StateFlow<Boolean>,
            val member: ChatMember,
            val text: StateFlow<String>,
            val reply: Reply? = null
        ) : Personal() {
            /**
             * Remote messages have already been sent, so they start as Sent rather than Pending.
             */
            override var messageState: MessageState by mutableStateOf<MessageState>(Sent)
            override var onEdit: (String) -> Unit by mutableStateOf<(String) -> Unit>({})
            override var onDelete: () -> Unit by mutableStateOf<() -> Unit>({})
            override var onRetry: () -> Unit by mutableStateOf<() -> Unit>({})

            override val messageId: String
                get() = id

            override val deletedAtFlow: StateFlow<Optional<Timestamp>>
                get() = deletedAt

            override val editedAtFlow: StateFlow<Optional<Timestamp>>
                get() = editedAt

            override val textFlow: StateFlow<String>
                get() = text

            override val chatLockFlow: StateFlow<Boolean>
                get() = chatIsLocked

            override val chatMember: ChatMember
                get() = member

            override val replyOrNull: Reply?
                get() = reply

        }
    }

    @Stable
    data class RemoteOther(
        val id: String = UUID.randomUUID().toString(),
        override val createdAt: Timestamp,
        val deletedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
        val editedAt: StateFlow<Optional<Timestamp>> = MutableStateFlow(Optional.empty()),
        val text: StateFlow<String>,
        val chatIsLocked: StateFlow<Boolean>,
        val member: ChatMember,
        val reply: Reply? = null
    ) : PlainMessage() {
        override val messageId: String
            get() = id

        /**
         * Snapshot state, null until a report flow sets it, so UI reading it recomposes on change.
         */
        var reportUserState: ChatViewModel.ReportUserState? by mutableStateOf<ChatViewModel.ReportUserState?>(null)

        override val deletedAtFlow: StateFlow<Optional<Timestamp>>
            get() = deletedAt

        override val editedAtFlow: StateFlow<Optional<Timestamp>>
            get() = editedAt

        override val textFlow: StateFlow<String>
            get() = text

        override val chatLockFlow: StateFlow<Boolean>
            get() = chatIsLocked

        override val replyOrNull: Reply?
            get() = reply

        /**
         * Unlike reportUserState, this is a plain var, so reassigning it does not trigger
         * recomposition.
         */
        var onReport: (String) -> Unit = {}

        /**
         * A header is needed when the author changes or the calendar day changes; the same member
         * posting yesterday still gives true.
         */
        @Composable
        fun needsHeader(previousItem: RemoteOther): Boolean {
            return !hasSameAuthor(previousItem) || !isSameDay(previousItem)
        }

        fun hasSameAuthor(previousItem: RemoteOther): Boolean {
            // Authors are compared by member id, not display name, so two members with the same
            // name still count as different.
            return previousItem.member.id == member.id
        }

    }

    data class Reply(
        val id: String,
        val authorDisplayName: String,
        val message: String
    ) {
        /**
         * The prefix keeps reply keys apart from messageKey and contentKey even when the ids
         * match.
         */
        val replyKey: String get() = "chat_reply_$id"
    }

    /**
     * Both day-of-year and year must match; the same day-of-year in different years gives false.
     */
    fun isSameDay(item: PlainMessage): Boolean {
        return createdAt.dayOfYear == item.createdAt.dayOfYear &&
                createdAt.year == item.createdAt.year
    }

    /**
     * The when needs no else branch because PlainMessage is sealed with only these two direct
     * subtypes.
     */
    fun getSenderName(context: Context): String {
        return when (this) {
            is Personal -> context.getString(R.string.chat_sender_you)
            is RemoteOther -> member.displayName
        }
    }

    @Composable
    fun isActionable(): Boolean {
        val isChatLocked by chatLockFlow.collectAsState()
        // Actions are offered only when the message is neither deleted nor in a locked chat.
        return !isDeleted() && !isChatLocked
    }

    @Composable
    fun getDisplayText(): String {
        // A deleted message shows the placeholder resource, and in that case textFlow is not
        // collected.
        return if (isDeleted()) {
            stringResource(R.string.chat_message_deleted)
        } else {
            textFlow.collectAsState().value
        }
    }

    /**
     * messageKey and contentKey use different prefixes, so one messageId yields two distinct keys.
     */
    val messageKey get() = "chat_message_$messageId"

    val contentKey get() = "chat_content_$messageId"

    /**
     * Deleted messages use the disabled text colour; all others use the normal text colour.
     */
    @Composable
    fun getContentColor() = if (isDeleted()) getDisabledTextColor() else textColor


    @Composable
    fun getLinkedText(): AnnotatedString {
        val displayText = getDisplayText()
        val linkColor = borderColor
        val uriHandler = LocalUriHandler.current
        // The cache is keyed only on displayText, so a change to linkColor or uriHandler alone
        // does not rebuild the annotated string.
        return remember(displayText) {
            linkifyText(displayText, linkColor, uriHandler)
        }
    }

    private fun linkifyText(text: String, color: Color, uriHandler: UriHandler): AnnotatedString {
        val spannableString = SpannableString(text)
        // Linkify attaches a URLSpan to each web address, email address and phone number it
        // detects; the span's url carries the scheme Linkify adds, such as mailto: or tel:.
        Linkify.addLinks(spannableString, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)

        return buildAnnotatedString {
            // Appending the full plain text first makes the span offsets from spannableString line
            // up exactly with indices in the annotated string.
            append(text)
            spannableString.getSpans(0, spannableString.length, URLSpan::class.java).forEach { urlSpan ->
                val start = spannableString.getSpanStart(urlSpan)
                val end = spannableString.getSpanEnd(urlSpan)
                val url = urlSpan.url
                addLink(
                    url = LinkAnnotation.Url(
                        url = url,
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = color,
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        linkInteractionListener = {
                            uriHandler.openUri(urlSpan.url)
                        }
                    ),
                    start = start,
                    end = end
                )
            }
        }
    }

    @Composable
    fun isDeleted(): Boolean {
        // Collecting the flow here makes every caller recompose when the deletion state changes.
        return deletedAtFlow.collectAsState().value.isPresent
    }

    @Composable
    fun getTimeLabel(): String {
        val deletedAt by deletedAtFlow.collectAsState()
        val editedAt by editedAtFlow.collectAsState()
        // Always formats createdAt in 24-hour form, such as 14:05, even for edited messages.
        val formatted = createdAt.dateTimeValue.toString("HH:mm")
        // The edited prefix appears only for messages that were edited and not deleted; a deleted
        // message shows just the time.
        return if (editedAt.isPresent && !deletedAt.isPresent) {
            // The resource string's first character is capitalised using the default locale before
            // the time is appended.
            val edited = stringResource(R.string.chat_message_edited).replaceFirstChar { it.uppercase(Locale.getDefault()) }
            "$edited $formatted"
        } else {
            formatted
        }
    }

}
