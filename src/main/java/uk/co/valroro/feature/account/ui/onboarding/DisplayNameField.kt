/*
 * Keeps the state of a display-name input. A TextFieldValueHolder owns the text and its validity,
 * while touched and errorMessage are Compose state that the UI reads. Edits and focus changes go
 * straight to that holder. The holder checks text with isValidValue and reports changes to the
 * caller's callback as plain strings. validationError and labelText build user-facing text from
 * string resources, so they must be called during composition.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.lib.resources.R

@Stable
class DisplayNameField(onValueChanged: (String) -> Unit) : Validatable {

    val maxLength = 26

    /**
     * The holder gets isValidValue as its validator, plus a lambda that unwraps each value to its
     * text before calling onValueChanged.
     */
    private val valueHolder = TextFieldValueHolder(::isValidValue) { notifyValueChangedAdapter(onValueChanged, it) }

    val value
        get() = valueHolder.textFieldValue

    var touched by mutableStateOf(false)

    var errorMessage by mutableStateOf<String?>(null)

    /** The account's display name when the form was built. */
    var initialDisplayName: String? = null

    @Composable
    fun labelText(): String {
        var text = stringResource(R.string.display_name_label)
        errorMessage?.let {
            if (it.isNotBlank()) {
                text += " ($it)"
            }
        }
        return text
    }

    /**
     * Errors show when the holder flags one or once touched is set, even if the text itself is
     * valid.
     */
    override fun hasErrors() = valueHolder.shouldShowError || touched

    override fun isValid() = valueHolder.isValid

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DisplayNameField
        // Equality and hashCode look only at the holder, so touched, errorMessage and
        // initialDisplayName are ignored.
        return valueHolder == other.valueHolder
    }

    override fun hashCode() = valueHolder.hashCode()

    fun onFocusChanged(focusState: FocusState) {
        valueHolder.onFocusChanged(focusState)
    }

    fun onValueChange(newValue: TextFieldValue) {
        valueHolder.onValueChange(newValue)
    }

    @Composable
    fun validationError(): String? = when {
        value.text.isBlank() -> {
            stringResource(R.string.display_name_required)
        }
        touched -> {
            stringResource(R.string.display_name_error)
        }
        value.text.length > maxLength -> {
            stringResource(R.string.display_name_too_long)
        }
        else -> null
    }

    /**
     * This accepts 1 to 26 characters that are not all whitespace; a string of spaces fails even
     * though its length fits.
     */
    fun isValidValue(value: String): Boolean = when {
        value.isBlank() -> false
        value.length > maxLength -> false
        else -> true
    }
}

internal fun notifyValueChangedAdapter(onValueChanged: (String) -> Unit, value: TextFieldValue) = onValueChanged(value.text)
