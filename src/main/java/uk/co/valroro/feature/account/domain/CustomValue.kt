/*
 * Holds one custom field's raw string value, kept as yyyy-MM-dd for dates and separator-joined for
 * multiple selections, and formats it for display by value type.
 */
package uk.co.valroro.feature.account.domain

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CustomValue(
    val fieldId: Int,
    var value: String,
    val urlType: UrlType = UrlType.NONE
) {
    /**
     * Parses the stored text on each access; text that does not parse throws.
     */
    val date: Date
        get() = requireNotNull(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(value))

    val valueParts get() = value.split(SEPARATOR)

    fun formatValue(valueType: ValueType): String? {
        return when (valueType) {
            ValueType.DATE -> DateFormat.getDateInstance(DateFormat.SHORT).format(date)
            // Two stored entries a and b display as a, b.
            ValueType.MULTIPLE_SELECT -> valueParts.joinToString(", ")
            else -> value
        }
    }

    fun setDate(date: Date) {
        this.value = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    companion object {
        // Joins the selected entries of a multiple-select value
        const val SEPARATOR = "\u001F"
    }
}
