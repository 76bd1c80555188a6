/*
 * Holds a text field's value as Compose state and decides when its validation error may be shown.
 * Errors stay hidden until either the field loses focus after having had it, or typed text first
 * passes validate; from then on, shouldShowError is true whenever the text is invalid.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue

@Stable
internal class TextFieldValueHolder(
    private val validate: (String) -> Boolean,
    private val onValueChanged: (TextFieldValue) -> Unit = {},
) {

    private var valueState by mutableStateOf(TextFieldValue(""))
    val text: String get() = textFieldValue.text
    val textFieldValue: TextFieldValue get() = valueState
    private var wasFocused: Boolean = false
    private var focusedState by mutableStateOf(false)
    val shouldShowError: Boolean get() = focusedState && !isValid
    val isValid: Boolean get() = validate(textFieldValue.text)
    private var lastText: String = ""

    fun markFocused() {
        focusedState = true
    }

    // Errors start to show once the field loses focus after having had it.
    fun onFocusChanged(focusState: FocusState) {
        if (!focusedState && wasFocused) {
            focusedState = !focusState.isFocused
        }
        // wasFocused is updated after the check, so the check above always compares against the
        // previous focus event.
        wasFocused = focusState.isFocused
    }

    fun setText(value: String) {
        lastText = value
        valueState = TextFieldValue(value)
    }

    fun onValueChange(newValue: TextFieldValue) {
        val oldValue = valueState
        valueState = newValue
        onValueChanged(newValue)
        if (
            !focusedState
            &&
            oldValue != newValue
        ) {
            // Typing switches errors on only once text first validates. For example, with a
            // non-empty rule, "" then "a" turns them on. A later "" then shows an error. Invalid
            // typed text leaves errors off.
            focusedState = validate(newValue.text)
        }
    }
}
