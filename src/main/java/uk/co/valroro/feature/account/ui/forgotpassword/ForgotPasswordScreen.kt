/*
 * Builds the forgot-password flow as a Compose screen driven by ForgotPasswordViewModel's state.
 * The view model's displayState picks between an email entry step and a confirmation step that
 * shows the submitted address. Both steps render through IntroPage, which lays out a message or
 * spinner, the content, a snackbar host and a footer. Error events from resetEvents feed one
 * snackbar host that both steps share. Submitting goes from the text field's Done key or the
 * footer button through EmailFormState.submitIfValid to model.requestPasswordReset.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.snackbarHost
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.account.ui.common.EmailFormState
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
fun ForgotPasswordScreen(
    modifier: Modifier = Modifier,
    model: ForgotPasswordViewModel = hiltViewModel(),
    onNavigate: () -> Unit = {},
) {
    // The state is collected with lifecycle awareness, so collection stops while the screen's
    // lifecycle is below its active state.
    val state by model.state.collectAsStateWithLifecycle()
    // Reads the delegated state once, so every branch below sees the same value.
    val screenState = state
    // Remembered so the same snackbar host survives recomposition and is shared by both steps.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    // Each error event first dismisses whatever snackbar is showing, then shows the new error.
    ObserveAsEvents(model.resetEvents) { error ->
        snackbarHostState.dismissCurrent()
        snackbarHostState.showSnackbar(ErrorSnackbar(error))
    }

    // ProvideEmail is matched as a single value, while EmailSubmitted carries the email that is
    // shown in the confirmation title.
    when (val displayState = screenState.displayState) {
        ProvideEmail -> {
            // The screen's isValid flag goes in as enabled, which IntroPage and the submit button
            // both read.
            EmailStep(
                modifier = modifier,
                enabled = screenState.isValid,
                email = screenState.email,
                snackbarHostState = snackbarHostState,
                onEmailAction = { model.requestPasswordReset(it) },
            )
        }

        is EmailSubmitted -> {
            EmailSubmittedContent(
                modifier = modifier,
                snackbarHostState = snackbarHostState,
                email = displayState.email,
                onNavigate = onNavigate,
            )
        }
    }
}

@Composable
private fun EmailStep(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    email: String,
    snackbarHostState: SnackbarHostStateWrapper,
    onEmailAction: (String) -> Unit,
) {
    // The form state starts from the email held in the screen state.
    val emailFormState = EmailFormState.rememberEmailFormState(email)
    // Shared by the keyboard Done action and the footer button, so both submit only when the
    // form's own check passes.
    val onSubmit = { emailFormState.submitIfValid(onEmailAction) }
    IntroPage(
        title = stringResource(R.string.forgot_password_title),
        modifier = modifier,
        message = null,
        enabled = enabled,
        snackbarHostState = snackbarHostState,
        content = { EmailFormContent(emailFormState, onSubmit) },
        footer = { forgotPasswordFormContent(emailFormState, enabled, onSubmit, this) },
    )
}

@Composable
private fun EmailSubmittedContent(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    email: String,
    onNavigate: () -> Unit,
) {
    // With enabled false, IntroPage shows the message and no spinner; the title is formatted with
    // the submitted email.
    IntroPage(
        title = stringResource(R.string.forgot_password_email_sent_title, email),
        message = stringResource(R.string.forgot_password_email_sent_message),
        modifier = modifier,
        enabled = false,
        snackbarHostState = snackbarHostState,
        content = {},
        footer = {
            Button(
                modifier = Modifier
                    .testTagAsResourceId("btn_continue")
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                content = { Text(text = stringResource(R.string.continue_button)) },
                onClick = onNavigate,
            )
        },
    )
}

/** The footer of the email step; its lambda and its dispatcher call it. */
@Composable
fun forgotPasswordFormContent(formState: EmailFormState, firstPage: Boolean, onSubmit: () -> Unit, @Suppress("UNUSED_PARAMETER") columnScope: ColumnScope) =
    SubmitButton(formState, firstPage, onSubmit)

/**
 * The button is enabled only when the form's email is valid and firstPage is false. EmailStep
 * passes the screen's isValid as firstPage, so a valid email with isValid false gives an enabled
 * button.
 */
@Composable
private fun SubmitButton(
    formState: EmailFormState,
    firstPage: Boolean,
    onSubmit: () -> Unit,
) {
    Button(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .testTagAsResourceId("btn_continue")
            .fillMaxWidth(),
        content = { Text(text = stringResource(R.string.continue_button)) },
        onClick = { onSubmit() },
        enabled = formState.emailHolder.isValid && !firstPage,
    )
}

/**
 * The error text appears only when the holder's shouldShowError is true, and pressing Done on the
 * keyboard calls the shared submit lambda.
 */
@Composable
private fun EmailFormContent(
    formState: EmailFormState,
    onEmailAction: () -> Unit,
) {
    FormFields.formTextField(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        value = formState.emailHolder.textFieldValue,
        enabled = true,
        errorMessage = if (formState.emailHolder.shouldShowError) formState.emailError else null,
        onValueChanged = { formState.onEmailChange(it) },
        onFocusChanged = { formState.emailHolder.onFocusChanged(it) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onEmailAction() }),
    )
}

@Composable
private fun IntroPage(
    title: String,
    modifier: Modifier = Modifier,
    message: String?,
    enabled: Boolean,
    snackbarHostState: SnackbarHostStateWrapper,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
) {
    IntroComponents.introScaffold(modifier = modifier, title = title, showSnackbar = true) {
        // When enabled is true, a progress indicator replaces both the message and the content.
        if (enabled) {
            // This spacer and the one below it both take weight 1 with fill, so they split the
            // free height equally and the indicator sits midway between the title and the footer.
            Spacer(Modifier.weight(1f, true))
            ProgressIndicator(modifier = Modifier.size(48.dp).align(Alignment.CenterHorizontally))
        } else {
            // A null or blank message is skipped; EmailStep passes null.
            if (!message.isNullOrBlank()) {
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 8.dp),
                    fontSize = TypeScaleTokens.textSize18,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                )
            }
            content()
        }
        // Pushes the snackbar host and the footer to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f, true))
        snackbarHost(snackbarHostState)
        // Drawn last, so the footer's button sits below any snackbar.
        footer()
    }
}
