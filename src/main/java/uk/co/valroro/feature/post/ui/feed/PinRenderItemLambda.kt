/*
 * Adapts an index-only item callback by passing the index and the pin found there.
 */
package uk.co.valroro.feature.post.ui.feed

class PinRenderItemLambda(
        private val function: (Int, FeedItem.Pin) -> Any,
        private val pins: List<FeedItem.Pin>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return function(index, pins[index])
    }
}
