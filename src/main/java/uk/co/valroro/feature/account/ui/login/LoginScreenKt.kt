@file:JvmName("LoginScreenKt")

package uk.co.valroro.feature.account.ui.login

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import uk.co.valroro.compose.molecule.Button as AppButton
import uk.co.valroro.compose.molecule.OutlinedButton as AppOutlinedButton
import uk.co.valroro.compose.molecule.snackbarHost as AppSnackbarHost
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorBoldActionSnackbar
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId as testTagId
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.account.ui.register.LoginError
import uk.co.valroro.feature.account.ui.register.onKeyboardAction
import uk.co.valroro.lib.resources.R

/**
 * Shows an error snackbar for a login error with an action that opens the
 * email client to contact support.
 *
 * Does nothing when [activity] is null.
 *
 * @param wrapper Snackbar host state wrapper.
 * @param error The login error to display.
 * @param activity The activity used to resolve strings and start the email intent.
 * @param scope Coroutine scope for launching suspend calls.
 */
private suspend fun showContactSupport(
    wrapper: SnackbarHostStateWrapper,
    error: LoginError,
    activity: Activity?,
    scope: CoroutineScope
) {
    // LocalActivity yields null when the screen is not hosted in an Activity. In that case locked
    // and disabled errors show nothing.
    if (activity != null) {
        wrapper.showSnackbar(
            snackbarVisuals = ErrorBoldActionSnackbar(
                message = activity.getString(LoginError.run { error.getMessageResId() }),
                actionLabel = activity.getString(R.string.contact_support),
            ),
            onAction = {
                launchContactSupport(activity, scope, wrapper)
            }
        )
    }
}

/**
 * Opens the default email client to contact support.
 *
 * Builds a `mailto:` intent and starts it via [activity]. If no email client
 * is available, shows an error snackbar with [R.string.no_email_client].
 *
 * @param activity The activity used to resolve strings and start the intent.
 * @param scope Coroutine scope for showing error snackbar.
 * @param wrapper Snackbar host state wrapper.
 */
private fun launchContactSupport(
    activity: Activity,
    scope: CoroutineScope,
    wrapper: SnackbarHostStateWrapper
) {
    val uri = Uri.fromParts("mailto", activity.getString(R.string.support_email), null)
    val intent = Intent(Intent.ACTION_SENDTO, uri)
    try {
        // ACTION_SENDTO with a mailto URI matches only email apps. With none installed,
        // startActivity throws ActivityNotFoundException, which is handled below.
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val errorSnackbar = ErrorSnackbar(activity.getString(R.string.no_email_client))
        // onAction is a plain callback, so the suspend showSnackbar has to be launched on the
        // screen's scope to run from here.
        scope.launch {
            wrapper.showSnackbar(errorSnackbar)
        }
    }
}

/**
 * Screen UI composable for login.
 *
 * @param openForgotPassword Called with the entered email when the user taps “Forgot password”.
 * @param openRegister Called when the user taps “Sign up”.
 * @param onAuthenticated Called once login succeeds.
 */
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    viewModel: LoginViewModel = hiltViewModel(),
    openForgotPassword: (String) -> Unit,
    openRegister: () -> Unit,
    onAuthenticated: () -> Unit,
) {
    val snackbarWrapper = remember { SnackbarHostStateWrapper() }
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val isSuccess = uiState.onUserAuthenticated

    // The saver keeps the typed email and password across configuration changes and saved-state
    // restoration. The state sits above the loading branch, so it also survives the form being
    // swapped out while loading.
    val loginFormState = rememberSaveable(saver = FormState.Saver) { createFormState() }

    val context = LocalContext.current
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    if (isSuccess) {
        // Keyed on Unit, so onAuthenticated runs once each time this branch enters composition,
        // not on every recomposition while the state stays submitted.
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }

    ObserveAsEvents(viewModel.errorMessages) { message ->
        snackbarWrapper.dismissCurrent()
        snackbarWrapper.showSnackbar(snackbarVisuals = ErrorSnackbar(message))
    }

    ObserveAsEvents(viewModel.loginErrors) { error: LoginError ->
        when (error) {
            LoginError.INVALID_CREDENTIALS -> {
                // This error shows no snackbar; it only marks the form as submitted.
                loginFormState.isSubmitted = true
            }

            LoginError.ACCOUNT_LOCKED,
            LoginError.ACCOUNT_DISABLED -> {
                // The email-support action is shown only for these two errors.
                snackbarWrapper.dismissCurrent()
                showContactSupport(
                    wrapper = snackbarWrapper,
                    error = error,
                    activity = activity,
                    scope = scope
                )
            }

            // This error gets a plain snackbar with no action. Its text comes from context, which
            // unlike activity is never null.
            LoginError.ONLY_MAGIC_LINKS_SUPPORTED -> {
                snackbarWrapper.dismissCurrent()
                snackbarWrapper.showSnackbar(
                    snackbarVisuals = ErrorSnackbar(
                        context.getString(LoginError.run { error.getMessageResId() })
                    )
                )
            }
        }
    }

    // While loading, the whole form is replaced by the loading page, which still gets the wrapper
    // so snackbars stay visible.
    if (uiState.loading) {
        IntroComponents.pageWithSnackbar(
            modifier,
            stringResource(R.string.loading),
            snackbarWrapper,
        )
    } else {
        LoginContent(
            snackbarHostStateWrapper = snackbarWrapper,
            allowRegistration = uiState.allowRegistration,
            formState = loginFormState,
            onForgotPasswordClick = { invokeWithEmail(openForgotPassword, loginFormState) },
            onSignInClick = {
                signIn(viewModel, loginFormState)
            },
            onSignUpClick = openRegister,
            modifier = modifier
        )
    }
}

/**
 * Both values are sent untrimmed. The caller has already checked the form with isFormValid.
 */
internal fun signIn(viewModel: LoginViewModel, loginFormState: FormState) {
    viewModel.login(
        loginFormState.emailHolder
            .textFieldValue.text,
        loginFormState.passwordHolder.textFieldValue.text
    )
}

/**
 * Renders the login form inside the intro page scaffold.
 *
 * @param onSignUpClick Invoked when the sign up button is pressed.
 * @param onForgotPasswordClick Invoked when the forgot password button is pressed.
 * @param onSignInClick Invoked when a valid form is submitted.
 */
@Composable
private fun LoginContent(
    modifier: Modifier = Modifier,
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    allowRegistration: Boolean,
    formState: FormState,
    onSignUpClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignInClick: () -> Unit,
) {
    IntroComponents.introScaffold(
        modifier,
        stringResource(
            R.string.login_title,
            stringResource(R.string.app_name)
        ),
    ) {
        LoginFormFields(
            formState = formState,
            onSignUpClick = onSignUpClick,
            onSignInClick = onSignInClick,
            onForgotPasswordClick = onForgotPasswordClick,
            snackbarHostStateWrapper = snackbarHostStateWrapper,
            allowRegistration = allowRegistration,
        )
    }
}

/**
 * Lays out the email and password fields together with the login actions.
 *
 * @param formState Holds the current values and validation state for all login fields.
 * @param onSignUpClick Invoked when the "Sign up" button is tapped.
 * @param onSignInClick Invoked when the form is submitted while it is valid.
 * @param onForgotPasswordClick Invoked when the "Forgot password" button is tapped.
 */
@Composable
private fun ColumnScope.LoginFormFields(
    formState: FormState,
    onSignUpClick: () -> Unit,
    onSignInClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    allowRegistration: Boolean,
) {
    // The keyboard Done action can fire even while the login button is disabled, so both paths go
    // through this check.
    val submitIfValid = { submitFormIfValid(formState, onSignInClick) }
    FormFields.EmailField(
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        fieldValue = formState.emailHolder.textFieldValue,
        isError = formState.isEmailInvalid,
        supportingText = formState.emailError,
        onValueChange = { onEmailInput(formState, it) },
        onFocusChanged = formState.emailHolder::onFocusChanged,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    )

    FormFields.PasswordField(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        label = "${stringResource(R.string.password)}*",
        fieldValue = formState.passwordHolder.textFieldValue,
        isPasswordInvalid = formState.isPasswordInvalid,
        supportingText = formState.passwordError,
        onValueChange = { onPasswordInput(formState, it) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(
            onDone = { onKeyboardAction(submitIfValid, this) }
        )
    )
    AppButton(
        modifier = Modifier
            .testTagId("forgot_password")
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        onClick = onForgotPasswordClick,
        colors = ButtonDefaults.primaryButtonColors(),
    ) {
        Text(stringResource(R.string.forgot_password))
    }

    // The weight pushes the snackbar host and the buttons below it to the bottom of the column.
    // This is why the function is a ColumnScope extension.
    Spacer(modifier = Modifier.weight(1f))

    AppSnackbarHost(
        snackbarHostStateWrapper,
        Modifier.padding(bottom = 16.dp)
    )

    // The enabled flag mirrors the submitIfValid check, so a tap never reaches onSignInClick with
    // an invalid form.
    AppButton(
        modifier = Modifier
            .testTagId("log_in")
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        onClick = { submitIfValid() },
        enabled = formState.isFormValid,
    ) {
        Text(stringResource(R.string.log_in))
    }

    // The sign-up button is left out entirely when registration is not allowed, rather than shown
    // disabled.
    if (allowRegistration) {
        AppOutlinedButton(
            onClick = onSignUpClick,
            modifier = Modifier
                .testTagId("sign_up")
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColorsWithContainer(),
            border = ButtonDefaults.borderStroke(true)
        ) {
            Text(stringResource(R.string.sign_up))
        }
    }
}

/** The empty login form that rememberSaveable starts from. */
internal fun createFormState(): FormState = FormState()

internal fun onEmailInput(formState: FormState, value: TextFieldValue) = formState.emailHolder.onValueChange(value)

internal fun onPasswordInput(formState: FormState, value: TextFieldValue) = formState.passwordHolder.onValueChange(value)

internal fun invokeWithEmail(openForgotPassword: (String) -> Unit, formState: FormState) =
    openForgotPassword(formState.emailHolder.textFieldValue.text)

internal fun submitFormIfValid(formState: FormState, onSignInClick: () -> Unit) {
    if (formState.isFormValid) onSignInClick()
}
