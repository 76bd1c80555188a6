/*
 * Converts SetupAccountScreenState into a form with toFormState and checks the entries, keyed by
 * field id as a string. Text fields become a TextFieldHolder, and choice fields become a
 * SelectField with the choice titles as options. UNKNOWN fields get no entry. The form's isValid
 * follows the mandatory fields, and updateValues can fill values after the form is built.
 */
package uk.co.valroro.feature.account.ui.onboarding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Choice
import uk.co.valroro.feature.account.domain.ChoicesList
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.account.domain.ValueType

/** The profile form built from the account's custom fields and values (the profile setup / edit job). */
class SetupAccountFormTest {

    /**
     * Three fields: an optional short text, a mandatory multiple choice and one of unknown type.
     */
    private val fields = ImmutableList(
        listOf(
            CustomUserField(id = 1, title = "Bio", valueType = ValueType.SHORT),
            CustomUserField(
                id = 2, title = "Team", valueType = ValueType.MULTIPLE, mandatory = true,
                choiceList = ChoicesList(listOf(Choice(1, "Red"), Choice(2, "Blue"))),
            ),
            CustomUserField(id = 3, title = "Odd", valueType = ValueType.UNKNOWN),
        )
    )

    @Test
    fun `fields become form entries prefilled from the stored values, unknown types are left out`() {
        val form = SetupAccountScreenState(
            fields = fields,
            values = ImmutableList(listOf(CustomValue(1, "hello"), CustomValue(2, "Blue"))),
        ).toFormState()

        // Field 3 has no key because its type is UNKNOWN.
        assertEquals(setOf("1", "2"), form.map.keys)
        assertEquals("hello", (form.map["1"] as TextFieldHolder).formField.text)
        val team = form.map["2"] as SelectField
        assertEquals(listOf("Red", "Blue"), team.options.toList())
        // The stored value "Blue" selects the option with that title.
        assertEquals("Blue", team.selectedValue)
        assertTrue(form.isValid())
    }

    @Test
    fun `a mandatory choice without a value keeps the form from being saved until one is picked`() {
        // No values are given, so the mandatory choice is empty and the form is invalid.
        val form = SetupAccountScreenState(fields = fields).toFormState()
        assertFalse(form.isValid())

        // Values are matched to fields by id. Red for field 2 fills the mandatory choice and the
        // form becomes valid.
        form.updateValues(listOf(CustomValue(2, "Red")))
        assertTrue(form.isValid())
    }
}
