package uk.co.valroro.feature.account.ui.forgotpassword

/**
 * The forgot-password screen: the email to start from, whether a request is running, and which
 * step of the wizard shows.
 */
data class ForgotPasswordScreenState(
    val preloadedEmail: String = "",
    val showProgress: Boolean = false,
    val wizardState: ForgotPasswordWizardState = ProvideEmail,
) {
    val displayState: ForgotPasswordWizardState get() = wizardState
    val email: String get() = preloadedEmail

    /** True while the request runs: the email step then shows the spinner instead of its form. */
    val isValid: Boolean get() = showProgress
}

sealed interface ForgotPasswordWizardState

/** The user enters the email to send the reset link to. */
data object ProvideEmail : ForgotPasswordWizardState

/** The reset link went out to email. */
data class EmailSubmitted(val email: String) : ForgotPasswordWizardState
