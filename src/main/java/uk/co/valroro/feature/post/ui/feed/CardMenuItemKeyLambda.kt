package uk.co.valroro.feature.post.ui.feed

class CardMenuItemKeyLambda(
        private val options: List<FeedItem.Option>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index; every valid index gives null.
        options[index]
        // No content type is set for the options.
        return null
    }
}
