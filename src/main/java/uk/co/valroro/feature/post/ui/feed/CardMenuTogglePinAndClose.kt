package uk.co.valroro.feature.post.ui.feed

internal class CardMenuTogglePinAndClose(
        private val item: FeedItem.Data,
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        // Chooses unpin or pin from the held item's pinned flag, then closes the menu.
        if (item.pinned) {
            effects.unpin()
        } else {
            effects.pin()
        }
        effects.close()
    }
}
