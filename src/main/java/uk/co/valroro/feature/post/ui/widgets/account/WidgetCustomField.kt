/*
 * Turns an account's custom fields and their values into display data: a list of text fields and a
 * list of social icons. Factory.buildData pairs each field with its value by field id. It drops
 * any field that has no value or is not public. It sends a value to the social icons when the
 * icons map gives it a non-empty icon, and otherwise turns it into a WidgetCustomField. The
 * companion serves as the DiffUtil callback for lists of these fields.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import androidx.compose.runtime.Immutable
import androidx.recyclerview.widget.DiffUtil
import javax.inject.Inject
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType

@Immutable
data class WidgetCustomField(
    private val id: String,
    private val value: String,
    private val name: String,
    private val prettyString: String? = null,
    private val isUrl: Boolean = false,
    private val isSearchable: Boolean = false
) {
    @Immutable
    data class Data(
        val fields: ImmutableList<WidgetCustomField>,
        val socialIcons: ImmutableList<WidgetSocialIcon>
    )

    class Factory @Inject constructor() {

        fun buildData(
            fields: List<CustomUserField>,
            values: List<CustomValue>,
            icons: Map<String, String?>
        ): Data {
            // If two values share a fieldId, associateBy keeps the last one. A field with no
            // matching value is paired with null.
            val fieldsIdAndValues = values.associateBy { it.fieldId }
                .let { valuesMap ->
                    fields.map { field -> field to valuesMap[field.id] }
                }
            val socialIcons = mutableListOf<WidgetSocialIcon>()
            // Values whose type has an icon become social icons; the others become fields.
            return fieldsIdAndValues.mapNotNull { (field, value) ->
                if (value == null || !field.`public`) return@mapNotNull null

                // Looks up the icon by the value's urlType. A missing key, a null mapping or an
                // empty string all fall through to a plain field.
                val socialIcon = icons[value.urlType.value]
                if (!socialIcon.isNullOrEmpty()) {
                    socialIcons.add(
                        WidgetSocialIcon(
                            socialIcon,
                            url = value.value
                        )
                    )
                    // Returning null keeps this value out of the fields list. Social icons keep
                    // the order of the fields.
                    return@mapNotNull null
                }

                // An empty shortTitle is still used. Only a null shortTitle falls back to title.
                val titleText = field.shortTitle ?: field.title
                // isUrl is true only for ValueType.URL.
                WidgetCustomField(
                    field.id.toString(),
                    value.value,
                    titleText,
                    value.formatValue(field.valueType),
                    isUrl = field.valueType == ValueType.URL,
                    isSearchable = field.searchable
                )
            }.let { filteredFields ->
                Data(
                    fields = ImmutableList(filteredFields),
                    socialIcons = ImmutableList(socialIcons)
                )
            }
        }

    }

    fun getIdentifier(): String = id
    fun getValueText(): String = value
    fun getLabel(): String = name
    fun getPrettyText(): String? = prettyString
    fun isUrlFlag(): Boolean = isUrl
    fun isSearchableFlag(): Boolean = isSearchable

    /**
     * Declared in the body, so equals and hashCode ignore it.
     */
    val initialized: Boolean = true

    companion object : DiffUtil.ItemCallback<WidgetCustomField>() {
        /**
         * Items match only when all six constructor values are equal.
         */
        override fun areItemsTheSame(
            oldItem: WidgetCustomField,
            newItem: WidgetCustomField
        ): Boolean = oldItem == newItem

        /**
         * Compares only the value text. The label, pretty text and flags are not checked.
         */
        override fun areContentsTheSame(
            oldItem: WidgetCustomField,
            newItem: WidgetCustomField
        ): Boolean = oldItem.getValueText() == newItem.getValueText()
    }
}
