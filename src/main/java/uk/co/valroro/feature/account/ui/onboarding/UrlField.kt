/*
 * Form field for a URL value that passes its settings on to TextFieldHolder with the value type
 * fixed to URL and picks the error message shown under the field.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder
import uk.co.valroro.lib.resources.R

@Stable
internal data class UrlField(
    override val id: String,
    override val title: String,
    override val formField: TextFieldValueHolder,
    override val required: Boolean = false,
    override val readOnly: Boolean = false,
    override val enabled: Boolean = true,
) : TextFieldHolder(
    id,
    title,
    ValueType.URL,
    formField,
    required,
    readOnly,
    enabled,
) {
    @Composable
    override fun errorText(): String? = when {
        // The required-and-blank check runs first, so an empty required field shows the required
        // message even when shouldShowError is also set; a blank optional field falls through to
        // the invalid-URL check.
        required && formField.text.isBlank() -> stringResource(R.string.error_field_required)
        formField.shouldShowError -> stringResource(R.string.error_invalid_url)
        else -> null
    }
}
