@file:OptIn(ExperimentalMaterial3Api::class)

package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet as MaterialModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.SheetValue.Companion.fromMaterial
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor

/**
 * A composable function that creates and remembers the state of a modal bottom sheet.
 *
 * @param skipPartiallyExpanded Optional parameter to skip the partially expanded state (default is false).
 * @param confirmValueChange Optional parameter to confirm value changes (default confirms all value changes).
 * @return The remembered state of the bottom sheet.
 */
@Composable
fun rememberSheetState(
    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
): SheetState {
    // Material reports its own sheet values, so each one is converted to this module's SheetValue
    // before the caller's callback sees it. Returning false rejects that transition.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded,
                                              confirmValueChange = { value ->
                                                  confirmValueChange(value.fromMaterial())
                                              })
    // remember has no keys, so the wrapper is built once and keeps the delegate from the first
    // composition.
    return remember { SheetState(state) }
}

/**
 * A composable function that creates a top app bar for modal sheets with a close button.
 *
 * @param modifier The modifier to apply to the app bar.
 * @param onClose Callback invoked when the close button is pressed.
 */
@Composable
fun ModalTopBar(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
) {
    val colors = TopAppBarDefaults.colors()
    // The empty title leaves only the close button, pushed 16dp down from the top.
    TopAppBar(title = {},
              modifier = modifier
                      .fillMaxWidth()
                      .padding(top = 16.dp),
              navigationIcon = {
                  IconButton(onClick = { onClose() }) {
                      Icon(imageVector = Icons.Default.Close, contentDescription = null)
                  }
              },
              colors = colors)
}

/**
 * A composable function that represents the draggable handle of a bottom sheet.
 *
 * @param color The color of the drag handle (default is the accent color).
 */
@Composable
fun DragHandle(color: Color = accentColor) {
    // This only changes the default colour to the accent colour; size and shape come from
    // Material.
    BottomSheetDefaults.DragHandle(color = color)
}

/**
 * A modal bottom sheet with a rectangular shape and the given container color.
 */
@Composable
fun ModalBottomSheetSurface(
    color: Color,
    onDismissRequest: () -> Unit,
    content: @Composable (ColumnScope.() -> Unit),
) =
        MaterialModalBottomSheet(onDismissRequest = onDismissRequest,
                                 shape = RectangleShape,
                                 containerColor = color,
                                 content = content)

/**
 * A composable function that creates a top app bar with a title, optional actions, and a close button.
 *
 * @param modifier The modifier to apply to the app bar.
 * @param title The title of the top app bar.
 * @param actions The content of the actions at the end of the top app bar.
 * @param onClose Callback invoked when the close button is pressed.
 */
@Composable
fun TopAppBarWithTitle(
    modifier: Modifier = Modifier,
    title: String,
    actions: @Composable TopAppBarActions.() -> Unit = {},
    onClose: () -> Unit,
) {
    // The padding is added after the caller's modifier, so it sits inside whatever the caller
    // applies. The end padding keeps the actions off the right edge.
    TopAppBar(modifier = modifier.padding(top = 8.dp, end = 16.dp),
        title = { titleText(title) },
        navigationIcon = { dismissIconButton(onClose) },
        actions = actions,
        colors = TopAppBarDefaults.colors()
    )
}

/**
 * [TopAppBarWithTitle] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit of [default] (0 modifier, 2 actions) means that argument was left to its default.
 */
@Composable
fun recomposeModalBottomSheet(
    modifier: Modifier,
    title: String,
    actions: @Composable TopAppBarActions.() -> Unit,
    onClose: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = TopAppBarWithTitle(
    if (default and 1 != 0) Modifier else modifier,
    title,
    if (default and 4 != 0) { {} } else actions,
    onClose,
)

/** The sheet bar's close button: [onClose] on tap. */
@Composable
fun dismissIconButton(onClose: () -> Unit) {
    IconButton(onClick = { onClose() }) {
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

/** The sheet bar's title: one bold, centred line. */
@Composable
fun titleText(title: String) {
    Text(title,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1)
}

/**
 * A composable function that displays a modal bottom sheet.
 *
 * @param modifier The modifier to apply to the bottom sheet.
 * @param onDismissRequest Callback invoked when the bottom sheet should be dismissed.
 * @param shape The shape of the bottom sheet (default is rounded corners).
 * @param dragHandle The drag handle displayed at the top of the bottom sheet (default is `DragHandle()`).
 * @param sheetState The state of the bottom sheet (default is a remembered state).
 * @param properties The properties of the bottom sheet (default is `ModalBottomSheetProperties()`).
 * @param content The content of the bottom sheet.
 */
@Composable
fun ModalBottomSheet(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    shape: Shape = RoundedCornerShape(topStart = RadiusTokens.xLargeRadius,
                                      topEnd = RadiusTokens.xLargeRadius),
    dragHandle: @Composable (() -> Unit)? = { DragHandle() },
    sheetState: SheetState = rememberSheetState(),
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) {
    val textColor = textColor
    val backgroundColor = backgroundColor
    // The scrim behind the sheet comes from the theme text colour at 60% opacity, not from a fixed
    // colour. For example, white text gives a white scrim at alpha 0.6.
    val colorAlpha = textColor.copy(alpha = 0.6f)
    // statusBarsPadding adds the status bar inset, so a fully expanded sheet stops below the
    // status bar. The Material state is reached through the wrapper's delegate.
    MaterialModalBottomSheet(onDismissRequest = onDismissRequest,
                             modifier = modifier.statusBarsPadding(),
                             sheetState = sheetState.materialState,
                             shape = shape,
                             containerColor = backgroundColor,
                             contentColor = textColor,
                             scrimColor = colorAlpha,
                             dragHandle = dragHandle,
                             properties = properties.toMaterialProperties(),
                             content = content)
}

/**
 * [ModalBottomSheet] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * of [default] (0 modifier, 2 shape, 3 dragHandle, 4 sheetState, 5 properties) means that argument
 * was left to its default.
 */
@Composable
fun modalBottomSheet(
    modifier: Modifier,
    onDismissRequest: () -> Unit,
    shape: Shape,
    dragHandle: @Composable (() -> Unit)?,
    sheetState: SheetState,
    properties: ModalBottomSheetProperties,
    content: @Composable ColumnScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ModalBottomSheet(
    modifier = if (default and 1 != 0) Modifier else modifier,
    onDismissRequest = onDismissRequest,
    shape = if (default and 4 != 0) RoundedCornerShape(topStart = RadiusTokens.xLargeRadius, topEnd = RadiusTokens.xLargeRadius) else shape,
    dragHandle = if (default and 8 != 0) { { DragHandle() } } else dragHandle,
    sheetState = if (default and 16 != 0) rememberSheetState() else sheetState,
    properties = if (default and 32 != 0) ModalBottomSheetProperties() else properties,
    content = content,
)
