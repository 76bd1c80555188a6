/*
 * Click handler that runs the item's unpublish action, then closes the card menu.
 */
package uk.co.valroro.feature.post.ui.feed

internal class CardMenuUnpublishAndClose(
        private val item: FeedItem.Data,
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        item.unpublish.run()
        effects.close()
    }
}
