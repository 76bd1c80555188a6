/*
 * A text-based custom form field that wraps a TextFieldValueHolder. It adds a label, a composable
 * error text, and an error message set from outside and kept in Compose state. errorText checks
 * the set message first, then a blank required value, then the value type's maximum length.
 * hasErrors combines the holder's shouldShowError with the set message, while validity comes only
 * from the holder.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.lib.resources.R

@Stable
internal open class TextFieldHolder(
    override val id: String,
    open val title: String,
    open val valueType: ValueType,
    open val formField: TextFieldValueHolder,
    open val required: Boolean = false,
    open val readOnly: Boolean = false,
    open val enabled: Boolean = true,
) : CustomField {

    /**
     * Kept in Compose state, so errorText recomposes when setErrorMessage changes it.
     */
    private val errorMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Marks required fields, e.g. "Bio" becomes "Bio*".
     */
    override val label: String get() = if (required) "$title*" else title

    @Composable
    override fun errorText(): String? {
        // The first match wins, so a set message hides the required and length errors. Example:
        // max length 10 and 12 non-blank characters with no message gives the too-long error.
        return when {
            getErrorMessage() != null -> getErrorMessage()
            required && formField.text.isBlank() -> stringResource(R.string.error_field_required)
            // With no max length the let yields null, which is not true, so this branch is
            // skipped.
            getMaxLength()?.let { maxLength -> formField.text.length > maxLength } == true -> stringResource(R.string.error_field_too_long)
            else -> null
        }
    }

    override fun hasErrors(): Boolean {
        // Does not check the required or length rules used by errorText; it relies on the holder's
        // shouldShowError.
        return formField.shouldShowError || getErrorMessage() != null
    }

    fun getErrorMessage(): String? {
        return errorMessage.value
    }

    override val isReadOnly: Boolean get() = readOnly

    override val isEnabled: Boolean get() = enabled

    override val isError: Boolean get() = hasErrors()

    /**
     * Ignores any set error message.
     */
    override fun isValid(): Boolean = formField.isValid

    fun getMaxLength(): Int? = valueType.maxLength

    fun setErrorMessage(message: String?) {
        errorMessage.value = message
    }

    /**
     * Compares constructor properties only; the error message is left out of equality and
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance is never equal to a plain
        // TextFieldHolder.
        if (javaClass != other?.javaClass) return false

        other as TextFieldHolder

        if (id != other.id) return false
        if (title != other.title) return false
        if (valueType != other.valueType) return false
        if (formField != other.formField) return false
        if (required != other.required) return false
        if (isReadOnly != other.isReadOnly) return false
        return isEnabled == other.isEnabled
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + valueType.hashCode()
        result = 31 * result + formField.hashCode()
        result = 31 * result + required.hashCode()
        result = 31 * result + isReadOnly.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String =
        "TextFieldHolder(id='$id', title='$title', valueType=$valueType, formField=$formField, required=$required, readOnly=${isReadOnly}, enabled=${isEnabled})"
}
