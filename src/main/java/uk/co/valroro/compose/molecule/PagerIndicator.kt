/*
 * Draws a horizontal row of 12dp circular dots, one per page. The dot at selectedIndex takes the
 * border colour and the rest take the accent colour at 40% alpha.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.borderColor

@Composable
fun PagerIndicator(
        modifier: Modifier = Modifier,
        selectedIndex: Int,
        count: Int
) = Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    val activeColor = borderColor
    val inactiveColor = accentColor.copy(alpha = 0.4f)

    // A count of 0 or less draws no dots, and a selectedIndex outside 0 until count leaves every
    // dot inactive.
    for (index in 0 until count) {
        Box(
                modifier = Modifier
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(if (selectedIndex == index) activeColor else inactiveColor)
                        .size(12.dp)
        )
    }
}
