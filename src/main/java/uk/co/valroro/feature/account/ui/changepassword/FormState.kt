/*
 * Keeps the change-password form's two text fields and works out their validity, error text and
 * whether the form may be submitted. Each field's TextFieldValueHolder is given a check from this
 * class, and the confirmation check reads the password holder's current text, which ties the two
 * fields together. The length threshold lives in Compose state, so composables that read it
 * recompose when it changes. The Saver keeps only the two texts across saved-state restore, and
 * the threshold goes back to its default of six.
 */
package uk.co.valroro.feature.account.ui.changepassword

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.feature.account.ui.register.RegistrationValidator
import uk.co.valroro.lib.resources.R as AppResources

internal class FormState {
    /**
     * Used as the lowest accepted length: with the default 6, "abc12" (5 chars) fails and "abc123"
     * passes. It is read at each check, so a change applies to later checks.
     */
    var maxLength by mutableIntStateOf(
        6
    )
    val passwordHolder = TextFieldValueHolder(::isNewPasswordValid)
    val confirmHolder = TextFieldValueHolder(::isPasswordMatch)

    fun isNewPasswordValid(text: String): Boolean =
        text.isNotBlank() && !RegistrationValidator.containsLineBreaks(text) && text.length >= maxLength

    /**
     * Compares against the password text at call time, so a confirmation that once matched stops
     * matching, as soon as it is checked again, after the password is edited.
     */
    fun isPasswordMatch(text: String): Boolean {
        val password = passwordHolder.textFieldValue.text
        return text.isNotBlank() && password == text
    }

    val hasPasswordError: Boolean get() = this.passwordHolder.shouldShowError

    val hasConfirmError: Boolean get() = this.confirmHolder.shouldShowError

    val canSubmit: Boolean
        get() {
            val isPasswordEmpty = this.passwordHolder.textFieldValue.text.isBlank()
            val isConfirmEmpty = this.confirmHolder.textFieldValue.text.isBlank()
            // Validity, not the shown error (which appears only after a field loses focus), so a
            // confirmation that doesn't match blocks submission at once.
            val hasErrors = !this.passwordHolder.isValid || !this.confirmHolder.isValid
            return !isPasswordEmpty && !isConfirmEmpty && !hasErrors
        }

    val minimumLengthMessage: String
        @Composable
        get() {
            val length = maxLength
            return stringResource(AppResources.string.password_minimum_length_hint, length)
        }

    @Composable
    fun getPasswordError(): String? {
        if (!this.passwordHolder.shouldShowError) {
            return null
        }

        val safePassword = this.passwordHolder.textFieldValue.text
        // Length is checked first, so a short text that also holds a line break reports only the
        // too-short message. A text that passes both checks but is still flagged, such as six
        // spaces, yields null.
        return when {
            safePassword.length < maxLength -> {
                stringResource(AppResources.string.password_too_short_error, maxLength)
            }

            RegistrationValidator.containsLineBreaks(safePassword) -> {
                stringResource(AppResources.string.password_invalid_characters_error)
            }

            else -> null
        }
    }

    companion object {
        val Saver: Saver<FormState, Any> = mapSaver(
            save = { state ->
                mapOf(
                    "password" to with(TextFieldValue.Saver) { save(state.passwordHolder.textFieldValue) },
                    "confirm_password" to with(TextFieldValue.Saver) { save(state.confirmHolder.textFieldValue) }
                )
            },
            restore = { map -> restore(TextFieldValue.Saver, map) }
        )

        /** The form [Saver] restores from [map], its texts read back through [textFieldValueSaver]. */
        @JvmStatic
        fun restore(textFieldValueSaver: Saver<TextFieldValue, Any>, map: Map<String, Any?>): FormState {
                val state = FormState()
                // The password is restored before the confirmation because the confirmation's
                // check reads the password holder's text. A missing key falls back to empty text.
                state.passwordHolder.onValueChange(
                    map["password"]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue("")
                )
                state.confirmHolder.onValueChange(
                    map["confirm_password"]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue("")
                )
                return state
        }
    }
}
