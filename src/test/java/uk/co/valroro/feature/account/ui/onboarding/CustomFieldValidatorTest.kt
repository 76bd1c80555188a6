/*
 * Feeds texts into a required NUMBER holder built by TextFieldValueFactory and reads isValid after
 * each change.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.valroro.feature.account.domain.ValueType

/** A custom profile field's validator, as the profile setup form builds it. */
class CustomFieldValidatorTest {

    @Test
    fun `a number field takes only numbers within its length`() {
        val holder = TextFieldValueFactory.createHolder(ValueType.NUMBER, required = true)
        fun valid(text: String): Boolean {
            holder.onValueChange(TextFieldValue(text))
            return holder.isValid
        }

        assertTrue(valid("-12.5"))
        assertFalse(valid("12a"))
        // These sixteen digits exceed the field's length limit, while a short signed decimal such
        // as -12.5 passes.
        assertFalse(valid("1234567890123456"))
        // Empty text is invalid for this required field.
        assertFalse(valid(""))
    }
}
