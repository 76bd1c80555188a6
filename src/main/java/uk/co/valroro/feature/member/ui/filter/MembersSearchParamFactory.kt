package uk.co.valroro.feature.member.ui.filter

import javax.inject.Inject
import uk.co.valroro.feature.account.domain.FieldParam
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterParam
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.account.domain.MembersSearchParam

/**
 * Turns the filter sources into one MembersSearchParam. Only filters with some value are
 * considered. Each field becomes a FieldParam or is dropped, and a filter left with no field
 * params is omitted. An empty input, or one with no usable values, yields a param with an empty
 * list.
 */
class MembersSearchParamFactory @Inject constructor() {

    private fun toFieldParam(fieldSource: FieldSource): FieldParam? {
        val fieldValue = fieldSource.value
        return if (fieldValue != null) {
            // The Double check runs before the NUMBER check. For example, 2.0 becomes 2 here,
            // while "2.0".toLongOrNull() would give null. Fractions are truncated, so 3.9 becomes
            // 3.
            if (fieldValue is Double) {
                FieldParam(fieldSource.name, fieldValue.toLong())
            } else if (fieldSource.type == FieldType.NUMBER) {
                // A NUMBER field whose text is not a whole number, such as "4.5" or "abc", is
                // dropped.
                fieldValue.toString().toLongOrNull()?.let {
                    FieldParam(fieldSource.name, it)
                }
            } else {
                FieldParam(fieldSource.name, fieldValue)
            }
        } else {
            // A field without a value falls back to the values of its selected options; with
            // neither, it is dropped.
            if (fieldSource.selectedOptions.isNotEmpty()) {
                FieldParam(fieldSource.name, fieldSource.selectedOptions.map { it.value })
            } else {
                null
            }
        }
    }

    fun createSearchParam(filters: List<FilterSource>): MembersSearchParam {
        val filterParams = ArrayList<FilterParam>()
        for (filterSource in filters.filter { it.hasAnyValue() }) {

            val fieldParams = filterSource.fields.map {
                toFieldParam(it)
            }.filterNotNull()
            // A filter that passed hasAnyValue can still be left out here when every one of its
            // fields maps to null.
            if (fieldParams.isNotEmpty()) {
                filterParams.add(
                    FilterParam(
                        filterSource.name,
                        filterSource.id,
                        fieldParams
                    )
                )
            }
        }
        return MembersSearchParam(filterParams)
    }
}
