/*
 * Dismisses the sheet from a coroutine by calling its hide.
 */
package uk.co.valroro.feature.message.ui.createchat

import uk.co.valroro.compose.molecule.SheetState

suspend fun SheetState.dismissSheet() {
    hide()
}
