/*
 * Keeps a multi-choice form field's selected options and an error pushed in by
 * SetupAccountScreenFormState.showErrors in Compose snapshot state, so reading them recomposes. A
 * required field is valid once any option is chosen.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import uk.co.valroro.compose.runtime.ImmutableList

@Stable
internal data class MultiSelectField(
    override val id: String,
    override val title: String,
    override val required: Boolean = false,
    override val readOnly: Boolean = false,
    override val enabled: Boolean = true,
    val options: ImmutableList<String> = ImmutableList(),
) : BaseSelectField(
    title = title,
    required = required,
    enabled = enabled,
    readOnly = readOnly,
) {
    /**
     * Because this is declared in the body and not the constructor, the data-class equals,
     * hashCode and copy ignore it, and a copy starts with nothing selected.
     */
    var selectedValues: ImmutableList<String> by mutableStateOf(ImmutableList())
    var error: String? by mutableStateOf(null)

    @Composable
    override fun errorText(): String? = error ?: super.errorText()

    /**
     * An empty required field counts as an error only once expanded is true, but a pushed error
     * counts at once.
     */
    override fun hasErrors(): Boolean = (!isValid() && expanded) || error != null
    override fun isValid(): Boolean {
        return when {
            required -> selectedValues.isNotEmpty()
            else -> true
        }
    }

}
