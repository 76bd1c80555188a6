/*
 * Binds one pin to the pin callback as a no-argument click handler.
 */
package uk.co.valroro.feature.post.ui.feed

internal class PinClickAction(
        private val onPin: (FeedItem.Pin) -> Unit,
        private val pin: FeedItem.Pin,
) : () -> Unit {
    override fun invoke() {
        onPin(pin)
    }
}
