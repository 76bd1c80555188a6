/*
 * The single-choice version of MultiSelectField: one selected option and a pushed error, both in
 * snapshot state so Compose sees changes. Error display and validity follow the same rules.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import uk.co.valroro.compose.runtime.ImmutableList

@Stable
internal data class SelectField(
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
    var selectedValue: String? by mutableStateOf(null)
    var error: String? by mutableStateOf(null)

    @Composable
    override fun errorText(): String? = error ?: super.errorText()

    override fun hasErrors(): Boolean = (!isValid() && expanded) || error != null
    override fun isValid(): Boolean {
        return when {
            // Because isNullOrBlank is used, null, an empty string and a whitespace-only value all
            // count as no choice.
            required -> selectedValue.isNullOrBlank().not()
            else -> true
        }
    }

}
