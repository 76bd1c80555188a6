package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import uk.co.valroro.compose.atom.RadiusTokens

/*
 * The names callers use for the bottom sheet parts of ModalBottomSheet.kt.
 */

/** [ModalBottomSheet] with a [header] in the drag handle's place. */
@Composable
fun ModalBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    header: @Composable (() -> Unit)?,
    shape: Shape = RoundedCornerShape(topStart = RadiusTokens.xLargeRadius, topEnd = RadiusTokens.xLargeRadius),
    sheetState: SheetState = rememberSheetState(),
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(modifier, onDismissRequest, shape, header, sheetState, properties, content)
