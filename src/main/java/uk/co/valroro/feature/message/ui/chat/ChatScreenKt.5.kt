package uk.co.valroro.feature.message.ui.chat

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.getAccentColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.message.ui.common.Modals
import uk.co.valroro.lib.resources.R

/** List item showing the unarchive button of a loaded chat. */
@Composable
private fun LazyItemScope.LoadedListItem(state: ChatViewModel.Loaded) {
    renderUnarchiveButton(
        modifier = Modifier.padding(horizontal = 16.dp),
        onClick = state.onUnarchiveClick,
    )
}

/** Forwards a back press to the dispatcher, if there is one. */
private fun handleBackPress(
    dispatcher: OnBackPressedDispatcher?,
) {
    // With no dispatcher, a back press is silently ignored.
    dispatcher?.onBackPressed()
}

/** List item showing a single chat message, padded according to its neighbours. */
@Composable
private fun LazyItemScope.MessagePairListItem(
    message: ChatMessage,
    message1: ChatMessage,
    index: Int,
    count: Int,
    loaded: ChatViewModel.Loaded,
    wrapper: SnackbarHostStateWrapper,
    function: (PlainMessage) -> Unit,
    function1: @Composable (PlainMessage) -> Unit,
) {
    // The vertical padding depends on the neighbouring message and the position in the list. The
    // fixed 16dp horizontal padding is added on top.
    MessageItem(
        messagePadding(Modifier, message, message1, index, count).padding(horizontal = 16.dp),
        loaded,
        message,
        message1,
        wrapper,
        function,
        function1,
    )
}

/** Intro shown at the top of a one-on-one chat: avatars and a centered caption. */
@Composable
private fun ChatIntroHeader(modifier: Modifier = Modifier, chat: OneOnOneChat) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AvatarGroup(avatars = chat.avatars, size = 72.dp, overlap = 8.dp)
        val color = getAccentColor()
        Text(
            text = stringResource(R.string.chat_intro, chat.otherUser.displayName),
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

/** List item showing the centered text of a message. */
@Composable
private fun LazyItemScope.MessageTextItem(message: ChatMessage, context: android.content.Context) {
    // The text is computed on first composition and reused across recompositions of this item.
    val text = remember { message.displayText(context) }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        color = getAccentColor(),
        fontSize = TypeScaleTokens.BodyLargeSize,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/** Personal message bubble with its options and edit modals. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PersonalMessageEntry(
    modifier: Modifier = Modifier,
    personal: PlainMessage.Personal,
    wrapper: SnackbarHostStateWrapper,
    function: (PlainMessage) -> Unit,
) {
    // A hidden message renders nothing at all, so neither its options modal nor its edit modal can
    // open.
    if (personal.isHidden) return

    // Both flags survive recomposition. The options modal receives both, so it can close itself
    // and open the edit modal.
    val showOptions = remember { mutableStateOf(false) }
    val showEdit = remember { mutableStateOf(false) }
    val messageState = personal.messageState
    val isError = messageState is PlainMessage.Personal.Error
    val isPending = messageState is PlainMessage.Personal.Pending
    val time = personal.formattedTime()
    // Read here because the long-press handler cannot read composition locals. Can be null, hence
    // the safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val text = personal.annotatedText()
    val copyText = personal.copyableText()
    val context = LocalContext.current

    // The box takes the full width so the bubble column can be pushed to the end edge.
    var boxModifier = modifier.fillMaxWidth()
    // The drag handler is attached only to swipeable messages. A completed drag hands this message
    // to the same callback the options modal uses.
    if (personal.isSwipeable()) {
        boxModifier = boxModifier.messageDraggable(onDragged = { function(personal) })
    }
    Box(boxModifier) {
        Column(
            Modifier
                .testTagAsResourceId(personal.testTag)
                .clip(RoundedCornerShape(RadiusTokens.Medium))
                .combinedClickable(
                    onLongClick = {
                        keyboardController?.hide()
                        showOptions.value = true
                    },
                    onClick = {
                        // A failed message opens its options on a simple tap
                        if (isError) showOptions.value = true
                    },
                )
                .align(Alignment.CenterEnd)
        ) {
            TintedRoundedColumn(
                modifier = maxHeightModifier(Modifier).align(Alignment.End),
                content = { MessageBubbleContent(personal, text) },
                content2 = { MessageTimeLabel(isPending, time) },
            )
            // Only a failed message gets the extra row below its bubble.
            if (isError) {
                ChatEmptyState(Modifier.padding(vertical = 8.dp))
            }
        }
    }

    // The same preview lambda goes to both modals, so each shows the bubble with identical text
    // and time.
    val preview: @Composable () -> Unit = { MessagePreview(personal, text, time) }

    // The modals sit outside the box, so they are not clipped to the bubble's rounded shape.
    if (readFlag(showOptions)) {
        Modals.OptionsModal(onDismissRequest = { showOptions.value = false }) {
            MessageOptionsModal(preview, isError, personal, function, context, copyText, showOptions, showEdit)
        }
    }
    if (readEnabled(showEdit)) {
        ChatModals.EditMessageModal(personal, wrapper, preview, { showEdit.value = false })
    }
}

/** List item rendering the given composable content. */
@Composable
private fun LazyItemScope.ContentListItem(content: @Composable () -> Unit) {
    content()
}
