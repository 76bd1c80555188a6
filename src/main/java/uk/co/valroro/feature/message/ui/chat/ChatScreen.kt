package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.AnnotatedText
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.onSurfaceVariantColor
import uk.co.valroro.compose.runtime.surfaceVariantColor
import uk.co.valroro.compose.semantics.withTestTag
import uk.co.valroro.feature.message.ui.common.Modals
import uk.co.valroro.lib.resources.R

@Composable
private fun ChatTitle(modifier: Modifier = Modifier, chat: Chat) {
    // The title is recomputed only when a different chat is passed.
    val title = remember(chat) { chat.title }
    Text(title, modifier.withTestTag("chat_title"))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RemoteOtherMessageRow(
    modifier: Modifier = Modifier,
    other: PlainMessage.RemoteOther,
    message: ChatMessage,
    onReply: (PlainMessage) -> Unit
) {
    val controller = LocalSoftwareKeyboardController.current
    // Keyed on the message id, so a row reused for another message starts with its menu and report
    // dialog closed.
    val showMenu = remember(other.id) { mutableStateOf(false) }
    val showReport = remember(other.id) { mutableStateOf(false) }
    val time = other.timeText()
    // Any neighbour that is not a remote message always gets an avatar.
    val showAvatar = if (message is PlainMessage.RemoteOther) {
        other.shouldShowAvatar(message)
    } else {
        true
    }
    var rowModifier = modifier.fillMaxWidth()
    // The swipe gesture is attached only when the message allows replies.
    if (other.canReply()) {
        rowModifier = rowModifier.swipeToReply(onSwipe = { onReply(other) })
    }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        if (showAvatar) {
            MessageAvatar(Modifier.align(Alignment.Bottom).size(32.dp), other.sender)
        } else {
            // An empty box of the same size keeps bubbles aligned when the avatar is hidden.
            Box(Modifier.align(Alignment.Bottom).size(32.dp))
        }
        // A long press hides the keyboard before opening the action menu; a plain tap does
        // nothing.
        ChatHeader(
            Modifier.maxHeightModifier()
                .withTestTag(other.headerTag)
                .combinedClickable(
                    onLongClick = {
                        controller?.hide()
                        showMenu.value = true
                    },
                    onClick = {}
                ),
            other.sender.name,
            time
        ) {
            RemoteOtherMessageBody(other)
        }
    }
    // Resolved before either modal is shown because both the menu and the report dialog use it.
    val reportTitle = stringResource(R.string.report_user, other.sender.name)
    if (showMenu.value) {
        Modals.BottomSheet(
            onDismissRequest = { showMenu.value = false },
            content = {
                RemoteOtherMessageActions(other, time, showMenu, showReport, reportTitle, onReply)
            }
        )
    }
    if (showReport.value) {
        ChatModals.ReportUserModal(
            title = reportTitle,
            state = other.reportUserState,
            onDismissRequest = { showReport.value = false },
            onReport = { other.reportUser(it) }
        )
    }
}

@Composable
private fun StickyMessageDateHeader(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    items: LazyPagingItems<ChatMessage>
) {
    val context = LocalContext.current
    // Wrapping the paging items and the label lambda in updated state lets the derived state
    // above, remembered once without keys, always read the latest items.
    val currentItems = rememberUpdatedState(items)
    val labelForKey = rememberUpdatedState(
        remember(currentItems, context) {
            { key: String -> messageDateLabel(context, currentItems.value, key) }
        }
    )
    // Recomputed whenever the scroll layout changes, but the header recomposes only when the
    // resulting label differs.
    val dateText by remember { derivedStateOf { findLastSenderKey(listState, labelForKey) } }
    // With no message row visible, nothing is drawn at all.
    val text = dateText ?: return
    Box(
        modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(surfaceVariantColor(), CircleShape)
    ) {
        Text(
            text,
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = onSurfaceVariantColor(),
            fontSize = TypeScaleTokens.labelFontSize,
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun ColumnScope.SelfMessageBody(personal: PlainMessage.Personal, text: AnnotatedString) {
    val reply = personal.reply
    val replyHidden = personal.isReplyHidden()
    // The quoted reply appears only when it exists and is not marked hidden.
    if (!replyHidden && reply != null) {
        ReplyMessage(Modifier.withTestTag(reply.tag), reply)
    }
    AnnotatedText(
        text,
        Modifier.withTestTag(personal.bodyTag),
        color = personal.textColor(),
        fontSize = TypeScaleTokens.messageFontSize,
        lineHeight = 27.sp
    )
}

private fun addParticipantItems(
    list: ImmutableList<ChatMember>,
    onMemberClick: (ChatMember) -> Unit,
    lazy: LazyListScope
) {
    lazy.itemsIndexed(list) { index, member ->
        ParticipantItem(index, member, list, onMemberClick)
    }
}

@Composable
private fun SelfMessageTimestampRow(highlighted: Boolean, time: String) {
    if (highlighted) {
        SelfMessageTimestamp.Highlighted(text = time)
    } else {
        SelfMessageTimestamp.Default(text = time)
    }
}

@Composable
private fun PersonalMessageBubble(
    personal: PlainMessage.Personal,
    text: AnnotatedString,
    time: String
) {
    SelfMessage(
        Modifier.padding(16.dp).fillMaxWidth(),
        content = { SelfMessageBody(personal, text) },
        footer = { SelfMessageFooter(time) }
    )
}

/**
 * The controller may be null, in which case only the state is set.
 */
private fun hideKeyboardAndShow(controller: SoftwareKeyboardController?, state: MutableState<Boolean>) {
    controller?.hide()
    state.value = true
}

/**
 * Never resets the state to false; a false value leaves it unchanged.
 */
private fun setStateIfTrue(truth: Boolean, state: MutableState<Boolean>) {
    if (truth) state.value = true
}

// Maps the key of the last visible message row to its label, or null when no message row is visible.
private fun findLastSenderKey(state: LazyListState, state1: State<(String) -> String>): String? {
    val items = state.layoutInfo.visibleItemsInfo
    var rowLastItem: LazyListItemInfo? = null
    run {
        val list = items
        // Walks the visible items from the end, so the first match found is the lowest message row
        // on screen.
        val listIterator = list.listIterator(list.size)
        while (listIterator.hasPrevious()) {
            val previous = listIterator.previous()
            val type = previous.contentType
            // Only these three content types count as message rows; any other visible item is
            // skipped.
            if (type == "Local" || type == "RemoteOther" || type == "Personal.Remote") {
                rowLastItem = previous
                break
            }
        }
    }
    val keyObj = rowLastItem?.key
    // A key that is not a String yields null, which hides the date header.
    val s = keyObj as? String
    return if (s != null) {
        state1.value(s)
    } else {
        null
    }
}
