package uk.co.valroro.feature.message.ui.createchat

/**
 * Key of the lazy list item at a given index.
 */
class IndexedItemLambda(
    private val content: (Int, ChatUser) -> Any,
    private val items: List<ChatUser>,
) : (Int) -> Any {
    /**
     * Keys from content must be unique across items for lazy lists.
     */
    override fun invoke(index: Int) = content(index, items[index])
}
