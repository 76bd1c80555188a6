/*
 * Holds the account setup form: custom fields keyed by id string, plus an optional display-name
 * field. isValid combines every field's check, showErrors spreads an id-to-message map over the
 * fields, and updateValues copies domain values in by fieldId.toString(). Errors and values only
 * reach a field whose key in map matches those ids.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ImmutableMap
import uk.co.valroro.feature.account.domain.CustomValue

@Stable
internal class SetupAccountScreenFormState(
    val map: ImmutableMap<String, CustomField>,
) {
    var displayNameField: DisplayNameField? by mutableStateOf(null)

    private var fieldErrors: ImmutableMap<String, String> by mutableStateOf(ImmutableMap())

    /**
     * Built once from map.values at construction, and only isValid reads it.
     */
    val customFieldList: List<CustomField> = map.values.toList()

    fun isValid(): Boolean {
        // Checked from the last field to the first; once one is invalid the rest are skipped
        val allFieldsValid = customFieldList.foldRight(true) { field, valid -> valid && field.isValid() }
        // A missing displayNameField counts as valid. With no custom fields either, foldRight
        // returns its initial true.
        return allFieldsValid && (displayNameField?.isValid() ?: true)
    }

    fun showErrors(errors: ImmutableMap<String, String>) {
        fieldErrors = errors
        // touched is true only when the display_name entry is exactly "taken". Any other message
        // or no entry sets it false, which clears an earlier flag.
        displayNameField?.touched = errors["display_name"] == "taken"
        map.entries.forEach { (id, field) ->
            val error = errors[id]
            // An id missing from errors assigns null, which clears that field's earlier error.
            // Fields of any other type are left unchanged.
            when (field) {
                is MultiSelectField -> field.error = error
                is SelectField -> field.error = error
                is TextFieldHolder -> field.setErrorMessage(error)
            }
        }
    }

    /**
     * Puts the view model's current custom values into their fields; a text field whose text
     * already matches keeps its cursor.
     */
    fun updateValues(values: List<CustomValue>) {
        // A multi-select takes valueParts while the other kinds take value. Values with no
        // matching key, or whose field is another type, are skipped.
        values.forEach { value ->
            when (val field = map[value.fieldId.toString()]) {
                is MultiSelectField -> field.selectedValues = ImmutableList(value.valueParts)
                is SelectField -> field.selectedValue = value.value
                is TextFieldHolder -> if (field.formField.text != value.value) field.formField.setText(value.value)
                else -> Unit
            }
        }
    }
}
