package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import uk.co.valroro.lib.resources.R

/**
 * A base select custom field implementation
 *
 * @property label determines the field label
 * @property visible determines whether the field is visible
 */
abstract class BaseSelectField(
    open val title: String,
    open val required: Boolean = false,
    open val enabled: Boolean = true,
    open val readOnly: Boolean = false,
    private val visible: Boolean = true,
) : CustomField {

    /**
     * Backed by Compose state, so changing it recomposes readers. expand() only ever sets it true.
     */
    var expanded by mutableStateOf(false)

    override val isReadOnly: Boolean
        get() = readOnly

    override val isEnabled: Boolean
        get() = enabled

    override val isError: Boolean
        get() = hasErrors()

    val isVisible: Boolean
        get() = visible

    // Required fields get an asterisk appended to their label
    override val label: String
        get() = when (isRequired()) {
            // For example, the label "Country" becomes "Country*".
            true -> "${labelText()}*"
            else -> labelText()
        }

    @Composable
    override fun errorText(): String? {
        // Null rather than empty text when there is no error.
        return if (isError) stringResource(R.string.custom_field_error) else null
    }

    /**
     * Overriding this also changes the asterisk in title.
     */
    open fun isRequired() = required

    open fun labelText() = title

    fun expand() {
        this.expanded = true
    }
}
