package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString

typealias CheckboxColors = androidx.compose.material3.CheckboxColors

/**
 * A checkbox in one of the three [ToggleableState]s; a null [onClick] leaves it inert.
 */
@Composable
fun Checkbox(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) = TriStateCheckbox(state, onClick, modifier, enabled, colors, interactionSource)

/**
 * A checkbox followed by its [label]; the label's row is vertically centred on the box.
 */
@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    label: String,
    colors: CheckboxColors = CheckboxDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Checkbox(checked, onCheckedChange, Modifier, enabled, colors, interactionSource)
        Text(label)
    }
}

@Composable
fun Checkbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    label: AnnotatedString,
    colors: CheckboxColors = CheckboxDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        androidx.compose.material3.Checkbox(checked, onCheckedChange, Modifier, enabled, colors, interactionSource)
        Text(label)
    }
}
