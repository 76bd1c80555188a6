/*
 * Implements the comment entry field. AddCommentTextField keeps the typed text in saveable state,
 * disables the field while a submission is in progress, and clears it once the submit state
 * reports Submitted. CommentTextField passes the text and callbacks to LivestreamTextField and
 * shows SendButton as the trailing icon only while the field is enabled. SendButton shows a
 * progress indicator when loading and a send icon otherwise. Its tap passes the current text to
 * onSend.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextField

@Composable
private fun drawLabelText() {
    Text(text = stringResource(id = AppResources.string.tick_label))
}

/**
 * placeholder is the field's starting text, not a hint; the hint shown is add_comment_hint, set in
 * CommentTextField. focusRequester defaults to a fresh instance on each call unless the caller
 * passes one.
 */
@Composable
fun AddCommentTextField(
    modifier: Modifier = Modifier,
    placeholder: String = "",
    isEnabled: Boolean,
    messageSubmitState: MessageSubmitState,
    textFieldColors: TextFieldColors,
    focusRequester: FocusRequester = FocusRequester(),
    onSend: (String) -> Unit = {},
) {
    // rememberSaveable keeps the text across configuration changes such as rotation.
    var text: String by rememberSaveable { createTextState(placeholder) }
    // Clear the field once the message has been submitted
    LaunchedEffect(messageSubmitState) {
        // The field is cleared first and onConsumed() runs afterwards, so the Submitted state is
        // reported as handled. The effect reruns only when messageSubmitState changes.
        if (messageSubmitState is MessageSubmitState.Submitted) {
            text = ""
            messageSubmitState.onConsumed()
        }
    }
    val isSubmitting = messageSubmitState is MessageSubmitState.Submitting
    // While Submitting, the field is disabled whatever isEnabled says, and that also removes the
    // send button.
    val isFieldEnabled = isEnabled && !isSubmitting
    val onValueChange: (String) -> Unit = { text = it }
    // The text goes to onSend as typed, with no trimming.
    val onSubmit: (String) -> Unit = { submitText(it, onSend) }
    CommentTextField(
        modifier,
        focusRequester,
        text,
        isFieldEnabled,
        isSubmitting,
        textFieldColors,
        onValueChange,
        onSubmit
    )
}

@Composable
private fun CommentTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    text: String,
    isEnabled: Boolean,
    isLoading: Boolean,
    colors: TextFieldColors,
    onValueChange: (String) -> Unit,
    onSend: (String) -> Unit,
) {
    LivestreamTextField(
        modifier = modifier,
        value = text,
        isEnabled = isEnabled,
        onValueChange = onValueChange,
        colors = colors,
        label = {
            Text(
                text = stringResource(AppResources.string.add_comment_hint)
            )
        },
        trailingIcon = {
            if (isEnabled) {
                SendButton(
                    text = text,
                    isLoading = isLoading,
                    onSend = onSend
                )
            }
        },
        focusRequester = focusRequester
    )
}

/** [SendButton] as its restart lambda (ComposableRenderer2) calls it. */
@Composable
fun sendButtonWrapper(
    text: String,
    isLoading: Boolean,
    onSend: (text: String) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = SendButton(text, isLoading, onSend)

/**
 * The whole circle is clickable. The alpha comes after the background, so it dims the icon or
 * progress indicator but not the circle behind them.
 */
@Composable
private fun SendButton(
    text: String,
    isLoading: Boolean,
    onSend: (text: String) -> Unit,
) {
    val colorScheme = LocalLivestreamColorScheme.current
    val shape = CircleShape

    Box(
        modifier = Modifier
            .clip(shape)
            .clickable {
                // Sends the text passed in on the latest composition.
                invokeWithText(text, onSend)
            }
            .background(colorScheme.buttonBackground, shape)
            .padding(8.dp)
            .alpha(0.5f),
        contentAlignment = Alignment.TopStart
    ) {
        val modifier = Modifier
            .size(20.dp)
            .align(Alignment.Center)

        if (isLoading) {
            ProgressIndicator(
                modifier = modifier,
                color = colorScheme.buttonContent,
            )
        } else {
            Image(
                painter = painterResource(AppResources.drawable.ic_send),
                contentDescription = stringResource(AppResources.string.send),
                modifier = modifier,
                colorFilter = ColorFilter.tint(colorScheme.buttonContent)
            )
        }
    }
}

/** The field's submit hands its text to [onSend]; StringCallbackLambda calls it too. */
fun submitText(text: String, onSend: (String) -> Unit) {
    onSend(text)
}

/** The field's text state, starting from [text]; StringAction calls it too. */
fun createTextState(text: String): MutableState<String> = mutableStateOf(text)

/** The send button's tap hands the typed text to [onSend]; ParameterisedAction calls it too. */
fun invokeWithText(text: String, onSend: (String) -> Unit) {
    onSend(text)
}
