package uk.co.valroro.feature.message.ui.chat

import uk.co.valroro.compose.molecule.SheetState

// Shows the edit-message sheet when it should be visible.
internal class EditMessageSheetEffect(
    private val visible: Boolean,
    private val sheetState: SheetState
) {

    suspend fun invoke() {
        // When not visible, nothing happens; this never hides the sheet.
        if (visible) {
            sheetState.show()
        }
    }

}
