/*
 * Draws one pin row in a lazy list, showing the pin at the given index by its title. A remembered
 * click handler passes that pin to onPin.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.organism.ListItem as ListItemWithText

class PinRenderer(
        private val pins: List<FeedItem.Pin>,
        private val onPin: (FeedItem.Pin) -> Unit,
        private val allPins: List<FeedItem.Pin>,
) {
    @Composable
    fun LazyItemScope.renderPin(index: Int) {
        val pin = pins[index]
        var modifier: Modifier = Modifier
        // The divider check uses allPins.lastIndex, not pins. With four entries in allPins, only
        // index 3 skips the divider.
        if (index != allPins.lastIndex) {
            modifier = modifier.bottomDivider(inset = 16f)
        }
        // Keyed on onPin and pin, so the handler is rebuilt only when either changes.
        val clickAction = remember(onPin, pin) { PinClickAction(onPin, pin) }
        ListItemWithText(
                text = pin.title,
                modifier = modifier.clickable(onClick = clickAction)
        )
    }
}
