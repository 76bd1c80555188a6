/*
 * Builds the chat's message composer: a row with the member's avatar, a multi-line text field, an
 * emoji-picker toggle and a round send button, plus a column that places caller content above an
 * emoji picker. Both composables take the same TextFieldValue and onInputChange, so typed edits
 * and picked emojis flow back to state the caller owns. One EmojiPickerState is shared between
 * them: the toggle button shows or hides it and tints its icon, while emojiPickerLayout renders
 * the picker. The avatar picks an image version from its box constraints converted to pixels.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.FieldDefaults
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.TextField
import uk.co.valroro.compose.molecule.topDivider
import uk.co.valroro.compose.organism.VerifiedUserAvatar
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticTag
import uk.co.valroro.lib.resources.R
import androidx.compose.foundation.layout.RowScope

/**
 * [messageInputBar] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * of [default] (0 modifier, 5 submitEnabled, 6 submitTestTag) means that argument was left to its
 * default.
 */
@Composable
fun recomposeChatInput(
    modifier: Modifier,
    member: ChatMember?,
    input: TextFieldValue,
    onInputChange: (TextFieldValue) -> Unit,
    emojiPickerState: EmojiPickerState,
    submitEnabled: Boolean,
    submitTestTag: String,
    submit: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = messageInputBar(
    if (default and 1 != 0) Modifier else modifier,
    member,
    input,
    onInputChange,
    emojiPickerState,
    if (default and 32 != 0) input.text.isNotBlank() else submitEnabled,
    if (default and 64 != 0) "submit_message" else submitTestTag,
    submit,
)

/**
 * By default, send is enabled only when the text has a non-whitespace character, so "   " leaves
 * the button disabled.
 */
@Composable
fun messageInputBar(
    modifier: Modifier = Modifier,
    member: ChatMember?,
    input: TextFieldValue,
    onInputChange: (TextFieldValue) -> Unit,
    emojiPickerState: EmojiPickerState,
    submitEnabled: Boolean = input.text.isNotBlank(),
    submitTestTag: String = "submit_message",
    submit: () -> Unit,
) {
    // Gives the latest input value, so the field always shows the value from the most recent call.
    val inputText by rememberUpdatedState(input)
    val accent = accentColor
    val activeIconColor = textColor
    // The field fills with the accent at 5% alpha and is outlined with the accent at 15% alpha.
    val containerColor = accent.copy(alpha = 0.05f)
    val borderColor = accent.copy(alpha = 0.15f)
    Row(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        chatMemberAvatar(Modifier.size(40.dp), member)
        // stringResource is composable, so descriptions are read here and not inside the semantics
        // lambdas.
        val inputDescription = stringResource(R.string.message_input_description)
        // weight(1f) gives the field the width left after the avatar, toggle and button and their
        // 8dp gaps, and wrapContentHeight lets it grow up to three lines.
        TextField(
            value = inputText,
            onValueChange = { notifyInputChange(onInputChange, it) },
            modifier = modifier
                .semanticTag("send_message_input")
                .weight(1f)
                .wrapContentHeight()
                .semantics { keySemantics(inputDescription, this) }
                .border(1.dp, borderColor, RoundedCornerShape(RadiusTokens.smallRadius)),
            singleLine = false,
            maxLines = 3,
            colors = FieldDefaults.fieldColors().copy(
                focusedContainerColor = containerColor,
                unfocusedContainerColor = containerColor,
            ),
        )
        // Read during composition because a CompositionLocal cannot be read inside onClick; it may
        // be null.
        val keyboardController = LocalSoftwareKeyboardController.current
        IconButton(
            modifier = Modifier.semanticTag("toggle_emoji_picker"),
            onClick = { toggleEmojiPicker(emojiPickerState, keyboardController) },
        ) {
            // The icon is tinted with textColor while the picker is open and with the accent while
            // it is closed.
            emojiToggleIcon(emojiPickerState, activeIconColor, accent)
        }
        val submitDescription = stringResource(R.string.send_message_description)
        // Equal min and max pin the button to 48dp square, and merging descendants lets the
        // description stand for the icon, which has none.
        Button(
            modifier = Modifier
                .semantics(mergeDescendants = true) { keySemantics(submitDescription, this) }
                .widthIn(min = 48.dp, max = 48.dp)
                .heightIn(min = 48.dp, max = 48.dp)
                .semanticTag(submitTestTag),
            onClick = { submit() },
            enabled = submitEnabled,
            colors = ButtonDefaults.primaryButtonColors(),
            shape = CircleShape,
        ) {
            Icon(Icons.submitIcon, null)
        }
    }
}

/**
 * Opening the picker first hides the soft keyboard so the two are not open together; closing the
 * picker does not bring the keyboard back.
 */
private fun toggleEmojiPicker(emojiPickerState: EmojiPickerState, keyboardController: SoftwareKeyboardController?) {
    if (emojiPickerState.isVisible) {
        emojiPickerState.hide()
    } else {
        keyboardController?.hide()
        emojiPickerState.show()
    }
}

@Composable
private fun emojiToggleIcon(emojiPickerState: EmojiPickerState, activeColor: Color, inactiveColor: Color) {
    Icon(
        Icons.happyIcon,
        stringResource(R.string.emoji_picker_description),
        Modifier.size(28.dp),
        if (emojiPickerState.isVisible) activeColor else inactiveColor,
    )
}

@Composable
fun chatMemberAvatar(
    modifier: Modifier = Modifier,
    chatMember: ChatMember?,
) {
    // A null member counts as not verified.
    VerifiedUserAvatar(modifier, chatMember?.verified ?: false) {
        // this is the BoxWithConstraintsScope from VerifiedUserAvatar, whose constraints drive the
        // image choice.
        avatarImageUrl(chatMember, this)
    }
}

// Picks the avatar image version that fits the available space.
@Composable
fun avatarImageUrl(chatMember: ChatMember?, boxWithConstraintsScope: BoxWithConstraintsScope): String? {
    // Constraints are in dp and are converted to pixels, e.g. a 40dp box at density 2.0 asks for
    // at least 80 by 80 pixels.
    val density = LocalDensity.current
    // A null member, a null avatar or a null version result gives a null URL.
    return chatMember?.avatar
        ?.findVersionAtLeast(with(density) { boxWithConstraintsScope.maxWidth.toPx() }, with(density) { boxWithConstraintsScope.maxHeight.toPx() })
        ?.url
}

@Composable
fun emojiPickerLayout(
    modifier: Modifier = Modifier,
    input: TextFieldValue,
    emojiPickerState: EmojiPickerState,
    onInputChange: (TextFieldValue) -> Unit,
    content: @Composable () -> Unit,
) {
    // The emoji callback reads this delegate when an emoji is picked, so the emoji is added to the
    // current text and not to a value captured earlier.
    val inputText by rememberUpdatedState(input)
    // The divider goes on the caller's modifier, and content comes first in the column, so it sits
    // above the picker.
    Column(modifier = modifier.topDivider()) {
        content()
        EmojiPicker(
            Modifier.fillMaxWidth().semanticTag("emoji_picker"),
            emojiPickerState,
        ) { emoji ->
            // Appends the emoji and moves the cursor to the end of the text.
            val text = inputText.text + emoji
            // The emoji is always added at the end, whatever the cursor or selection was, e.g.
            // "Hi" with the cursor at 0 plus one emoji gives "Hi" and that emoji, with a collapsed
            // cursor at the new length. length counts UTF-16 units, so emojis made of several
            // units still put the cursor last.
            onInputChange(TextFieldValue(text, TextRange(text.length, text.length)))
        }
    }
}

/**
 * Draws the submit icon at 16dp with no description; the RowScope receiver means it can only be
 * called inside a Row.
 */
@Composable
fun RowScope.ComponentsContent() {
    Icon(
        imageVector = Icons.submitIcon,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
}

/** The input's and the submit button's semantics: [key] is the spoken description. */
fun keySemantics(key: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = key
}

/** The message input's change: passes the new value on. */
fun notifyInputChange(onInputChange: (TextFieldValue) -> Unit, value: TextFieldValue) {
    onInputChange(value)
}
