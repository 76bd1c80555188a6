/*
 * Drives a two-step sign-in screen: the user enters an email to be sent a code, then enters that
 * code to log in. MagicLinkScreen reads the view model's state and shows a loading page, the email
 * form or the code form. It sends user actions back as view model calls such as requestCode,
 * loginWithMagicLink and showEmailInput. Most actions that start a request first call
 * setLoading(true), which swaps the form for the loading page. Screen-local state, such as the
 * typed code, the opt-in tick and the submitted flag, is held here and passed down to the
 * stateless forms.
 */
@file:JvmName("MagicLinkScreenKt")

package uk.co.valroro.feature.account.ui.magiclink

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.snackbarHost as AppSnackbarHost
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.SnackbarDuration
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.PrimaryButton as primaryButton
import uk.co.valroro.compose.molecule.rememberFieldBox
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.feature.account.domain.onboarding.OnboardingSnippets
import uk.co.valroro.feature.account.ui.common.EmailFormState
import uk.co.valroro.feature.account.ui.common.FormFields
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R as AppResources

@Composable
fun MagicLinkScreen(
    modifier: Modifier = Modifier,
    model: MagicLinkViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit,
    onShowPolicy: () -> Unit,
) {
    // Collects only while the lifecycle is at least STARTED, so updates made in the background are
    // picked up when the screen returns.
    val state by model.state.collectAsStateWithLifecycle()
    // Copied to a local val so the `is ProvideCode` check below smart-casts it inside that branch.
    val displayState = state.displayState
    // Saved across configuration changes and process recreation, so a ticked opt-in survives
    // rotation. isSubmitted below uses plain remember and resets to false.
    val optInMarketing = rememberSaveable { mutableStateOf(false) }
    val isSubmitted = remember { mutableStateOf(false) }
    // Held outside the loading switch so the typed code outlives the loading page.
    val typedCode = remember { mutableStateOf<TextFieldValue?>(null) }

    if (state.onUserAuthenticated) {
        // Keyed on Unit, so it fires once each time the flag turns true and this block enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }

    val activity = LocalActivity.current
    // Reruns when the activity instance changes; with no activity, resolveInitialState receives a
    // null intent.
    LaunchedEffect(activity) {
        model.resolveInitialState(activity?.intent)
    }

    // Remembered, so the same host is shared by the loading page and both forms and keeps its
    // snackbar across recompositions.
    val snackbarState = remember { SnackbarHostStateWrapper() }
    ObserveAsEvents(model.errorMessages) { msg ->
        snackbarState.dismissCurrent()
        snackbarState.showSnackbar(ErrorSnackbar(msg))
    }
    // Read here because the resend handler below runs outside composition, where stringResource
    // cannot be called.
    val context = LocalContext.current
    ObserveAsEvents(model.resendFlow) {
        snackbarState.dismissCurrent()
        snackbarState.showSnackbar(
            SuccessSnackbar(
                context.getString(AppResources.string.magic_link_resent),
                duration = SnackbarDuration.Short,
            ),
        )
    }

    if (state.isLoading) {
        // The loading page still hosts the snackbar, so errors that arrive during a request are
        // shown.
        IntroComponents.pageWithSnackbar(
            modifier,
            stringResource(AppResources.string.magic_link_title),
            snackbarState,
        )
    } else {
        when (displayState) {
            ProvideEmail -> {
                ProvideEmailScreen(
                    modifier = modifier,
                    snippets = state.onboardingSnippets,
                    snackbarHostState = snackbarState,
                    onSubmit = {
                        model.setLoading(true)
                        model.requestCode(it)
                    },
                )
            }

            is ProvideCode -> {
                // Not keyed, so the field is seeded only when this branch first composes: from the
                // code typed before loading, else from displayState.code. Later changes to the code
                // in the state do not overwrite what the user typed.
                val code = remember {
                    // The `code` state is lost whenever the loading page replaces this branch.
                    // typedCode is what carries the user's input back in.
                    mutableStateOf(typedCode.value ?: TextFieldValue(displayState.code ?: ""))
                }

                showCodeScreen(
                    modifier = modifier,
                    snippets = state.onboardingSnippets,
                    email = displayState.email,
                    code = code.value,
                    error = state.magicLinkError,
                    optInMarketing = optInMarketing.value,
                    onChangeOptIn = { updateOptInFlag(optInMarketing, it) },
                    snackbarHostState = snackbarState,
                    isSubmitted = isSubmitted.value,
                    onSubmittedChange = { updateSubmittedFlag(isSubmitted, it) },
                    onChanged = {
                        updateFieldValue(code, it)
                        typedCode.value = it
                    },
                    onSubmit = { submitCode(model, displayState, code) },
                    onResend = { requestCodeEntry(model, displayState) },
                    onChangeEmail = {
                        typedCode.value = null
                        restartFlow(model)
                    },
                    onOpenPolicy = onShowPolicy,
                )
            }
        }
    }
}

/**
 * Builds the code-entry form. Its title, intro text and secondary button all depend on whether an
 * email is known. A blank email is treated as arriving without a sent code: the form shows the
 * snippet title and intro, and the secondary button restarts at the email step. With an email, the
 * title names it and the secondary button asks for the code again. Submitting needs both a
 * non-blank code and the opt-in ticked.
 */
@Composable
private fun showCodeScreen(
    modifier: Modifier = Modifier,
    snippets: OnboardingSnippets,
    email: String,
    code: TextFieldValue,
    error: MagicLinkError?,
    optInMarketing: Boolean,
    onChangeOptIn: (Boolean) -> Unit,
    snackbarHostState: SnackbarHostStateWrapper,
    isSubmitted: Boolean,
    onSubmittedChange: (Boolean) -> Unit,
    onChanged: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit,
    onResend: () -> Unit,
    onChangeEmail: () -> Unit,
    onOpenPolicy: () -> Unit,
) = with(IntroComponents) {
    // Two examples: code "   " with the box ticked gives false, and "123456" with the box ticked
    // gives true. An unticked box always gives false.
    val canSubmit = code.text.isNotBlank() && optInMarketing
    // Shared by the button and the keyboard Done action, so both respect canSubmit.
    val onSubmitClick: () -> Unit = {
        if (canSubmit) {
            // The flag is set before the request, so an error that comes back for this submission
            // is styled as an error in the field.
            onSubmittedChange(true)
            onSubmit()
        }
    }
    IntroComponents.introScaffold(
        modifier,
        if (email.isBlank())
            snippets.title ?: stringResource(AppResources.string.magic_link_code_title)
        else
            stringResource(AppResources.string.magic_link_code_sent_to, email),
    ) {
        // The intro text appears only in the no-email case; with an email, the title already says
        // where the code was sent.
        if (email.isBlank()) {
            snippets.intro
                ?.let {
                    expandableText(
                        Modifier.padding(start = 16.dp, end = 16.dp),
                        it,
                    )
                }
        }

        codeFieldBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 32.dp, end = 16.dp),
            value = code,
            isSubmitted = isSubmitted,
            onSubmittedChange = onSubmittedChange,
            error = error,
            onValueChange = onChanged,
            onSubmit = onSubmitClick,
        )

        FormFields.acceptPolicyRow(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            optInMarketing,
            onOpenPolicy,
            onChangeOptIn,
        )

        // Weight 1 takes up the spare height, which pins the snackbar and buttons to the bottom of
        // the column.
        Spacer(Modifier.weight(1F))
        AppSnackbarHost(snackbarHostState)

        primaryButton(
            Modifier
                .fillMaxWidth()
                .testTag("primary")
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            onSubmitClick,
            canSubmit,
        ) {
            Text(stringResource(AppResources.string.magic_link_verify))
        }

        OutlinedButton(
            // Without a known email the flow starts over, otherwise the code is sent again
            onClick = { if (email.isBlank()) onChangeEmail() else onResend() },
            modifier = Modifier
                .testTag("secondary")
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.outlinedButtonColors(),
            border = ButtonDefaults.outlinedButtonBorder(true),
        ) {
            // The label uses the same blank-email test as onClick above, so the text matches the
            // action.
            showOutlinedButtonLabel(email, this)
        }
    }
}

/**
 * Builds the email step. EmailFormState owns the typed email and its validation. The keyboard Done
 * action and the button both go through submitIfValid, so onSubmit receives an email only when the
 * state accepts it.
 */
@Composable
private fun ProvideEmailScreen(
    modifier: Modifier = Modifier,
    snippets: OnboardingSnippets,
    snackbarHostState: SnackbarHostStateWrapper,
    onSubmit: (String) -> Unit,
) = with(IntroComponents) {
    val state = EmailFormState.rememberEmailFormState()
    val onSubmitEmail: () -> Unit = {
        state.submitIfValid(onSubmit)
    }
    IntroComponents.introScaffold(
        modifier,
        snippets.title ?: stringResource(AppResources.string.magic_link_title),
    ) {
        provideEmailContent(
            snippets = snippets,
            state = state,
            onSubmit = onSubmitEmail,
            snackbarHostState = snackbarHostState,
        )
    }
}

/**
 * Declared on ColumnScope so that Modifier.weight is available for the spacer that pushes the
 * button down.
 */
@Composable
private fun ColumnScope.provideEmailContent(
    snippets: OnboardingSnippets,
    state: EmailFormState,
    onSubmit: () -> Unit,
    snackbarHostState: SnackbarHostStateWrapper,
) = with(IntroComponents) {
    snippets.intro
        ?.let {
            expandableText(
                Modifier.padding(start = 16.dp, end = 16.dp),
                it,
            )
        }

    val holder = state.emailHolder
    // The field's value and its error display both come from the holder. Focus changes go to the
    // holder, which decides when shouldShowError turns on.
    FormFields.EmailField(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 32.dp, end = 16.dp),
        state.emailHolder.textFieldValue,
        state.emailHolder.shouldShowError,
        state.emailError,
        { state.onEmailChange(it) },
        holder::onFocusChanged,
        KeyboardOptions(imeAction = ImeAction.Done),
        KeyboardActions(onDone = { onSubmit() }),
    )

    Spacer(Modifier.weight(1F))

    AppSnackbarHost(snackbarHostState)

    primaryButton(
        Modifier
            .testTag("primary")
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        { onSubmit() },
        state.emailHolder.isValid,
    ) {
        Text(stringResource(AppResources.string.magic_link_send))
    }
}

/**
 * Wraps the code text field in a field box and adds an error label for the current MagicLinkError.
 * Edits go through onCodeValueChanged, so every keystroke clears the submitted flag.
 */
@Composable
private fun codeFieldBox(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    isSubmitted: Boolean,
    onSubmittedChange: (Boolean) -> Unit,
    error: MagicLinkError?,
    onValueChange: (TextFieldValue) -> Unit,
    onSubmit: () -> Unit,
) {
    // Error styling needs both an error in the state and the submitted flag. Since any edit clears
    // the flag, typing drops the styling even while the state still holds the error.
    val box = rememberFieldBox(isError = error != null && isSubmitted)
    box.Container(
        modifier,
        {
            box.TextField(
                value,
                { onCodeValueChanged(onSubmittedChange, onValueChange, it) },
                Modifier
                    .testTag("code_field")
                    .fillMaxWidth(),
                { Text(stringResource(AppResources.string.magic_link_code_hint)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
            )
        },
        { Text(stringResource(AppResources.string.magic_link_code_label)) },
    ) {
        if (error != null) {
            // Used as an expression, so this when must cover every MagicLinkError. A new case will
            // not compile until it has a message here.
            val message = when (error) {
                MagicLinkError.INVALID -> stringResource(AppResources.string.magic_link_error_invalid)
                MagicLinkError.EXPIRED -> stringResource(AppResources.string.magic_link_error_expired)
            }
            box.ErrorLabel(text = message)
        }
    }
}

/**
 * Picks the secondary button's label: "enter email" when no email is known, otherwise "resend".
 */
@Composable
fun showOutlinedButtonLabel(text: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) = Text(
    if (text.isBlank()) {
        stringResource(AppResources.string.magic_link_enter_email)
    } else {
        stringResource(AppResources.string.magic_link_resend)
    },
)

/** An edit of the code: any edit clears the submitted flag first, which hides the stale error before the new value is applied. */
internal fun onCodeValueChanged(
    onSubmittedChange: (Boolean) -> Unit,
    onValueChange: (TextFieldValue) -> Unit,
    value: TextFieldValue,
) {
    // Clearing the flag first means the recomposition caused by the new value already has error
    // styling off.
    onSubmittedChange(false)
    onValueChange(value)
}

/** Sets the marketing opt-in flag. */
fun updateOptInFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Sets the submitted flag. */
fun updateSubmittedFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Sets the code typed so far. */
fun updateFieldValue(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}

/**
 * Only called from the ProvideCode branch, so the cast holds. Loading is set before login, so the
 * loading page replaces the form while login runs.
 */
private fun submitCode(viewModel: MagicLinkViewModel, displayState: MagicLinkDisplayState, code: MutableState<TextFieldValue>) {
    viewModel.setLoading(true)
    // Sends the raw field text as typed, with no trimming.
    viewModel.loginWithMagicLink(code.value.text, (displayState as ProvideCode).email)
}

/**
 * Unlike submitCode, this does not set loading, so the code form and the typed code stay on screen
 * while the code is requested again.
 */
private fun requestCodeEntry(viewModel: MagicLinkViewModel, displayState: MagicLinkDisplayState) {
    viewModel.requestCode((displayState as ProvideCode).email)
}

/**
 * The caller clears typedCode first, so a later code screen is seeded from the state rather than
 * from the old input.
 */
private fun restartFlow(viewModel: MagicLinkViewModel) {
    viewModel.showEmailInput()
}
