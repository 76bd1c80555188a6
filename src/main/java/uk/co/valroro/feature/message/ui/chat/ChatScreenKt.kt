package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.AnnotatedText
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.withDivider
import uk.co.valroro.compose.organism.TextListItem
import uk.co.valroro.compose.runtime.surfaceColor
import uk.co.valroro.compose.semantics.semanticsTag
import uk.co.valroro.lib.resources.R

@Composable
private fun ColumnScope.SelfMessageContent(message: PlainMessage.Personal, content: AnnotatedString) {
    Column {
        Text(
            text = stringResource(R.string.td),
            fontSize = TypeScaleTokens.labelFontSize,
            fontWeight = FontWeight.r,
            lineHeight = 24.sp,
        )
        // Long messages are cut to 3 lines with an ellipsis; at 27.sp per line that caps the text
        // at 81.sp tall.
        AnnotatedText(
            text = content,
            modifier = Modifier.semanticsTag(message.contentKey),
            color = message.contentColor,
            fontSize = TypeScaleTokens.bodyFontSize,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Composable
private fun SelfMessageTimestampContent(timestamp: String) {
    SelfMessageTimestamp.Content(timestamp = timestamp)
}

private fun dismissOptions(sheetVisible: MutableState<Boolean>) {
    sheetVisible.value = false
}

private fun notifyOtherMessage(onMessage: (PlainMessage.RemoteOther) -> Unit, message: PlainMessage.RemoteOther) {
    onMessage(message)
}

@Composable
private fun ColumnScope.MessageOptionsModal(
    onDismiss: @Composable () -> Unit,
    isInDeleteMode: Boolean,
    message: PlainMessage.Personal,
    confirmDeleteModal: (PlainMessage.Personal) -> Unit,
    context: Context,
    inputRef: String,
    sheetVisible: MutableState<Boolean>,
    showConfirmDeleteModal: MutableState<Boolean>,
) {
    Column {
        // The dismiss content is composed first, so it sits at the top of the column.
        onDismiss()

        if (isInDeleteMode) {
            TextListItem(
                Modifier.withDivider(indent = 16.dp)
                    .clickable { dismissAndRunPrimaryAction(message, sheetVisible) },
                stringResource(R.string.Qa),
            )
        } else if (!message.isDeleted) {
            val editModifier = Modifier.withDivider(indent = 16.dp)
            // Options that can't be used right now are shown faded and not clickable
            val editClickable = if (message.isEditableNow) {
                editModifier.clickable { switchToConfirmModal(sheetVisible, showConfirmDeleteModal) }
            } else {
                editModifier.alpha(0.3f)
            }
            TextListItem(editClickable, stringResource(R.string.z2))

            val deleteModifier = Modifier.withDivider(indent = 16.dp)
            val deleteClickable = if (message.isEditableNow) {
                deleteModifier.clickable { invokePersonalAction(message, sheetVisible) }
            } else {
                deleteModifier.alpha(0.3f)
            }
            TextListItem(deleteClickable, stringResource(R.string.f2))
        }

        // This option does not depend on delete mode or deletion, so it can appear alongside
        // either branch above.
        if (message.isActionable) {
            TextListItem(
                Modifier.withDivider(indent = 16.dp)
                    .clickable { onPersonalOptionSelected(confirmDeleteModal, message, sheetVisible) },
                stringResource(R.string.ya),
            )
        }

        TextListItem(
            Modifier.clickable { copyReply(context, inputRef, sheetVisible) },
            stringResource(R.string.Q1),
        )
    }
}

private fun openWithKeyboardHidden(keyboardController: SoftwareKeyboardController?, state: MutableState<Boolean>) {
    // The sheet opens even when no keyboard controller is available, because hide is then skipped.
    state.value = true
    keyboardController?.hide()
}

// Looks up a loaded plain message by its key and returns its text
private fun findMessageText(
    context: Context,
    itemsState: State<LazyPagingItems<ChatMessage>>,
    key: String,
): String? {
    // itemSnapshotList holds null for pages not loaded yet, and filterIsInstance drops those. A
    // key outside the loaded pages therefore yields null, and on duplicate keys the first loaded
    // match wins.
    val message: ChatMessage? = itemsState.value.itemSnapshotList
        .filterIsInstance<PlainMessage>()
        .firstOrNull { it.messageKey == key }
    return message?.displayText(context)
}

private fun dismissAndRunPrimaryAction(message: PlainMessage.Personal, sheetVisible: MutableState<Boolean>) {
    // The sheet flag is cleared before the action runs, so the sheet is already hidden even if
    // primaryAction throws.
    sheetVisible.value = false
    message.primaryAction()
}

private fun noOp() {
}

/**
 * Both flags change in the same event, so the next recomposition sees the options sheet closed and
 * the confirm modal open together.
 */
private fun switchToConfirmModal(sheetVisible: MutableState<Boolean>, showConfirmDeleteModal: MutableState<Boolean>) {
    sheetVisible.value = false
    showConfirmDeleteModal.value = true
}

@Composable
private fun ColumnScope.OtherMessageContent(message: PlainMessage.RemoteOther) {
    val replyData = message.replyOrNull
    val isDeleted = message.isDeleted
    // A deleted message never shows its reply quote, even when reply data is still present.
    if (!isDeleted && replyData != null) {
        ReplyQuote(Modifier.semanticsTag(replyData.quoteKey), replyData)
    }
    val textModifier = Modifier.semanticsTag(message.contentKey)
    val text = message.annotatedText
    AnnotatedText(
        text = text,
        modifier = textModifier,
        color = message.contentColor,
        fontSize = TypeScaleTokens.bodyFontSize,
        lineHeight = 27.sp,
    )
}

/**
 * Reply preview above the message input; a notice replaces both when [Chat.isReadOnly] is set.
 */
@Composable
private fun MessageInputField(
    modifier: Modifier = Modifier,
    chat: Chat,
    message: PlainMessage,
    onTextChanged: (String) -> Unit,
    onCancelReply: () -> Unit,
    onSend: (String, PlainMessage) -> Unit,
) {
    // In read-only mode neither the reply preview nor the input bar is composed.
    if (chat.isReadOnly) {
        Text(
            text = stringResource(R.string.s0),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    } else {
        Column(modifier.fillMaxWidth()) {
            ReplyPreviewBar(Modifier.fillMaxWidth(), message, onCancelReply)
            // rememberSaveable with TextFieldValue.Saver keeps both the draft text and its
            // selection across configuration changes. The state only lives in this branch, so the
            // draft is dropped if the chat turns read-only.
            val inputState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue())
            }
            // The lambda reads inputState when it runs, so the text sent is whatever is typed at
            // the moment of sending, not at the last recomposition.
            val sendMessage = { onSend(inputState.value.text, message) }
            val emojiPickerState = rememberEmojiPickerState()
            ChatInputBar(
                Modifier.background(surfaceColor(), RectangleShape),
                inputState.value,
                emojiPickerState,
                { inputState.value = it },
            ) {
                MessageInputActions(chat, inputState, onTextChanged, emojiPickerState, onCancelReply, sendMessage)
            }
        }
    }
}
