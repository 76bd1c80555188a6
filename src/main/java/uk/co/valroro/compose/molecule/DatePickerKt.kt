/*
 * Shows a Material 3 date picker inside a dialog, styled with colours built from the theme's
 * background, text and accent values. The dialog keeps one remembered DatePickerState. The picker
 * body edits that state and the OK button reads it, so a date reaches onDateSelected only on
 * confirm. Cancel and any dismiss request both go to onDismiss. The same DatePickerColors object
 * styles both the dialog and the picker.
 */
@file:JvmName("DatePickerKt")

package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.textColor

@Composable
fun datePickerDialog(
    date: Long? = null,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
) {
    // A null date leaves the picker with no day selected; the state is remembered, so a pick
    // survives recomposition.
    val state = rememberDatePickerState(initialSelectedDateMillis = date)
    val colors = defaultDatePickerColors()

    // A dismiss request, such as back or a tap outside, calls onDismiss and reports no date.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            confirmButton(onDateSelected, state)
        },
        dismissButton = {
            dismissButtonBridge(onDismiss)
        },
        colors = colors,
    ) {
        materialDatePickerContent(state, colors)
    }
}

/**
 * [datePickerDialog] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * 0 of [default] means the date was left to its default.
 */
@Composable
fun datePickerDialogBridge(
    date: Long?,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = datePickerDialog(if (default and 1 != 0) null else date, onDateSelected, onDismiss)

@Composable
private fun confirmButton(
    onDateSelected: (Long?) -> Unit,
    state: DatePickerState
) {
    // The selection is read when OK is tapped, not at composition, so the callback gets the
    // current pick.
    TextButton(onClick = {
        notifyDateSelected(onDateSelected, state)
    }) {
        Text(text = stringResource(android.R.string.ok))
    }
}

private fun notifyDateSelected(
    onDateSelected: (Long?) -> Unit,
    state: DatePickerState
) {
    // Null when no day has been picked, so the callback must accept a missing date.
    onDateSelected(state.selectedDateMillis)
}

/** The dialog's dismiss button: [onDismiss] on tap; the button lambda and its dispatcher call it. */
@Composable
fun dismissButtonBridge(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss) {
        Text(text = stringResource(android.R.string.cancel))
    }
}

@Composable
private fun ColumnScope.materialDatePickerContent(
    state: DatePickerState,
    colors: DatePickerColors
) {
    // Passing the dialog's colours keeps the picker and the dialog styled alike.
    DatePicker(
        state = state,
        colors = colors,
    )
}

@Composable
private fun defaultDatePickerColors(): DatePickerColors {
    val background = backgroundColor
    val text = textColor
    val primary = accentColor
    val accent = accentColor
    // The range-selection fill is the accent at 12% opacity; an opaque accent yields alpha 0.12.
    val rangeContainer = primary.copy(alpha = 0.12f)

    // These colours style the text field used for typed date entry; focus switches its border from
    // accent to primary.
    val textFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = text,
        unfocusedTextColor = text,
        disabledTextColor = accent,
        focusedContainerColor = background,
        unfocusedContainerColor = background,
        disabledContainerColor = background,
        focusedBorderColor = primary,
        unfocusedBorderColor = accent,
        disabledBorderColor = accent,
    )

    // Arguments follow the DatePickerColors constructor order
    return DatePickerColors(
        background, text, text, accent, accent, primary,
        text, accent, primary, background, accent, primary, accent,
        text, accent, background, accent, primary, accent,
        primary, primary, rangeContainer, text, accent,
        textFieldColors,
    )
}

/** The date picker dialog; see [datePickerDialog]. */
@Composable
fun DatePickerModal(date: Long? = null, onDateSelected: (Long?) -> Unit, onDismiss: () -> Unit) =
    datePickerDialog(date, onDateSelected, onDismiss)
