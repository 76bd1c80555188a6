/*
 * Builds TextFieldValueHolder instances whose validation follows the value type and required flag.
 * The change callback does nothing extra.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.util.Patterns
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder

internal object TextFieldValueFactory {
    fun createHolder(valueType: ValueType, required: Boolean): TextFieldValueHolder {
        val maxLength = valueType.maxLength
        // NUMBER checks numeric format and length, and URL checks only the web pattern. Other
        // types check length when a max length exists, or have no validator.
        val validator: ((String) -> Boolean)? = when (valueType) {
            ValueType.NUMBER -> { { value: String -> isValidNumeric(maxLength, value) } }
            ValueType.URL -> { { value: String -> isValidUrl(value) } }
            else -> maxLength?.let { { value: String -> isWithinLength(it, value) } }
        }
        val validateValue: (String) -> Boolean = { value -> validate(validator, required, value) }
        val onChange: (TextFieldValue) -> Unit = { value -> ignoreChange(value) }
        return TextFieldValueHolder(
            validate = validateValue,
            onValueChanged = onChange,
        )
    }

    /**
     * A blank value that is not required passes without running the validator. A required value
     * must pass the validator and be non-blank. Example: not required and "" gives true.
     */
    private fun validate(validator: ((input: String) -> Boolean)?, required: Boolean, value: String): Boolean {
        if (validator == null) {
            return if (required) value.isNotBlank() else true
        }
        if (required) return validator(value) && value.isNotBlank()
        return if (value.isNotBlank()) validator(value) else true
    }

    /**
     * Uses find, so a URL appearing anywhere in the text passes.
     */
    private fun isValidUrl(value: String) = Patterns.WEB_URL.matcher(value).find()

    @JvmStatic
    fun isValidNumeric(limit: Int?, value: String) = value.matches(Regex("^-?\\d*\\.?\\d+$"))
        .let { it && (limit?.let { l -> value.length <= l } ?: true) }

    @JvmStatic
    fun isWithinLength(limit: Int, value: String) = value.length <= limit

    private fun ignoreChange(value: TextFieldValue) {
        // No additional handling on value change.
    }
}
