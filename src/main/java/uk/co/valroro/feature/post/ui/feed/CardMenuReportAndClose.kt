/*
 * Click handler that closes the card menu first, then triggers report.
 */
package uk.co.valroro.feature.post.ui.feed

internal class CardMenuReportAndClose(
        private val effects: FeedCardMenuEffects,
) : () -> Unit {
    override fun invoke() {
        effects.close()
        effects.report()
    }
}
