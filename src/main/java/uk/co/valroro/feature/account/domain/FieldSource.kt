/*
 * Holds one editable filter field: its current value, or for list fields the options chosen, plus
 * a snapshot of both. saveInitial writes the snapshot, restoreInitial copies it back, and
 * hasChanges compares the live state against it. The nested Mapper builds a field from its DTO and
 * returns null when the type cannot be mapped.
 */
package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.FieldOnlyIfFieldDto
import uk.co.valroro.feature.account.data.FieldOptionDto
import uk.co.valroro.feature.account.data.FilterFieldDto

data class FieldSource(
    val name: String,
    val label: String? = null,
    val type: FieldType? = null,
    var value: Any? = null,
    val onlyIfField: List<FieldOnlyIfFieldDto>? = null,
    val options: List<FieldOptionDto> = emptyList(),
    val selectedOptions: MutableList<FieldOptionDto> = arrayListOf(),
) {
    // Snapshot written by saveInitial() and restored by restoreInitial()
    private var originalValue: Any? = value
    /**
     * Copied rather than shared, so later edits to selectedOptions do not alter the snapshot;
     * being body properties, neither snapshot takes part in data-class equals.
     */
    private val originalSelectedOptions: ArrayList<FieldOptionDto> = ArrayList(selectedOptions)

    /**
     * Leaves the snapshot intact, so restoreInitial can still undo a clear.
     */
    fun clearValue() {
        value = null
        selectedOptions.clear()
    }

    fun hasChanges(): Boolean {
        // List equality checks order too, so the same options picked in another order count as a
        // change.
        return value != originalValue || originalSelectedOptions != selectedOptions
    }

    fun hasValue(): Boolean {
        return type != FieldType.HIDDEN && (value != null || selectedOptions.size > 0)
    }

    val isVisible: Boolean
        get() = type != FieldType.HIDDEN

    fun restoreInitial() {
        value = originalValue
        selectedOptions.clear()
        selectedOptions.addAll(originalSelectedOptions)
    }

    // List fields collect the matching option; other fields store the raw value
    fun selectValue(value: Any?) {
        // Appends the first option whose value matches; an unmatched value adds nothing, and value
        // itself is left untouched.
        if (type == FieldType.LIST) {
            val option = options.firstOrNull { it.value == value }
            option?.let { selectedOptions.add(it) }
        } else {
            this.value = value
        }
    }

    fun saveInitial() {
        originalValue = value
        originalSelectedOptions.clear()
        originalSelectedOptions.addAll(selectedOptions)
    }

    companion object {
        const val GROUP_KEY = "group_key"
        const val NEW_TO_GROUP = "new_to_group"
        const val NEW_TO_COMMUNITY = "new_to_community"
        const val GROUP_ADMIN = "group_admin"
    }

    class Mapper @Inject constructor(
        private val fieldTypeMapper: FieldType.Mapper
    ) {
        fun map(filterFieldDto: FilterFieldDto): FieldSource? {
            // An unmappable type drops the whole field; callers use mapNotNull to skip it.
            val mappedFieldType = fieldTypeMapper.map(filterFieldDto.type) ?: return null
            return FieldSource(
                name = filterFieldDto.name,
                label = filterFieldDto.label,
                type = mappedFieldType,
                value = filterFieldDto.value,
                onlyIfField = filterFieldDto.onlyIfField,
                options = filterFieldDto.options ?: emptyList()
            )
        }
    }
}
