/*
 * Holds the login form's input state for Compose. Two TextFieldValueHolder instances validate the
 * email and password. An observable isSubmitted flag puts both fields into an error state after a
 * submission, and any edit clears it. The companion's Saver writes both TextFieldValues into a map
 * under fixed keys, and restore rebuilds a fresh FormState from that map.
 */
package uk.co.valroro.feature.account.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R

@Stable
internal class FormState {

    val emailHolder: TextFieldValueHolder = TextFieldValueHolder(
        validate = emailValidator,
        onValueChanged = ::onEmailChanged,
    )


    val passwordHolder: TextFieldValueHolder = TextFieldValueHolder(
        validate = passwordValidator,
        onValueChanged = ::onPasswordChanged,
    )

    /**
     * Set to true by callers after a submit attempt. Both change callbacks reset it to false, so
     * submission errors clear on the next edit.
     */
    var isSubmitted by mutableStateOf(value = false)

    /**
     * The invalid-email message takes priority. For example, a valid email with isSubmitted true
     * shows N2, while an invalid email shows F2 whatever the flag is.
     */
    val emailError: String?
        @Composable get() =
            if (!emailHolder.isValid) {
                stringResource(R.string.F2)
            } else if (isSubmitted) {
                stringResource(R.string.N2)
            } else {
                null
            }

    val isEmailInvalid: Boolean
        get() = emailHolder.shouldShowError || isSubmitted

    val passwordError: String?
        @Composable get() =
            if (isSubmitted) {
                stringResource(R.string.N2)
            } else {
                null
            }

    val isPasswordInvalid: Boolean
        get() = passwordHolder.shouldShowError || isSubmitted

    /**
     * Depends only on the two validators, not on isSubmitted.
     */
    val isFormValid
        get() = emailHolder.isValid && passwordHolder.isValid

    fun onEmailChanged(email: TextFieldValue) {
        isSubmitted = false
    }

    fun onPasswordChanged(password: TextFieldValue) {
        isSubmitted = false
    }

    companion object {
        private val emailValidator: (String) -> Boolean = ::isValidEmail
        private val passwordValidator: (String) -> Boolean = ::isPasswordFilled

        @JvmStatic
        fun isValidEmail(email: String): Boolean = email.isNotBlank() && RegistrationValidator.isValidEmail(email)

        @JvmStatic
        fun isPasswordFilled(password: String): Boolean = password.isNotBlank()

        /**
         * mapSaver needs values it can store, so each TextFieldValue is first converted with
         * TextFieldValue.Saver.
         */
        val Saver: Saver<FormState, Any> = run {
            mapSaver(
                save = { saveState(TextFieldValue.Saver, EMAIL_KEY, PASSWORD_KEY, it) },
                restore = { restore(TextFieldValue.Saver, EMAIL_KEY, PASSWORD_KEY, it) }
            )
        }

        @JvmStatic
        fun restore(
            textFieldValueSaver: Saver<TextFieldValue, Any>,
            emailKey: String,
            passwordKey: String,
            map: Map<String, Any?>
        ): FormState {
            val state = FormState()
            // A missing or null entry restores an empty TextFieldValue.
            val email = map[emailKey]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue()
            // Restored values go through the holder's onValueChange, the same entry point that
            // user edits use.
            state.emailHolder.onValueChange(email)

            val password = map[passwordKey]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue()
            state.passwordHolder.onValueChange(password)
            // isSubmitted is not part of the saved map, so a restored form starts unsubmitted.
            return state
        }

        private fun SaverScope.saveState(
            textFieldValueSaver: Saver<TextFieldValue, Any>,
            emailKey: String,
            passwordKey: String,
            state: FormState
        ): Map<String, Any?> {
            return mapOf(
                emailKey to with(textFieldValueSaver) {
                    // Inside with, the saver is the dispatch receiver of its save extension.
                    // this@saveState supplies the SaverScope receiver that save needs.
                    this@saveState.save(state.emailHolder.textFieldValue)
                },
                passwordKey to with(textFieldValueSaver) {
                    this@saveState.save(state.passwordHolder.textFieldValue)
                }
            )
        }

        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
    }
}
