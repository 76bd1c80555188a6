package uk.co.valroro.feature.post.ui.feed

class PinItemKeyLambda(
        private val pins: List<FeedItem.Pin>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws for an out-of-range index; otherwise always returns null.
        pins[index]
        // No content type is set for the pins.
        return null
    }
}
