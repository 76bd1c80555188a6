/*
 * Renders a change-password screen that shows either a two-field password form or an expired-link
 * notice, depending on the change-password view model's display state. ChangePasswordScreen
 * collects state from both view models and passes the token to the change-password view model
 * once. It forwards each submission (email and password) to the login view model's login call.
 * Errors from either view model appear as snackbars in one shared host. Both screen variants go
 * through ChangePasswordScaffold, which replaces the caller's content with a centred progress
 * indicator while loading, and onAuthenticated runs once the login state reports an authenticated
 * user.
 */
@file:JvmName("ChangePasswordScreenKt")

package uk.co.valroro.feature.account.ui.changepassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.snackbarHost
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.account.ui.login.LoginScreenState
import uk.co.valroro.feature.account.ui.login.LoginViewModel
import uk.co.valroro.feature.account.ui.register.onKeyboardAction
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Reads the collected login state's current value; because the read happens during composition,
 * the caller recomposes whenever that value changes.
 */
private fun loginStateValue(state: State<LoginScreenState>): LoginScreenState = state.value

/**
 * Shown when the reset link has expired: the expiry message sits above two buttons, one requesting
 * a new link through onGetNewPassword and one leaving through onCancel.
 */
@Composable
private fun ExpiredLinkContent(
    modifier: Modifier,
    state: ChangePasswordScreenState,
    wrapper: SnackbarHostStateWrapper,
    onGetNewPassword: () -> Unit,
    onCancel: () -> Unit,
) {
    // Passing the expiry message as body makes passwordFieldsContent print it above the content;
    // while state.isLoading is true, the buttons are replaced by the progress indicator.
    ChangePasswordScaffold(modifier, androidx.compose.ui.res.stringResource(AppResources.string.change_password_title), state.isLoading, androidx.compose.ui.res.stringResource(AppResources.string.reset_link_expired_message)) {
        // A weight of 1 takes all leftover column height, which pins the snackbar host and both
        // buttons to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1.0f))
        snackbarHost(wrapper)
        Button(
            onClick = onGetNewPassword, modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth()
        ) { ComposableSingletonsChangePasswordScreenKt.firstButtonLambda(this) }
        OutlinedButton(
            onClick = onCancel, modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(true)
        ) { ComposableSingletonsChangePasswordScreenKt.thirdButtonLambda(this) }
    }
}

/**
 * Wraps the shared intro scaffold with the given title and hands the column body to
 * passwordFieldsContent; body defaults to null, so the form variant shows no message text.
 */
@Composable
private fun ChangePasswordScaffold(
    modifier: Modifier = Modifier,
    title: String,
    loading: Boolean,
    body: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    IntroComponents.introScaffold(modifier, title) { passwordFieldsContent(body, loading, content, this) }
}

/** The body of [ChangePasswordScaffold]'s scaffold; its lambda and its dispatcher call it. */
@Composable
fun passwordFieldsContent(body: String?, loading: Boolean, content: @Composable ColumnScope.() -> Unit, columnScope: ColumnScope) = with(columnScope) {
        // A null, empty or whitespace-only body shows nothing; for example, "  " is skipped.
        if (body != null && !body.isBlank()) {
            Text(
                text = body,
                modifier = Modifier.padding(start = 16.0.dp, top = 8.0.dp, end = 16.0.dp),
                fontSize = TypeScaleTokens.textSize18,
                textAlign = TextAlign.Center,
                lineHeight = 27.0.sp
            )
        }
        // While loading, two equal-weight spacers split the free height so the 48 dp indicator
        // sits vertically centred, and the caller's content is not composed at all until loading
        // ends.
        if (loading) {
            Spacer(modifier = Modifier.weight(1.0f))
            ProgressIndicator(modifier = Modifier
                .size(48.0.dp)
                .align(Alignment.CenterHorizontally))
            Spacer(modifier = Modifier.weight(1.0f))
        } else {
            content()
        }
}

/**
 * Builds the password and confirmation fields plus submit and cancel buttons. Edits flow through
 * onPasswordChange and onConfirmChange into the holders in formState, and error flags and texts
 * are read back from formState on each recomposition.
 */
@Composable
private fun ChangePasswordForm(
    modifier: Modifier,
    state: ChangePasswordScreenState,
    formState: FormState,
    wrapper: SnackbarHostStateWrapper,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
) {
    ChangePasswordScaffold(modifier, androidx.compose.ui.res.stringResource(AppResources.string.change_password_title), state.isLoading) {
        val passwordHolder = formState.passwordHolder
        // The trailing "*" marks the field as required; supportingText comes from
        // formState.getPasswordError(), infoText shows the length hint, and ImeAction.Next moves
        // focus on to the confirmation field.
        FormFields.PasswordField(
            modifier = Modifier
                .padding(start = 16.0.dp, top = 32.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth(),
            label = stringResource(AppResources.string.password_label) + "*",
            fieldValue = passwordHolder.textFieldValue,
            isPasswordInvalid = formState.hasPasswordError,
            supportingText = formState.getPasswordError(),
            infoText = formState.minimumLengthMessage,
            onValueChange = { newValue: TextFieldValue -> onPasswordChange(formState, newValue) },
            onFocusChanged = passwordHolder::onFocusChanged,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            )
        )
        val confirmHolder = formState.confirmHolder
        // Pressing Done on the keyboard calls onSubmit only when canSubmit holds, the same check
        // that gates the submit button.
        FormFields.PasswordField(
            modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth(),
            label = stringResource(AppResources.string.confirm_password_label) + "*",
            fieldValue = confirmHolder.textFieldValue,
            isPasswordInvalid = formState.hasConfirmError,
            infoText = formState.minimumLengthMessage,
            supportingText = stringResource(AppResources.string.confirm_password_error),
            testTag = "confirm_password",
            onValueChange = { newValue: TextFieldValue -> onConfirmChange(formState, newValue) },
            onFocusChanged = confirmHolder::onFocusChanged,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { if (formState.canSubmit) onKeyboardAction(onSubmit, this) }
            )
        )
        // This is the same bottom-pinning spacer used in the expired-link layout.
        Spacer(modifier = Modifier.weight(1.0f))
        snackbarHost(wrapper)
        // Submit stays disabled until formState.canSubmit holds; onSubmit comes from
        // ChangePasswordScreen and sends the password text captured at the latest recomposition.
        Button(
            onClick = onSubmit, modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth(),
            enabled = formState.canSubmit
        ) { ComposableSingletonsChangePasswordScreenKt.secondButtonLambda(this) }
        // Cancel only invokes onCancel; no form state is cleared here.
        OutlinedButton(
            onClick = onCancel, modifier = Modifier
                .padding(start = 16.0.dp, end = 16.0.dp, bottom = 16.0.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(true)
        ) { ComposableSingletonsChangePasswordScreenKt.fourthButtonLambda(this) }
    }
}

/**
 * [ChangePasswordScreen] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit of [default] (0 modifier, 1 viewModel, 2 loginViewModel) means that argument was left to its
 * default.
 */
@Composable
fun changePasswordScreen(
    modifier: Modifier,
    viewModel: ChangePasswordViewModel,
    loginViewModel: LoginViewModel,
    token: String?,
    onAuthenticated: () -> Unit,
    onGetNewPassword: () -> Unit,
    onCancel: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = ChangePasswordScreen(
    if (default and 1 != 0) Modifier else modifier,
    if (default and 2 != 0) hiltViewModel() else viewModel,
    if (default and 4 != 0) hiltViewModel() else loginViewModel,
    token,
    onAuthenticated,
    onGetNewPassword,
    onCancel,
)

/**
 * The entry composable; token may be null and is handed to the view model unchanged, so the view
 * model decides what a missing token means.
 */
@Composable
fun ChangePasswordScreen(
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = hiltViewModel(),
    loginViewModel: LoginViewModel = hiltViewModel(),
    token: String?,
    onAuthenticated: () -> Unit,
    onGetNewPassword: () -> Unit,
    onCancel: () -> Unit,
) {
    // remember keeps one wrapper across recompositions, so dismissCurrent acts on the snackbar
    // this same wrapper showed earlier.
    val wrapper = remember { SnackbarHostStateWrapper() }
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // rememberSaveable with FormState.Saver keeps the form across configuration changes and
    // process recreation, to the extent the saver records its fields.
    val formState = rememberSaveable(
        saver = FormState.Saver
    ) { FormState() }
    // This is reassigned on every recomposition, so formState always follows the view model's
    // current passwordMinLength.
    formState.maxLength = changePasswordStateValue(state).passwordMinLength
    val displayState = changePasswordStateValue(state).displayState
    // Keyed on Unit, this runs once when the screen enters composition; a later change to token is
    // not forwarded because the key never changes.
    LaunchedEffect(Unit) {
        viewModel.setToken(token)
    }
    // Each submission event destructures into email and password and starts a login; a success
    // then shows up in loginViewModel.state below.
    ObserveAsEvents(viewModel.submissions) { (email, password) ->
        loginViewModel.login(email, password)
    }
    // Dismisses the current snackbar before showing the new message, so a fresh error does not
    // wait behind an older one.
    ObserveAsEvents(viewModel.errors) { message ->
        wrapper.dismissCurrent()
        wrapper.showSnackbar(ErrorSnackbar(message))
    }
    // Login failures are handled the same way, so errors from both view models share one snackbar
    // host.
    ObserveAsEvents(loginViewModel.errorMessages) { message ->
        wrapper.dismissCurrent()
        wrapper.showSnackbar(ErrorSnackbar(message))
    }
    // Once onUserAuthenticated turns true, the effect enters composition and calls
    // onAuthenticated; its Unit key keeps it from running again while the flag stays true.
    if (loginStateValue(loginViewModel.state.collectAsStateWithLifecycle()).onUserAuthenticated) {
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }
    // ExpiredResetLink and FormField are matched by equality, and any other display state throws
    // NoWhenBranchMatchedException.
    if (displayState == ExpiredResetLink) {
        ExpiredLinkContent(modifier, changePasswordStateValue(state), wrapper, onGetNewPassword, onCancel)
    } else if (displayState != FormField) {
        throw NoWhenBranchMatchedException()
    } else {
        // The text is read during composition and captured by onSubmit; each keystroke recomposes
        // the screen, so the lambda is rebuilt with the latest value.
        val password = formState.passwordHolder.textFieldValue.text
        ChangePasswordForm(
            modifier = modifier, state = changePasswordStateValue(state), formState = formState, wrapper = wrapper,
            onSubmit = {
                viewModel.submitPassword(password)
            }, onCancel = onCancel
        )
    }
}

/**
 * Reads the collected change-password state's current value, mirroring loginStateValue.
 */
private fun changePasswordStateValue(state: State<ChangePasswordScreenState>): ChangePasswordScreenState = state.value

/**
 * Forwards a password edit to its holder, which owns the text and focus handling; the password
 * field's onValueChange calls this.
 */
internal fun onPasswordChange(formState: FormState, newValue: TextFieldValue) {
    formState.passwordHolder.onValueChange(newValue)
}

/**
 * Does the same as onPasswordChange for the confirmation field's holder.
 */
internal fun onConfirmChange(formState: FormState, newValue: TextFieldValue) {
    formState.confirmHolder.onValueChange(newValue)
}
