package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Resets the edit field to the current message text, with the cursor at the end.
internal class EditMessageFieldReset(
    private val editMessageTextState: State<String>,
    private val editText: MutableState<TextFieldValue>
) {

    operator fun invoke() {
        // The selection collapses at the text length. For example, "hello" puts the cursor at 5,
        // after the last character.
        editText.value = TextFieldValue(
            text = editMessageTextState.value,
            selection = TextRange(editMessageTextState.value.length)
        )
    }

}
