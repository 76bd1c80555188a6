/*
 * Groups the fields of one search filter and passes each operation on to them, so all state lives
 * in the FieldSource objects. Calling saveState after values are applied makes them the baseline
 * that reset returns to and hasChanges compares against. The setters change the fields in place
 * and return the same instance for chaining.
 */
package uk.co.valroro.feature.account.domain

import javax.inject.Inject
import uk.co.valroro.feature.account.data.SearchFilterDto

data class FilterSource(
    val id: String,
    val name: String? = null,
    val label: String? = null,
    val fields: List<FieldSource> = emptyList()
) {

    /**
     * Hidden fields keep their values, so preset hidden values survive a clear.
     */
    fun clearValues() {
        fields
            .filter { it.type != FieldType.HIDDEN }
            .forEach { it.clearValue() }
    }

    fun hasChanges(): Boolean {
        return fields.any { it.hasChanges() }
    }

    fun isCustomUserFieldEquals(): Boolean {
        return name == "custom_user_field_equals"
    }

    fun isCustomUserFieldRange(): Boolean {
        return name == "custom_user_field_range"
    }

    val isGroupMembersFilter: Boolean
        get() = id == "gm"

    val isNewToCommunityFilter: Boolean
        get() = id == "ntc"

    fun hasAnyValue(): Boolean {
        return fields.any { it.hasValue() }
    }

    fun reset() {
        fields.forEach { it.restoreInitial() }
    }

    fun saveState() {
        fields.forEach { it.saveInitial() }
    }

    fun setFieldValue(name: String, value: Any?): FilterSource {
        // Every visible field with that name is updated; hidden fields are skipped even when the
        // name matches.
        fields.filter { it.isVisible && it.name == name }.forEach { it.selectValue(value) }
        return this
    }

    /**
     * Reaches the group-key field only while it is visible.
     */
    fun setGroupKey(value: String): FilterSource {
        return setFieldValue(FieldSource.GROUP_KEY, value)
    }

    fun setAllValues(value: Any?): FilterSource {
        // List fields only take the value when one of their options matches it.
        fields.filter { it.isVisible }.forEach { it.selectValue(value) }
        return this
    }

    class Mapper @Inject constructor(
        private val fieldSourceMapper: FieldSource.Mapper
    ) {

        fun map(filter: SearchFilterDto): FilterSource {
            // Fields whose type cannot be mapped are dropped, so the result may hold fewer fields
            // than the DTO.
            val mappedFieldSources = filter.fields.mapNotNull { fieldDto ->
                fieldSourceMapper.map(fieldDto)
            }

            return FilterSource(
                id = filter.id,
                name = filter.name,
                label = filter.label,
                fields = mappedFieldSources
            )
        }
    }
}
