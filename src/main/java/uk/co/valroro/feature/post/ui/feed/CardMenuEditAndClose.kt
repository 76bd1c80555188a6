/*
 * Click handler that closes the card menu first, then starts editing.
 */
package uk.co.valroro.feature.post.ui.feed

internal class CardMenuEditAndClose(
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        effects.close()
        effects.edit()
    }
}
