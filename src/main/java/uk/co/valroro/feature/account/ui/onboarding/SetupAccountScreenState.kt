/*
 * Holds the onboarding account-setup screen state and turns its custom user fields and stored
 * values into a form state map keyed by each field's id as a string. toFormState pairs every field
 * with its stored value by field id and picks a holder class from the field's value type. Fields
 * of type UNKNOWN are dropped. Long, date, short, number and URL fields get a validating
 * TextFieldValueHolder from TextFieldValueFactory, filled with the stored text. Single and multi
 * choice fields get their selection set directly from the stored value.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ImmutableMap
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType
import uk.co.valroro.feature.account.ui.common.TextFieldValueHolder

@Immutable
internal data class SetupAccountScreenState(
    val isLoading: Boolean = false,
    val userId: String? = null,
    val accountDisplayName: String? = null,
    val usernameCustomisationDescription: String? = null,
    val avatarState: AvatarState? = null,
    val formFieldErrors: ImmutableMap<String, String> = ImmutableMap(),
    val fields: ImmutableList<CustomUserField> = ImmutableList(),
    val values: ImmutableList<CustomValue> = ImmutableList(),
) {
    /**
     * Builds new holder objects on every call, so text and selection state is never shared between
     * two results. Example: fields 3 (SHORT) and 7 (UNKNOWN) give a map holding only the key "3".
     */
    fun toFormState(): SetupAccountScreenFormState {
        // If two values share a fieldId, associateBy keeps the last one.
        val valueByField = values.associateBy { it.fieldId }
        val formState = fields.mapNotNull { field ->
            val id = field.id.toString()
            val title = field.title
            val required = field.mandatory
            // Choice fields below never receive this flag.
            val readOnly = !field.editable
            // Null when the field has no stored value. The choice branches below then start with
            // nothing selected.
            val value = valueByField[field.id]

            val customField = when (field.valueType) {
                ValueType.LONG,
                ValueType.DATE,
                ValueType.SHORT,
                -> {
                    TextFieldHolder(
                        id = id,
                        title = title,
                        valueType = field.valueType,
                        formField = createFieldHolder(field, valueByField),
                        required = required,
                        readOnly = readOnly,
                    )
                }
                ValueType.NUMBER -> {
                    NumberField(
                        id = id,
                        title = title,
                        formField = createFieldHolder(field, valueByField),
                        required = required,
                        readOnly = readOnly,
                    )
                }
                ValueType.URL -> {
                    UrlField(
                        id = id,
                        title = title,
                        formField = createFieldHolder(field, valueByField),
                        required = required,
                        readOnly = readOnly,
                    )
                }
                ValueType.MULTIPLE -> {
                    SelectField(
                        id = id,
                        title = title,
                        required = required,
                        options = ImmutableList(field.choices.map { it.label }),
                    ).apply {
                        // Sets the raw stored value without checking it against the option labels.
                        selectedValue = value?.value
                    }
                }
                ValueType.MULTIPLE_SELECT -> {
                    MultiSelectField(
                        id = id,
                        title = title,
                        required = required,
                        options = ImmutableList(field.choices.map { it.label }),
                    ).apply {
                        // With no stored value, the selection starts as an empty list.
                        selectedValues = ImmutableList(value?.valueParts ?: emptyList())
                    }
                }

                // Unsupported custom field types are skipped.
                ValueType.UNKNOWN -> null
            }
            // Pairs the holder with the string id; mapNotNull drops the skipped types. If two
            // fields share an id, toMap keeps the later pair.
            customField?.let { id to it }
        }
        return SetupAccountScreenFormState(
            map = ImmutableMap(formState.toMap()),
        )
    }

    /**
     * Looks the stored value up by field id in the given map, so it does not depend on the
     * caller's lookup.
     */
    private fun createFieldHolder(
        field: CustomUserField,
        existingValueByFieldId: Map<Int, CustomValue>,
    ): TextFieldValueHolder {
        val required = field.mandatory
        return TextFieldValueFactory.createHolder(
            valueType = field.valueType,
            required = required,
        ).apply {
            // Hands the stored text to the holder's change handler, or an empty TextFieldValue
            // when the field has no value.
            onValueChange(existingValueByFieldId[field.id]?.let { TextFieldValue(it.value) } ?: TextFieldValue())
        }
    }
}
