/*
 * A text form field fixed to ValueType.NUMBER, passing its settings on to TextFieldHolder and
 * changing only which error message it shows.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.lib.resources.R

@Stable
internal data class NumberField(
    override val id: String,
    override val title: String,
    override val formField: TextFieldValueHolder,
    override val required: Boolean = false,
    override val readOnly: Boolean = false,
    override val enabled: Boolean = true,
) : TextFieldHolder(
    valueType = ValueType.NUMBER,
    id = id,
    title = title,
    formField = formField,
    required = required,
    readOnly = readOnly,
    enabled = enabled,
) {
    @Composable
    override fun errorText(): String? {
        // The order matters: a blank required field always shows the required message, even when
        // formField.shouldShowError is set. Otherwise the invalid-number message appears whenever
        // shouldShowError is true, and null means no error.
        return when {
            required && formField.text.isBlank() -> stringResource(R.string.error_field_required)
            formField.shouldShowError -> stringResource(R.string.error_invalid_number)
            else -> null
        }
    }
}
