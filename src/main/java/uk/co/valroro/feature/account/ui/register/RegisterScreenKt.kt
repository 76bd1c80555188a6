/*
 * Renders the registration screen and sends a valid email and password to RegisterViewModel. The
 * view model's state is collected with lifecycle awareness, and its server-side flags are copied
 * into a saveable FormState on every recomposition. While loading, only the title and snackbar
 * host show; otherwise the form shows. Edits reach FormState through small internal helpers.
 * Submission goes through one validity gate, reached from the sign-up button or the Done key on
 * the confirm field, and ends in model.register. Model messages appear as snackbars, and an
 * authenticated state calls onAuthenticated.
 */
@file:JvmName("RegisterScreenKt")

package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.snackbarHost as ErrorSnackbarHost
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId as testIdentifier
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
fun RegisterScreen(
    modifier: Modifier = Modifier,
    model: RegisterViewModel = hiltViewModel(),
    onLogin: (() -> Unit)? = null,
    onAuthenticated: () -> Unit,
    onShowPolicy: () -> Unit,
) {
    val screenState by model.state.collectAsStateWithLifecycle()
    // rememberSaveable with FormState.stateSaver keeps the typed form across configuration
    // changes, and initialState supplies the empty form the first time.
    val formState = rememberSaveable(saver = FormState.stateSaver) { initialState() }
    // These three values are overwritten from the view model on each recomposition rather than
    // saved with the form, so FormState's validation always reflects the latest server response.
    formState.emailAlreadyTaken = screenState.emailAlreadyTaken
    formState.passwordIsPwned = screenState.passwordIsPwned
    formState.passwordMinLength = screenState.passwordMinLength
    val hostState = remember { SnackbarHostStateWrapper() }

    if (screenState.onUserAuthenticated) {
        // With the Unit key, onAuthenticated runs once while the flag stays true; it runs again
        // only if the flag turns false and then true, so the effect leaves and re-enters
        // composition.
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }

    // The Unit key runs prepareScreen on first composition only, not on every recomposition.
    LaunchedEffect(Unit) {
        model.prepareScreen()
    }

    // Each error event replaces the snackbar currently shown.
    ObserveAsEvents(model.messages) { message ->
        hostState.dismissCurrent()
        hostState.showSnackbar(ErrorSnackbar(message))
    }

    // formState lives outside this branch, so input typed before loading reappears once loading
    // ends, and the snackbar host stays visible during loading.
    if (screenState.isLoading) {
        IntroComponents.pageWithSnackbar(
            modifier,
            stringResource(R.string.register_title),
            hostState,
            onLogin != null,
        )
    } else {
        RegisterContent(
            modifier = modifier,
            validation = hostState,
            snippets = screenState.onboardingSnippets,
            state = formState,
            onLogin = onLogin,
            onEmailOrPassword = { email: String, password: String -> submitCredentials(model, email, password) },
            onShowPolicy = onShowPolicy,
        )
    }
}

@Composable
private fun RegisterContent(
    modifier: Modifier,
    validation: SnackbarHostStateWrapper,
    snippets: OnboardingSnippets,
    state: FormState,
    onLogin: (() -> Unit)?,
    onEmailOrPassword: (String, String) -> Unit,
    onShowPolicy: () -> Unit,
) {
    IntroComponents.introScaffold(
        modifier,
        snippets.title ?: stringResource(R.string.register_title),
        onLogin != null,
    ) {
        // Single gate shared by the sign-up button and the keyboard Done action: nothing reaches
        // the view model unless isFormValid holds, and only the email and password text are sent,
        // never the confirmation.
        val submit = {
            if (state.isFormValid) {
                onEmailOrPassword(state.email.textFieldValue.text, state.password.textFieldValue.text)
            }
        }

        // The expandable intro is shown only when the onboarding snippets provide one.
        snippets.intro?.let {
            IntroComponents.expandableText(
                Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 32.dp),
                it,
            )
        }

        FormFields.EmailField(
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            state.email.textFieldValue,
            state.isEmailError,
            state.emailError,
            { onEmailInput(state, it) },
            state.email::onFocusChanged,
            KeyboardOptions(imeAction = ImeAction.Next),
        )

        FormFields.PasswordField(
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            "${stringResource(R.string.password_label)}*",
            state.password.textFieldValue,
            state.isPasswordError,
            state.passwordError,
            state.passwordHint,
            null,
            { onPasswordInput(state, it) },
            state.password::onFocusChanged,
            KeyboardOptions(imeAction = ImeAction.Next),
        )

        // The confirm field always uses the fixed confirm_password_error text, and its Done action
        // is the keyboard route to submit.
        FormFields.PasswordField(
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
            "${stringResource(R.string.confirm_password_label)}*",
            state.confirmPassword.textFieldValue,
            state.isConfirmPasswordError,
            stringResource(R.string.confirm_password_error),
            state.passwordHint,
            "confirm_password",
            { onConfirmInput(state, it) },
            state.confirmPassword::onFocusChanged,
            KeyboardOptions(imeAction = ImeAction.Done),
            KeyboardActions(
                onDone = { onKeyboardAction(submit, this) },
            ),
        )

        FormFields.acceptPolicyRow(
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            state.isPrivacyPolicyAccepted,
            onShowPolicy,
            { onCheckedChange(state, it) },
        )

        // Takes the remaining height, which pushes the snackbar host and the button to the bottom
        // of the scaffold.
        Spacer(modifier = Modifier.weight(1f))

        ErrorSnackbarHost(validation)

        // The button is disabled unless the form is valid, and submit checks validity again before
        // calling back.
        PrimaryButton(
            Modifier.fillMaxWidth().testIdentifier("sign_up").padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            { runCallback(submit) },
            state.isFormValid,
        ) {
            Text(
                text = stringResource(R.string.sign_up),
            )
        }
    }
}

/** The empty registration form that rememberSaveable starts from. */
internal fun initialState(): FormState = FormState()

/**
 * Each input helper forwards the new value unchanged to the matching field state, which owns its
 * own validation.
 */
internal fun onEmailInput(state: FormState, value: TextFieldValue) = state.email.onValueChange(value)

internal fun onPasswordInput(state: FormState, value: TextFieldValue) = state.password.onValueChange(value)

internal fun onConfirmInput(state: FormState, value: TextFieldValue) = state.confirmPassword.onValueChange(value)

internal fun onCheckedChange(state: FormState, accepted: Boolean) = state.updatePrivacyPolicyAccepted(accepted)

/**
 * Reached only through submit, so register is called with input already checked by FormState.
 */
internal fun submitCredentials(model: RegisterViewModel, email: String, password: String) {
    model.register(email, password)
}

internal fun runCallback(callback: () -> Unit) = callback()

/**
 * The keyboard scope is ignored; Done behaves exactly like pressing the sign-up button.
 */
internal fun onKeyboardAction(action: () -> Unit, @Suppress("UNUSED_PARAMETER") scope: KeyboardActionScope) = action()
