/*
 * Draws one row of a feed card's option menu inside a lazy list, picking the option from the held
 * options list by index. Each option kind gets its label and a remembered click handler object
 * that runs the option's effect and closes the menu. Every row except the one at lastIndex gets an
 * inset bottom divider.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.organism.ListItem as ListItemWithText
import uk.co.valroro.lib.resources.R

/**
 * The lastIndex argument decides which row skips the divider; it is compared with optionIndex and
 * is not derived from options.
 */
class CardMenuOptionRenderer(
        private val options: List<FeedItem.Option>,
        private val item: FeedItem.Data,
        private val effects: FeedCardMenuEffects,
        private val modifier: Modifier,
        private val lastIndex: Int,
) {
    @Composable
    fun LazyItemScope.renderOption(optionIndex: Int) {
        // Throws IndexOutOfBoundsException if optionIndex is outside options.
        val option = options[optionIndex]
        var optionModifier: Modifier = Modifier
        // For example, with three options and lastIndex 2, rows 0 and 1 get the 16f inset divider
        // and row 2 does not.
        if (optionIndex != lastIndex) {
            optionModifier = optionModifier.bottomDivider(inset = 16f)
        }
        when (option) {
            is FeedItem.Option.ToggleNotifications -> {
                // Keying remember on item and effects keeps the same handler instance across
                // recompositions and builds a new one when either changes.
                val clickAction = remember(item, effects) { CardMenuToggleNotificationsAndClose(item, effects) }
                ListItemWithText(
                        text = option.label(),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
            is FeedItem.Option.TogglePin -> {
                val clickAction = remember(item, effects) { CardMenuTogglePinAndClose(item, effects) }
                ListItemWithText(
                        text = option.label(),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
            is FeedItem.Option.ToggleComments -> {
                val clickAction = remember(item, effects) { CardMenuToggleCommentsAndClose(item, effects) }
                ListItemWithText(
                        text = option.label(),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
            // Delete hands its row to showDeleteOption with only the close effect, unlike the
            // other cases.
            FeedItem.Option.Delete -> showDeleteOption(optionModifier, item, effects.close)
            is FeedItem.Option.Unpublish -> {
                val clickAction = remember(item, effects) { CardMenuUnpublishAndClose(item, effects) }
                ListItemWithText(
                        text = stringResource(R.string.post_menu_unpublish),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
            FeedItem.Option.Edit -> {
                // Edit and report use no item, so their handlers are remembered on effects alone.
                val clickAction = remember(effects) { CardMenuEditAndClose(effects) }
                ListItemWithText(
                        text = stringResource(R.string.post_menu_edit),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
            FeedItem.Option.Report -> {
                val clickAction = remember(effects) { CardMenuReportAndClose(effects) }
                ListItemWithText(
                        text = stringResource(R.string.post_menu_report),
                        modifier = optionModifier.clickable(onClick = clickAction)
                )
            }
        }
    }
}
