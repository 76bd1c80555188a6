package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.divider
import uk.co.valroro.compose.organism.ListItem
import uk.co.valroro.compose.semantics.testTag
import uk.co.valroro.lib.resources.R

/**
 * The sheet is hidden before the delete callback runs.
 */
private fun onPersonalDeleteSelected(personal: PlainMessage.Personal, showOptions: MutableState<Boolean>) {
    showOptions.value = false
    personal.onDelete()
}

private fun hideRemoteOtherOptions(showOptions: MutableState<Boolean>) {
    showOptions.value = false
}

/**
 * Each call returns a new state holding empty text. It is not remembered here.
 */
private fun newInputState(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

private fun onPersonalReplySelected(
    onReply: (PlainMessage) -> Unit,
    personal: PlainMessage.Personal,
    showOptions: MutableState<Boolean>
) {
    // The reply callback gets the message before the sheet closes.
    onReply(personal)
    showOptions.value = false
}

// Options sheet content for a message written by another member.
@Composable
private fun ColumnScope.RemoteOtherOptions(
    other: PlainMessage.RemoteOther,
    subtitle: String,
    showOptions: MutableState<Boolean>,
    showReportDialog: MutableState<Boolean>,
    reportLabel: String,
    onReply: (PlainMessage) -> Unit
) {
    val copyText = other.copyableText()
    val text = other.annotatedText()
    // Read here during composition because the click handlers below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    OtherMessage(
        Modifier.fillMaxWidth().padding(16.dp),
        other.sender.name,
        subtitle
    ) {
        // The preview is capped at three lines and ends in an ellipsis when longer.
        Text(
            text = text,
            modifier = Modifier.testTag(other.testTag),
            color = other.textColor(),
            fontSize = TypeScaleTokens.messageTextSize,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
    ListItem(
        Modifier.divider(startIndent = 16.dp).clickable {
            // The options sheet closes before the report dialog opens, so the two never show
            // together.
            showOptions.value = false
            showReportDialog.value = true
        },
        reportLabel
    )
    // Reply is offered only when the message allows it. Report and copy always appear.
    if (other.canReply()) {
        ListItem(
            Modifier.divider(startIndent = 16.dp).clickable {
                onReply(other)
                showOptions.value = false
            },
            stringResource(R.string.reply)
        )
    }
    ListItem(
        Modifier.clickable {
            showOptions.value = false
            copyToClipboard(context, copyText)
        },
        stringResource(R.string.copy)
    )
}

private fun onPersonalCopySelected(context: Context, text: String, showOptions: MutableState<Boolean>) {
    showOptions.value = false
    copyToClipboard(context, text)
}

private fun hideDialog(state: MutableState<Boolean>) {
    state.value = false
}

// Sends the current input and clears the text field.
private fun sendInput(
    onSend: (String, PlainMessage) -> Unit,
    message: PlainMessage,
    inputState: MutableState<TextFieldValue>
) {
    // The text must be read before the field is cleared on the next line, or an empty string would
    // be sent.
    onSend(inputState.value.text, message)
    inputState.value = TextFieldValue("")
}

private fun updateInput(inputState: MutableState<TextFieldValue>, value: TextFieldValue) {
    inputState.value = value
}

@Composable
private fun MessageItem(
    modifier: Modifier = Modifier,
    loaded: ChatViewModel.Loaded,
    previousMessage: ChatMessage,
    message: ChatMessage,
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit
) {
    // Keyed on the message id, so onMessageDisplayed runs once each time an item with this id
    // enters composition, not on every recomposition. A new id restarts it.
    LaunchedEffect(message.id) {
        loaded.onMessageDisplayed(message)
    }
    when (message) {
        is PlainMessage.RemoteOther ->
            RemoteOtherMessageRow(modifier, message, previousMessage, onReply)

        is PlainMessage.Personal.Remote ->
            PersonalMessageBubble(modifier, message, snackbarHostStateWrapper, onReply)

        is PlainMessage.Personal.Local ->
            PersonalMessageBubble(modifier, message, snackbarHostStateWrapper, onReply)

        is ServiceMessage -> serviceMessageContent(message)
    }
}

@Composable
private fun MessageInputBar(
    chat: Chat,
    inputState: MutableState<TextFieldValue>,
    onMessageTextChanged: (String) -> Unit,
    emojiPickerState: EmojiPickerState,
    onSendClick: () -> Unit,
    onAfterSend: () -> Unit
) {
    // On send, onSendClick always runs before onAfterSend.
    ComponentsSendMessage(
        Modifier.testTag("send_message_input"),
        chat.member,
        inputState.value,
        {
            // The whole TextFieldValue is kept so the cursor and selection survive. Only the plain
            // text goes to the callback.
            inputState.value = it
            onMessageTextChanged(it.text)
        },
        emojiPickerState,
        onSend = {
            onSendClick()
            onAfterSend()
        }
    )
}

private fun hideReportDialog(showReportDialog: MutableState<Boolean>) {
    showReportDialog.value = false
}

@Composable
private fun ChatEmptyState(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description because the text beside the icon carries the meaning.
        Icon(
            imageVector = Icons.Filled.warningFilledIcon(),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp),
            tint = ColorTokens.alwaysBlack
        )
        Text(
            text = stringResource(R.string.chat_empty_state),
            fontSize = TypeScaleTokens.smallTextSize,
            lineHeight = 18.2.sp
        )
    }
}

private fun reportRemoteOther(other: PlainMessage.RemoteOther, reason: String) {
    other.onReport(reason)
}
