package uk.co.valroro.compose.molecule

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString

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
 * The three-state [Checkbox] as its restart lambda calls it: [changed] is the caller's flags, and a
 * set bit of [default] (2 modifier, 3 enabled, 4 colors, 5 interactionSource) means that argument
 * was left to its default.
 */
@Composable
fun triStateCheckbox(
    state: ToggleableState,
    onClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    colors: CheckboxColors,
    interactionSource: MutableInteractionSource?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = Checkbox(
    state,
    onClick,
    if (default and 4 != 0) Modifier else modifier,
    if (default and 8 != 0) true else enabled,
    if (default and 16 != 0) CheckboxDefaults.colors() else colors,
    if (default and 32 != 0) null else interactionSource,
)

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

/**
 * The labelled [Checkbox] as its restart lambda calls it: [changed] is the caller's flags, and a
 * set bit of [default] (0 modifier, 3 colors, 5 enabled, 6 interactionSource) means that argument
 * was left to its default.
 */
@Composable
fun textLabelCheckbox(
    modifier: Modifier,
    checked: Boolean,
    label: String,
    colors: CheckboxColors,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = Checkbox(
    if (default and 1 != 0) Modifier else modifier,
    checked,
    label,
    if (default and 8 != 0) CheckboxDefaults.colors() else colors,
    onCheckedChange,
    if (default and 32 != 0) true else enabled,
    if (default and 64 != 0) null else interactionSource,
)

/**
 * The labelled [Checkbox] as its restart lambda calls it: [changed] is the caller's flags, and a
 * set bit of [default] (0 modifier, 3 colors, 5 enabled, 6 interactionSource) means that argument
 * was left to its default.
 */
@Composable
fun annotatedLabelCheckbox(
    modifier: Modifier,
    checked: Boolean,
    label: AnnotatedString,
    colors: CheckboxColors,
    onCheckedChange: ((Boolean) -> Unit)?,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = Checkbox(
    if (default and 1 != 0) Modifier else modifier,
    checked,
    label,
    if (default and 8 != 0) CheckboxDefaults.colors() else colors,
    onCheckedChange,
    if (default and 32 != 0) true else enabled,
    if (default and 64 != 0) null else interactionSource,
)

/** Reports [checked] to [onCheckedChange]. */
fun invokeCheckedChange(onCheckedChange: (Boolean) -> Unit, checked: Boolean): Any = onCheckedChange(checked)
