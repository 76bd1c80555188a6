/*
 * Adapts an index-only item callback by looking up the option at that index and passing both on.
 */
package uk.co.valroro.feature.post.ui.feed

class CardMenuRenderItemLambda(
        private val function: (Int, FeedItem.Option) -> Any,
        private val options: List<FeedItem.Option>,
) : (Int) -> Any {
    override fun invoke(optionIndex: Int): Any {
        return function(optionIndex, options[optionIndex])
    }
}
