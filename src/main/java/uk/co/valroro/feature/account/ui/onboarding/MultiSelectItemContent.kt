/*
 * Draws one row of a lazy multi-select list as a checkbox plus option text, where tapping anywhere
 * on the row toggles that option in a shared selection set. The caller owns the options, the
 * MutableState holding the selected set and a callback that receives the whole new selection as a
 * list after every toggle, so other rows see the change when they next recompose.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Checkbox
import uk.co.valroro.compose.molecule.Text

class MultiSelectItemContent(
    private val options: List<String>,
    private val selectedOptions: MutableState<Set<String>>,
    private val onSelectionChanged: (List<String>) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Index must lie within options or this lookup throws.
        val option = options[index]
        // Read during composition, so the checkbox shows the selection as it was when this row
        // last composed.
        val isSelected = selectedOptions.value.contains(option)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Toggle the option against the current selection, then report it as a list
                    selectedOptions.value =
                        if (selectedOptions.value.contains(option)) selectedOptions.value - option
                        else selectedOptions.value + option
                    // The list follows the set's iteration order, not the order of options, and a
                    // set cannot hold duplicates, so an option listed twice toggles as one.
                    onSelectionChanged(selectedOptions.value.toList())
                }
                .padding(
                    vertical = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With onClick null the checkbox only displays state, and taps fall through to the
            // row's clickable, so one tap never toggles twice.
            Checkbox(
                state = if (isSelected) ToggleableState.On else ToggleableState.Off,
                onClick = null,
                enabled = true,
            )
            Text(
                text = option,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically),
                fontSize = TypeScaleTokens.textSize18,
                lineHeight = 27.sp,
            )
        }
    }
}
