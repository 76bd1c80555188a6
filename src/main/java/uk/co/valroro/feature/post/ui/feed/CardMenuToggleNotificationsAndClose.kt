/*
 * Click handler that runs the item's notifications toggle before closing the card menu.
 */
package uk.co.valroro.feature.post.ui.feed

internal class CardMenuToggleNotificationsAndClose(
        private val item: FeedItem.Data,
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        item.toggleNotifications.run()
        effects.close()
    }
}
