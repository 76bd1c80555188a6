/*
 * Shows a full-screen chat input in a focusable popup while the soft keyboard is open, and
 * dismisses it once the keyboard is hidden. On entry the popup requests focus for the text field
 * and asks the keyboard to show; when it leaves, it hides the keyboard. A window-insets listener
 * on the current view reports each change in IME visibility. Each change updates a shared visible
 * flag, which drives the input's fade, and a change to hidden also calls the dismiss callback.
 * Sent text goes straight to the submit callback.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.molecule.LivestreamTextFieldColorsDefaults

/**
 * A Composable that shows an overlaying chat input field when the Keyboard is visible.
 * The popup is dismissed once the keyboard is hidden.
 */
@Composable
public fun KeyboardOverlayPopup(messageSubmitState: MessageSubmitState, onSubmitMessage: (String) -> Unit,
    onDismissRequest: () -> Unit,) {
    // Read outside the popup and may be null, so the show and hide calls below are skipped when no
    // controller exists.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts false, so the input stays fully transparent until the listener first reports the
    // keyboard as shown.
    val isVisible = remember { mutableStateOf(false) }

    // Keyboard shown sets the flag to true; keyboard hidden sets it to false and also requests
    // dismissal.
    OnKeyboardEffect { visible -> visible.setVisibleAndDismiss(onDismissRequest, isVisible) }

    // The popup is focusable so the text field can take keyboard input; the popup's own
    // dismissals, such as back press or an outside tap by default, also go to onDismissRequest.
    Popup(
        alignment = Alignment.BottomCenter,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true,
        ),
    ) {
        // Fades toward 1 when the flag turns true and toward 0 when it turns false.
        val animatedOpacity: State<Float> = animateFloatAsState(
            targetValue = if (isVisible.isVisible) 1f else 0f,
            label = "OpacityForInputBox",
        )

        val focusRequester = remember { FocusRequester() }

        // Runs once each time the popup content enters composition: it focuses the field first,
        // then opens the keyboard for it.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }

        // Closes the keyboard whenever the popup content leaves composition, whatever caused the
        // dismissal.
        DisposableEffect(Unit) {
            onDispose {
                keyboardController?.hide()
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = LocalLivestreamColorScheme.current.background,
                    shape = RectangleShape,
                )
                .alpha(animatedOpacity.getAlphaValue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val colors = LivestreamTextFieldColorsDefaults.colors()

            AddCommentTextField(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
                isEnabled = true,
                messageSubmitState = messageSubmitState,
                textFieldColors = colors,
                focusRequester = focusRequester,
                onSend = { it.submitMessage(onSubmitMessage) },
            )

            // Empty box padded by the IME insets, so its size follows the keyboard's inset.
            Box(
                modifier = Modifier
                    .windowInsetsPadding(
                        WindowInsets.ime,
                    ),
            )
        }
    }
}

private val MutableState<Boolean>.isVisible: Boolean
    get() = value

private val State<Float>.getAlphaValue: Float
    get() = value

/** The comment field's send: the text goes to [onSubmitMessage]; StringCallbackLambda calls it too. */
fun String.submitMessage(onSubmitMessage: (String) -> Unit) {
    onSubmitMessage.invoke(this)
}

private fun MutableState<Boolean>.setVisible(visible: Boolean) {
    value = visible
}

/** The keyboard's visibility change; ComposeCallbackLambda calls it too. */
fun Boolean.setVisibleAndDismiss(
    onDismissRequest: () -> Unit,
    isVisible: MutableState<Boolean>,
) {
    // The flag is stored before dismissal, so a hidden keyboard always sets the alpha target to 0.
    isVisible.setVisible(this)

    if (!this) {
        onDismissRequest()
    }
}

/**
 * Reports changes of the IME visibility of the current view.
 */
@Composable
private fun OnKeyboardEffect(onImeVisibleChanged: (Boolean) -> Unit) {
    val view = LocalView.current
    // Last reported visibility for this composition; starting at false means a hidden keyboard at
    // install time reports nothing.
    val state = remember { mutableStateOf(false) }

    // Keyed on the view, so a new view removes the old listener and installs a fresh one.
    DisposableEffect(view) { installInsetsListener(view, onImeVisibleChanged, state, this) }
}

/** [OnKeyboardEffect] as its restart lambda (ComposableRenderLambda) calls it. */
@Composable
fun invokeKeyboardVisibilityEffect(onImeVisibleChanged: (Boolean) -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int): Any = OnKeyboardEffect(onImeVisibleChanged)

/** [OnKeyboardEffect]'s effect: listens to the view's insets until disposed; DisposableEffectLambda calls it too. */
fun installInsetsListener(
    view: View,
    onImeVisibleChanged: (Boolean) -> Unit,
    state: MutableState<Boolean>,
    scope: DisposableEffectScope,
): DisposableEffectResult = with(scope) {
    // Replaces any insets listener already set on this view.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

        // Only real changes are reported: false then true calls with true, true then true calls
        // nothing, and true then false calls with false.
        if (state.previousKeyboardVisibility != imeVisible) {
            onImeVisibleChanged(imeVisible)
        }

        state.previousKeyboardVisibility = imeVisible

        // Returned unchanged, so the insets stay unconsumed.
        insets
    }
    onDispose {
        // Clears the view's listener entirely, not just this one.
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
}

/**
 * Alias for the remembered state's value, used as the last seen IME visibility.
 */
private var MutableState<Boolean>.previousKeyboardVisibility: Boolean
    get() = value
    set(value) {
        this.value = value
    }
