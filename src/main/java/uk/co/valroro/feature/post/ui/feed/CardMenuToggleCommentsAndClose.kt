/*
 * Click handler that runs the item's comments toggle, then closes the card menu.
 */
package uk.co.valroro.feature.post.ui.feed

internal class CardMenuToggleCommentsAndClose(
        private val item: FeedItem.Data,
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        item.toggleComments.run()
        effects.close()
    }
}
