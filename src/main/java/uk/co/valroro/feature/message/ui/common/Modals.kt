/*
 * Builds modal bottom sheets. modalSheet wraps everything in ProvideColorFamily and passes its
 * arguments to SheetWithContent, which opens a ModalBottomSheet. The sheet's body goes through
 * SheetColumnContent, a full-width Column that calls invokeSheetColumnContent to run the caller's
 * content in that column's scope. Unless the caller passes its own dragHandle, the handle is a
 * ModalTopBar whose close action calls onDismissRequest, so closing from the bar and dismissing
 * the sheet share one callback.
 */
package uk.co.valroro.feature.message.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.ModalTopBar
import uk.co.valroro.compose.molecule.SheetState
import uk.co.valroro.compose.molecule.rememberSheetState

object Modals {

    /**
     * The default sheetState is remembered, so it persists across recompositions of this call;
     * pass one in to share it with the caller.
     */
    @Composable
    fun modalSheet(
        modifier: Modifier = Modifier,
        sheetState: SheetState = rememberSheetState(true),
        onDismissRequest: () -> Unit,
        dragHandle: (@Composable () -> Unit)? = { DismissSheet(onDismissRequest) },
        content: @Composable ColumnScope.() -> Unit,
    ) {
        ProvideColorFamily {
            SheetWithContent(
                modifier = modifier,
                onDismissRequest = onDismissRequest,
                dragHandle = dragHandle,
                sheetState = sheetState,
                content = content,
            )
        }
    }

    @Composable
    private fun DismissSheet(
        onDismissRequest: () -> Unit,
    ) {
        ModalTopBar(onClose = onDismissRequest)
    }

    @Composable
    private fun SheetWithContent(
        modifier: Modifier,
        onDismissRequest: () -> Unit,
        dragHandle: (@Composable () -> Unit)?,
        sheetState: SheetState,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // The caller's content is not handed over directly but wrapped in SheetColumnContent, so
        // it always runs inside a Column.
        ModalBottomSheet(
            modifier = modifier,
            onDismissRequest = onDismissRequest,
            dragHandle = dragHandle,
            sheetState = sheetState,
            content = { SheetColumnContent(content) },
        )
    }

    @Composable
    private fun SheetColumnContent(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // fillMaxWidth makes the content span the sheet's width; this is the Column's ColumnScope,
        // passed on as the scope argument.
        Column(modifier = Modifier.fillMaxWidth()) { invokeSheetColumnContent(content, this) }
    }

    /** [SheetColumnContent]'s column: [content] in the column's [scope]. */
    @JvmStatic
    @Composable
    fun invokeSheetColumnContent(content: @Composable ColumnScope.() -> Unit, scope: ColumnScope) = content(scope)
}
