/*
 * Gives a custom user field's first choice label as a text field value, empty when no choices
 * exist.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.ui.text.input.TextFieldValue
import uk.co.valroro.feature.account.domain.CustomUserField

object CustomUserFieldExt {

    val CustomUserField.toTextFieldValue: TextFieldValue
        get() = choices.firstOrNull()?.let {
            TextFieldValue(it.label)
        } ?: TextFieldValue()
}
