/*
 * Checks how MembersSearchParamFactory handles numeric custom fields. One FilterSource with three
 * fields becomes one FilterParam that keeps the filter's name and id. Each field value is either
 * turned into a Long or the field is omitted.
 */
package uk.co.valroro.feature.member.ui.filter

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.account.domain.FieldParam
import uk.co.valroro.feature.account.domain.FieldSource
import uk.co.valroro.feature.account.domain.FieldType
import uk.co.valroro.feature.account.domain.FilterParam
import uk.co.valroro.feature.account.domain.FilterSource

class MembersSearchParamFactoryTest {

    @Test
    fun numberFieldsAreParsedAsWholeNumbersAndUnparsableOnesDropped() {
        val filter = FilterSource(
            id = "cuf",
            name = "custom_user_field_equals",
            fields = listOf(
                FieldSource(name = "age", type = FieldType.NUMBER, value = "42"),
                FieldSource(name = "height", type = FieldType.NUMBER, value = "4.5"),
                FieldSource(name = "score", value = 3.9),
            ),
        )

        val param = MembersSearchParamFactory().createSearchParam(listOf(filter))

        // The string 42 becomes 42L. The string 4.5 is not a whole number, so height is dropped.
        // score is the Double 3.9 with its type left at its default, and it comes out as 3L, so
        // the fraction is cut off rather than rounded.
        assertEquals(
            listOf(
                FilterParam(
                    "custom_user_field_equals",
                    "cuf",
                    listOf(FieldParam("age", 42L), FieldParam("score", 3L)),
                )
            ),
            param.filters,
        )
    }
}
