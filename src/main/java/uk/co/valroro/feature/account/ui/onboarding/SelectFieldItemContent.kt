/*
 * Draws one row of a lazy single-select list, showing the option text on highlightColor when it
 * equals selectedValue and on defaultColor otherwise. Tapping the row only hands the option to
 * onSelect. The class holds no state, so the highlight moves only when the caller composes it
 * again with a new selectedValue.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text

class SelectFieldItemContent(
    private val options: List<String>,
    private val selectedValue: String,
    private val highlightColor: Color,
    private val defaultColor: Color,
    private val onSelect: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val option = options[index]
        // Plain string equality, so if options holds the same text twice, both rows are
        // highlighted together.
        val backgroundColor = if (option == selectedValue) highlightColor else defaultColor
        // Background is applied before clickable, so the ripple draws over the fill, and padding
        // comes last, so the 16 dp inset sits inside the 48 dp height.
        Row(
            modifier = Modifier
                .background(
                    color = backgroundColor,
                    shape = RectangleShape,
                )
                .clickable { onSelect(option) }
                .fillMaxWidth()
                .size(
                    width = 280.dp,
                    height = 48.dp,
                )
                .padding(
                    16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = option,
                fontSize = TypeScaleTokens.textSize18,
                lineHeight = 27.sp,
            )
        }
    }
}
