/*
 * Holds the register form: email, password and confirmation fields as TextFieldValueHolders, each
 * paired with a validation function and a change callback, plus a privacy policy flag. Every edit
 * clears the two error flags the owner sets after a failed attempt. Read-only properties combine
 * each field's own validation with those flags to decide what to show, and the composable getters
 * turn the result into messages. The companion saver stores the texts and the flag in a map and
 * rebuilds a form by replaying them through the fields.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.lib.resources.R as AppResources

@Stable
internal class FormState {
    /**
     * Starts at 6 until the owner sets it; validatePassword, the too-short message and
     * passwordHint all read it, so one change affects all three.
     */
    var passwordMinLength by mutableIntStateOf(6)
    /**
     * This class only ever clears these two flags, in resetErrorFlags; setting them to true is
     * left to the owner.
     */
    var passwordIsPwned by mutableStateOf(false)
    var emailAlreadyTaken by mutableStateOf(false)

    /**
     * Private so that every change goes through updatePrivacyPolicyAccepted, which fires
     * onChanged; reads go through isPrivacyPolicyAccepted.
     */
    private var privacyPolicyAccepted by mutableStateOf(false)

    // Invoked on every change of a field or of the privacy policy acceptance;
    // clears the error flags reported for the previous input.
    @Suppress("FunctionName")
    private val onChanged: () -> Unit = ::resetErrorFlags

    fun resetErrorFlags() {
        passwordIsPwned = false
        emailAlreadyTaken = false
    }

    /**
     * With the default minimum of 6, "abcde" fails and "abcdef" passes; any line break fails
     * whatever the length.
     */
    fun validatePassword(text: String): Boolean =
        text.isNotBlank() &&
            !RegistrationValidator.containsLineBreaks(text) &&
            text.length >= passwordMinLength

    /**
     * Compares exactly with the password field's current text, so "abc" and "abc " do not match,
     * and a blank confirmation never matches, not even an empty password.
     */
    fun checkPasswordsMatch(text: String): Boolean = text.isNotBlank() && password.textFieldValue.text == text

    /**
     * All three field callbacks ignore the new value; their only effect is clearing the error
     * flags.
     */
    fun onEmailChanged(@Suppress("UNUSED_PARAMETER") value: TextFieldValue) = onChanged()

    fun onPasswordChanged(@Suppress("UNUSED_PARAMETER") value: TextFieldValue) = onChanged()

    fun onConfirmChanged(@Suppress("UNUSED_PARAMETER") value: TextFieldValue) = onChanged()

    fun updatePrivacyPolicyAccepted(value: Boolean) {
        // Setting the same value again neither writes state nor clears the error flags.
        if (privacyPolicyAccepted != value) {
            privacyPolicyAccepted = value
            onChanged()
        }
    }

    val password = TextFieldValueHolder(
        validate = ::validatePassword,
        onValueChanged = ::onPasswordChanged,
    )

    val confirmPassword = TextFieldValueHolder(
        ::checkPasswordsMatch,
        ::onConfirmChanged,
    )

    val email = TextFieldValueHolder(
        { text ->
            text.isNotBlank() && RegistrationValidator.isValidEmail(text)
        },
        ::onEmailChanged,
    )

    /**
     * The server flags are not included, so the form can count as valid while isEmailError or
     * isPasswordError is true.
     */
    val isFormValid: Boolean
        get() = email.isValid &&
            password.isValid &&
            confirmPassword.isValid &&
            isPrivacyPolicyAccepted

    val isPrivacyPolicyAccepted: Boolean
        get() = privacyPolicyAccepted

    val isConfirmPasswordError: Boolean
        get() = confirmPassword.shouldShowError

    val isEmailError: Boolean
        get() = email.shouldShowError || emailAlreadyTaken

    val isPasswordError: Boolean
        get() = password.shouldShowError || passwordIsPwned

    val emailError: String?
        @Composable
        get() = when {
            // A taken email wins over a format error; unlike isEmailError, this ignores
            // shouldShowError, so it can return a message for a field that is not yet showing one.
            emailAlreadyTaken -> stringResource(AppResources.string.error_email_already_taken)
            !email.isValid -> stringResource(AppResources.string.error_email_invalid)
            else -> null
        }

    val passwordError: String?
        @Composable
        get() = if (isPasswordError) {
            val text = password.textFieldValue.text
            val isLongEnough = text.length >= passwordMinLength
            // Checks run in a fixed order: a pwned password wins, then length, then line breaks.
            // With a minimum of 6, "a\nb" gets the too-short message, not the line break one.
            when {
                passwordIsPwned -> stringResource(AppResources.string.error_password_pwned)
                !isLongEnough -> stringResource(AppResources.string.error_password_too_short, passwordMinLength)
                RegistrationValidator.containsLineBreaks(text) ->
                    stringResource(AppResources.string.error_password_line_breaks)
                else -> null
            }
        } else {
            null
        }

    val passwordHint: String
        @Composable
        get() = stringResource(AppResources.string.password_min_length_hint, passwordMinLength)

    companion object {
        // Only the three texts and the acceptance flag are stored; passwordMinLength and both
        // server flags come back at their defaults.
        val stateSaver = mapSaver(
            save = { state -> saveState(TextFieldValue.Saver, this, state) },
            restore = { savedState -> restoreState(TextFieldValue.Saver, savedState) },
        )

        /** The map [stateSaver] saves: the texts through [textFieldValueSaver], and the flag. */
        @JvmStatic
        fun saveState(textFieldValueSaver: Saver<TextFieldValue, Any>, scope: SaverScope, state: FormState): Map<String, Any?> =
                with(textFieldValueSaver) {
                    // Inside with(textFieldValueSaver), scope.save calls the Saver's SaverScope
                    // extension, so each TextFieldValue is stored in saveable form.
                    mapOf(
                        "email" to scope.save(state.email.textFieldValue),
                        "password" to scope.save(state.password.textFieldValue),
                        "confirmPassword" to scope.save(state.confirmPassword.textFieldValue),
                        "privacyPolicyAccepted" to state.isPrivacyPolicyAccepted,
                    )
                }

        /** The form [stateSaver] restores from [savedState]. */
        @JvmStatic
        fun restoreState(textFieldValueSaver: Saver<TextFieldValue, Any>, savedState: Map<String, Any?>): FormState {
                val formState = FormState()

                return formState.apply {
                    // Restoring goes through onValueChange, so each field's change callback runs;
                    // a missing entry comes back as empty text.
                    email.onValueChange(
                        savedState["email"]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue("")
                    )
                    password.onValueChange(
                        savedState["password"]?.let { textFieldValueSaver.restore(it) } ?: TextFieldValue("")
                    )
                    confirmPassword.onValueChange(
                        savedState["confirmPassword"]?.let { textFieldValueSaver.restore(it) }
                            ?: TextFieldValue("")
                    )
                    // The cast throws if the entry is missing or not a Boolean, unlike the text
                    // entries, which fall back to empty.
                    updatePrivacyPolicyAccepted(savedState["privacyPolicyAccepted"] as Boolean)
                }
        }
    }
}
