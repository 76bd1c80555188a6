package uk.co.valroro.feature.message.ui.createchat

/**
 * Content type of the lazy list item at a given index; always null.
 */
class IndexedItemTypeLambda(
    private val items: List<ChatUser>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index, even though the value is discarded.
        items[index]
        return null
    }
}
