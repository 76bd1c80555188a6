/*
 * Builds the Compose form fields of the account screens: an email field, a password field with a
 * show/hide toggle and error or info labels, and a row holding a policy checkbox and text. Each
 * public text-field function remembers a FieldBox from its enabled flag and whether an error
 * message is present, then gives that box the input, heading, error and, for passwords, info
 * content to lay out. The input and labels are drawn through that same box. Both text fields carry
 * scrollToFocused, which records their window position when placed and, on gaining focus, animates
 * whatever scroll state LocalScrollState provides. Test tags from TestTags mark the fields,
 * labels, toggle, checkbox and policy text.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import androidx.compose.material3.LocalTextStyle
import uk.co.valroro.compose.molecule.Checkbox
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.rememberFieldBox
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTestTag
import uk.co.valroro.lib.resources.R
import kotlin.math.roundToInt

internal object FormFields {
    /**
     * Tag strings attached through semanticsTestTag. Changing a value changes the tag that UI
     * tests look for.
     */
    object TestTags {
        const val emailTestTag = "email"
        const val emailErrorTestTag = "email_error_label"
        const val passwordTestTag = "password"
        const val confirmPasswordTestTag = "confirm_password"
        const val passwordErrorTestTag = "password_error_label"
        const val passwordInfoTestTag = "password_info_label"
        const val showPasswordTestTag = "show_password"
        const val acceptPolicyTestTag = "accept_policy"
        const val openPolicyTestTag = "open_policy"
    }

    /**
     * The scroll state that scrollToFocused scrolls. Without a provider, each read gets a fresh
     * ScrollState at position 0, not the screen's own.
     */
    val LocalScrollState: ProvidableCompositionLocal<ScrollState> =
        compositionLocalOf { ScrollState(0) }

    @Composable
    private fun emailField(
        value: TextFieldValue,
        connected: FieldBox,
        onFocusChanged: (FocusState) -> Unit,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        onValueChange: (TextFieldValue) -> Unit,
    ) {
        // scrollToFocused is placed before onFocusChanged, so the field records its position and
        // scrolls on focus as well as reporting focus to the caller.
        val modifier = Modifier
            .semanticsTestTag(TestTags.emailTestTag)
            .fillMaxWidth(1f)
            .scrollToFocused()
            .onFocusChanged(onFocusChanged)

        // The field is drawn through the caller's box (connected), so it shares that box's enabled
        // and error state.
        connected.TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { textContent(stringResource(R.string.email_hint)) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }

    @JvmStatic
    @Composable
    fun emailError(
        errorMessageResId: String?,
        connectedFieldBoxState: FieldBox,
    ) {
        // A null or blank message draws no label. A blank but non-null message still puts the box
        // into error, since formTextField tests only for null.
        if (!errorMessageResId.isNullOrBlank()) {
            connectedFieldBoxState.ErrorLabel(
                Modifier.semanticsTestTag(TestTags.emailErrorTestTag),
                errorMessageResId,
            )
        }
    }

    @JvmStatic
    @Composable
    fun passwordInfo(
        infoMessageResId: String?,
        connectedFieldBoxState: FieldBox,
    ) {
        // Same rule as the error label: nothing is drawn for a null or blank info text.
        if (!infoMessageResId.isNullOrBlank()) {
            connectedFieldBoxState.InfoLabel(
                Modifier.semanticsTestTag(TestTags.passwordInfoTestTag),
                infoMessageResId,
            )
        }
    }

    @Composable
    private fun passwordField(
        value: TextFieldValue,
        testTag: String,
        connected: FieldBox,
        onFocusChanged: (FocusState) -> Unit,
        keyboardOptions: KeyboardOptions,
        keyboardActions: KeyboardActions,
        passwordVisible: MutableState<Boolean>,
        onValueChange: (TextFieldValue) -> Unit,
    ) {
        // Same modifier chain as emailField, but the tag comes from the caller, so a password and
        // a confirm-password field can carry different tags.
        val modifier = Modifier
            .semanticsTestTag(testTag)
            .fillMaxWidth(1f)
            .scrollToFocused()
            .onFocusChanged(onFocusChanged)

        connected.TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { textContent(stringResource(R.string.password_hint)) },
            trailingIcon = {
                passwordVisibilityIcon(passwordVisible.value) {
                    // Flipping the shared MutableState recomposes this field, which swaps both the
                    // icon and the visual transformation below.
                    passwordVisible.value = !passwordVisible.value
                }
            },
            visualTransformation = if (passwordVisible.value) {
                // Visible means the raw text is shown. Otherwise PasswordVisualTransformation
                // masks each character while the stored value stays unchanged.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
    }

    @JvmStatic
    @Composable
    fun passwordError(
        errorMessageResId: String?,
        connectedFieldBoxState: FieldBox,
    ) {
        if (!errorMessageResId.isNullOrBlank()) {
            connectedFieldBoxState.ErrorLabel(
                Modifier.semanticsTestTag(TestTags.passwordErrorTestTag),
                errorMessageResId,
            )
        }
    }

    @Composable
    private fun passwordVisibilityIcon(isVisible: Boolean, onClick: () -> Unit) {
        // The icon and its description show the current state together with what a tap will do.
        // While visible, the eye icon is labelled as the hide action.
        val image =
            if (isVisible) Icons.Filled.eyeIcon else Icons.Filled.eyeOffIcon
        val description =
            if (isVisible) {
                stringResource(R.string.hide_password)
            } else {
                stringResource(R.string.show_password)
            }

        IconButton(
            modifier = Modifier.semanticsTestTag(TestTags.showPasswordTestTag),
            onClick = onClick,
        ) {
            iconContent(image, description)
        }
    }

    @Composable
    private fun iconContent(
        image: ImageVector,
        description: String,
    ) {
        Icon(image, description)
    }

    @Composable
    @JvmStatic fun textContent(value: String) {
        Text(value)
    }

    /**
     * Always draws the email input, with the email hint and the email heading. Only the value,
     * callbacks, keyboard settings and error message come from the caller.
     */
    @Composable
    fun formTextField(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        enabled: Boolean,
        errorMessage: String? = null,
        onValueChanged: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        // The box shows its error slot (and the error tint) only while it is in error.
        val fieldBoxState = rememberFieldBox(enabled = enabled, isError = errorMessage != null)
        // The slots are passed in order: input, heading, error label.
        fieldBoxState.Layout(
            modifier,
            {
                emailField(
                    value,
                    fieldBoxState,
                    onFocusChanged,
                    keyboardOptions,
                    keyboardActions,
                    onValueChanged,
                )
            },
            { textContent(stringResource(R.string.email)) },
            { emailError(errorMessage, fieldBoxState) },
        )
    }

    /**
     * The email field of the sign-in forms: supportingText is the error shown while isError.
     */
    @Composable
    fun EmailField(
        modifier: Modifier = Modifier,
        fieldValue: TextFieldValue,
        isError: Boolean,
        supportingText: String?,
        onValueChange: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) = formTextField(
        modifier = modifier,
        value = fieldValue,
        enabled = true,
        errorMessage = supportingText.takeIf { isError },
        onValueChanged = onValueChange,
        onFocusChanged = onFocusChanged,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )

    /**
     * A password field of the sign-in forms: supportingText is the error shown while
     * isPasswordInvalid, infoText the hint shown otherwise.
     */
    @Composable
    fun PasswordField(
        modifier: Modifier = Modifier,
        label: String,
        fieldValue: TextFieldValue,
        isPasswordInvalid: Boolean,
        supportingText: String?,
        infoText: String? = null,
        testTag: String? = null,
        onValueChange: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) = labeledTextField(
        modifier = modifier,
        label = label,
        value = fieldValue,
        enabled = true,
        errorMessage = supportingText.takeIf { isPasswordInvalid },
        supportingMessage = infoText.takeUnless { isPasswordInvalid },
        testTag = testTag ?: TestTags.passwordTestTag,
        onValueChanged = onValueChange,
        onFocusChanged = onFocusChanged,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )

    /**
     * The password counterpart of formTextField, with a caller-supplied heading and an extra info
     * slot. With no testTag given, the input is tagged as the password field.
     */
    @Composable
    fun labeledTextField(
        modifier: Modifier = Modifier,
        label: String,
        value: TextFieldValue,
        enabled: Boolean,
        errorMessage: String? = null,
        supportingMessage: String? = null,
        testTag: String = TestTags.passwordTestTag,
        onValueChanged: (TextFieldValue) -> Unit,
        onFocusChanged: (FocusState) -> Unit = {},
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        keyboardActions: KeyboardActions = KeyboardActions.Default,
    ) {
        // Visibility is remembered per call site, so each password field on a screen toggles on
        // its own, and the field starts masked.
        val passwordVisible = remember { mutableStateOf(false) }
        // The box shows its error slot (and the error tint) only while it is in error.
        val fieldBoxState = rememberFieldBox(enabled = enabled, isError = errorMessage != null)
        // The slots are passed in order: input, heading, error label, info label. PasswordField
        // never passes both messages at once. For example, isPasswordInvalid true with "Too short"
        // and the info "8+ characters" gives errorMessage "Too short" and supportingMessage null.
        fieldBoxState.Layout(
            modifier,
            {
                passwordField(
                    value,
                    testTag,
                    fieldBoxState,
                    onFocusChanged,
                    keyboardOptions,
                    keyboardActions,
                    passwordVisible,
                    onValueChanged,
                )
            },
            { textContent(label) },
            { passwordError(errorMessage, fieldBoxState) },
            { passwordInfo(supportingMessage, fieldBoxState) },
        )
    }

    /** Keeps the window position of the field just placed, for [scrollToFocused]. */
    @JvmStatic
    fun recordPositionCallback(state: MutableState<Offset>, coordinates: LayoutCoordinates) {
        // localToWindow of Offset.Zero is the node's top-left corner in window pixels. It is
        // rewritten on every placement, so it tracks scrolling and relayout.
        state.value = coordinates.localToWindow(Offset.Zero)
    }

    // Scrolls LocalScrollState so that a field coming into focus is brought into view.
    @Composable
    private fun Modifier.scrollToFocused(): Modifier {
        // Remembered per field, so each field keeps its own last recorded position across
        // recompositions.
        val offsetState = remember { mutableStateOf(Offset.Zero) }
        val offset by offsetState
        val scrollState = LocalScrollState.current
        val scope = rememberCoroutineScope()
        // This is pixels of the keyboard inset, 0 while no keyboard is shown.
        val imeBottomPx = WindowInsets.ime.getBottom(LocalDensity.current)
        return this
            .onGloballyPositioned { recordPositionCallback(offsetState, it) }
            .onFocusEvent {
                // onFocusEvent also fires on focus loss and on other focus changes, so the scroll
                // runs only while the field holds focus.
                if (it.isFocused) {
                    // Target is the field's window y minus the keyboard's bottom inset in pixels;
                    // the inset is read at composition time.
                    val targetValue = offset.y - imeBottomPx
                    scope.launch {
                        // animateScrollBy takes a delta, so the current position is subtracted to
                        // reach an absolute target. For example, field y 900 and keyboard 600 give
                        // target 300; with scrollState.value at 120, the state scrolls by 180.
                        scrollState.animateScrollBy(
                            (targetValue.roundToInt() - scrollState.value).toFloat(),
                            SpringSpec(),
                        )
                    }
                }
            }
    }

    /**
     * onClick is bound to the policy text. onPolicyCheckedChange toggles the checkbox and, when
     * null, leaves the box and row without a toggle action.
     */
    @Composable
    fun acceptPolicyRow(
        modifier: Modifier = Modifier,
        isPolicyChecked: Boolean = false,
        onClick: () -> Unit,
        onPolicyCheckedChange: ((Boolean) -> Unit)? = null,
    ) {
        val policyHtml = stringResource(R.string.accept_policy)
        // The HTML string is parsed only when the resource text changes, not on every
        // recomposition.
        val openPolicyText = remember(policyHtml) { AnnotatedString.fromHtml(policyHtml) }

        val state = if (isPolicyChecked) ToggleableState.On else ToggleableState.Off
        // Wraps the callback so every toggle reports the opposite of the current isPolicyChecked.
        // It stays null when there is no callback, which is passed to Checkbox as its action.
        val onChangeAction: (() -> Unit)? = onPolicyCheckedChange?.let { { invokeNegatedCallback(it, isPolicyChecked) } }

        // The whole row is clickable to toggle, but with a null action a tap does nothing.
        Row(
            modifier = modifier
                .wrapContentHeight()
                .clickable { onChangeAction?.invoke() },
        ) {
            Checkbox(
                state,
                onChangeAction,
                Modifier.semanticsTestTag(TestTags.acceptPolicyTestTag),
            )

            // The text has its own clickable, so a tap on the text calls onClick and is consumed
            // there rather than toggling the row.
            Text(
                openPolicyText,
                Modifier
                    .semanticsTestTag(TestTags.openPolicyTestTag)
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
                    .clickable { onClick() },
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
            )
        }
    }

    /** Reports the negation of [checked] to [onCheckedChange] (the policy row's click). */
    @JvmStatic
    fun invokeNegatedCallback(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any = onCheckedChange(!checked)
}
