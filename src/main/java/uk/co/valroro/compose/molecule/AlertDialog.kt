/*
 * Builds themed Material 3 alert dialogs. AlertDialogSlots wraps AlertDialog, taking its shape,
 * shadow and colours from the current LocalColorFamily. AlertDialogWithText turns plain strings
 * into the slot lambdas it passes to AlertDialogSlots, and null or blank strings leave their slot
 * empty. The buttons, headline and body fill those slots. Button labels go through public label
 * functions into private RowScope extensions, and a ten-argument overload turns default flags back
 * into default values before it calls the slot version.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.testTagAsResourceId as testIdentifier
import uk.co.valroro.feature.theme.ColorFamily

@Composable
fun AlertDialogSlots(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: @Composable (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)? = null,
    text: @Composable (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // One shape serves both the shadow and the dialog, so the shadow's outline follows the
    // dialog's rounded corners.
    val shape = RoundedCornerShape(RadiusTokens.smallRadius)
    // Read at composition, so the dialog follows whichever colour family the nearest provider
    // supplies.
    val colorFamily: ColorFamily = LocalColorFamily.current

    // Modifier order counts here: the shadow is drawn 1.dp in from the outer bounds, and the
    // dialog's content sits another 1.dp inside the shadowed area.
    val dialogModifier = modifier
        .padding(1.dp)
        .shadow(
            elevation = 1.dp,
            shape = shape,
        )
        .padding(1.dp)

    // The title and the body text both take colorFamily.text, and only icons take the tint colour.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = confirmButton,
        modifier = dialogModifier,
        dismissButton = dismissButton,
        icon = icon,
        title = title,
        text = text,
        shape = shape,
        containerColor = Color(colorFamily.backgroundColor),
        iconContentColor = Color(colorFamily.tintColor),
        titleContentColor = Color(colorFamily.text),
        textContentColor = Color(colorFamily.text),
        tonalElevation = AlertDialogDefaults.TonalElevation,
        properties = properties,
    )
}

/**
 * Shows only a confirm button unless other strings are given, and every callback may be null.
 */
@Composable
fun AlertDialogWithText(
    modifier: Modifier = Modifier,
    confirmText: String,
    dismissText: String? = null,
    bodyText: String? = null,
    headlineText: String? = null,
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    onDismissRequest: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties(),
) {
    // A null onDismissRequest becomes a no-op lambda, because AlertDialogSlots needs a non-null
    // handler.
    AlertDialogSlots(
        onDismissRequest = { onDismissRequest?.invoke() },
        confirmButton = { ConfirmButton(text = confirmText, onClick = onConfirm) },
        modifier = modifier,
        dismissButton = dismissText?.takeIf { it.isNotBlank() }?.let {
            @Composable { CancelButton(text = it, onClick = onDismiss) }
        },
        icon = null,
        title = headlineText?.takeIf { it.isNotBlank() }?.let {
            @Composable { DialogHeadline(text = it) }
        },
        text = bodyText?.takeIf { it.isNotBlank() }?.let {
            @Composable { DialogBody(text = it) }
        },
        properties = properties,
    )
}

/**
 * The button still shows when onClick is null, but a click then does nothing.
 */
@Composable
fun ConfirmButton(text: String, onClick: (() -> Unit)?) {
    Button(
        onClick = { onClick?.invoke() },
        modifier = Modifier.testIdentifier("actionButton"),
    ) {
        // Inside the content lambda this is the button's RowScope, which the label needs as its
        // receiver.
        confirmButtonLabel(text, this)
    }
}

/** The label of [ConfirmButton]; the button's row lambda and its dispatcher call it. */
@Composable
fun confirmButtonLabel(text: String, rowScope: RowScope) = rowScope.ButtonText(text = text)

@Composable
fun CancelButton(text: String, onClick: (() -> Unit)?) {
    OutlinedButton(
        onClick = { onClick?.invoke() },
        modifier = Modifier.testIdentifier("cancelButton"),
    ) {
        // This passes the OutlinedButton's RowScope, the same way ConfirmButton passes its own.
        dismissButtonLabel(text, this)
    }
}

/** The label of [CancelButton]; the button's row lambda and its dispatcher call it. */
@Composable
fun dismissButtonLabel(text: String, rowScope: RowScope) = rowScope.OutlinedButtonText(text = text)

@Composable
fun DialogHeadline(text: String) {
    // The headline and body share the same size and 27.sp line height, and only the bold weight
    // sets the headline apart.
    Text(
        text = text,
        fontSize = TypeScaleTokens.textSize18,
        fontWeight = FontWeight.Bold,
        lineHeight = 27.sp,
    )
}

@Composable
fun DialogBody(text: String) {
    Text(
        text = text,
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp,
    )
}

/**
 * The receiver is never read; it only limits callers to a RowScope such as a button's content.
 */
@Suppress("UnusedReceiverParameter")
@Composable
private fun RowScope.ButtonText(text: String) {
    Text(text)
}

@Suppress("UnusedReceiverParameter")
@Composable
private fun RowScope.OutlinedButtonText(text: String) {
    Text(text)
}

/**
 * [AlertDialogSlots] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * of [default] (2 modifier, 3 dismissButton, 4 icon, 5 title, 6 text, 7 properties) means that
 * argument was left to its default.
 */
@Composable
fun AlertDialogSlots(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier,
    dismissButton: @Composable (() -> Unit)?,
    icon: @Composable (() -> Unit)?,
    title: @Composable (() -> Unit)?,
    text: @Composable (() -> Unit)?,
    properties: DialogProperties,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = AlertDialogSlots(
    onDismissRequest,
    confirmButton,
    if (default and 4 != 0) Modifier else modifier,
    if (default and 8 != 0) null else dismissButton,
    if (default and 16 != 0) null else icon,
    if (default and 32 != 0) null else title,
    if (default and 64 != 0) null else text,
    if (default and 128 != 0) DialogProperties() else properties,
)
