/*
 * Wraps a Material 3 TextField in the livestream look: always one line, coloured by
 * LivestreamTextFieldColorsDefaults unless the caller passes colours.
 */
package uk.co.valroro.feature.livestream.compose.molecule

import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester

/** The single-line text field of the livestream screens (the comment field). */
@Composable
fun LivestreamTextField(
    modifier: Modifier = Modifier,
    value: String,
    isEnabled: Boolean = true,
    onValueChange: (String) -> Unit,
    colors: TextFieldColors = LivestreamTextFieldColorsDefaults.colors(),
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    focusRequester: FocusRequester = FocusRequester(),
) {
    // The focus requester is attached through the modifier; the default is a new instance made on
    // each call, so a caller that wants to move focus here passes and keeps its own.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        enabled = isEnabled,
        label = label,
        trailingIcon = trailingIcon,
        singleLine = true,
        colors = colors,
    )
}
