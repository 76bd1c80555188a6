/*
 * Holds a single email field for account forms, which is valid when it is non-blank and passes
 * RegistrationValidator's email check. Callers feed edits through onEmailChange and submit through
 * submitIfValid, which passes the text on only when it is valid, while emailError gives the
 * matching message. rememberEmailFormState builds the state once per saveable slot and restores
 * its text after recreation through a private Saver.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R as AppResources

@Stable
public class EmailFormState() {
    internal val emailHolder = TextFieldValueHolder(
        { text -> text.isNotBlank() && RegistrationValidator.isValidEmail(text) },
        { }
    )

    /** Hands the email to [onSubmit] only while it is valid. */
    public fun submitIfValid(onSubmit: (String) -> Unit) {
        if (emailHolder.isValid) onSubmit(emailHolder.text)
    }

    public fun onEmailChange(value: TextFieldValue) {
        emailHolder.onValueChange(value)
    }

    public val emailError: String?
        @Composable
        get() {
            // Reads validity directly rather than a shown-error flag, so an empty or half-typed
            // address already yields the message.
            val isInvalidEmail = !emailHolder.isValid
            return if (isInvalidEmail) stringResource(AppResources.string.invalid_email_error) else null
        }

    public companion object {
        private val Saver: Saver<EmailFormState, Any> = mapSaver(
            { state ->
                mapOf("email" to with(TextFieldValue.Saver) { save(state.emailHolder.textFieldValue) })
            },
            { map ->
                val props = EmailFormState()
                // Only the text is saved. A missing entry restores as empty, which then counts as
                // invalid.
                props.emailHolder.onValueChange(
                    map["email"]?.let { TextFieldValue.Saver.restore(it) } ?: TextFieldValue("")
                )
                props
            }
        )

        @Composable
        public fun rememberEmailFormState(
            email: String? = null
        ): EmailFormState {
            // A non-null email is written only when the state is first created, so restored or
            // edited text is kept.
            val state = rememberSaveable(saver = Saver) {
                EmailFormState().also { if (email != null) it.emailHolder.setText(email) }
            }
            return state
        }
    }
}
