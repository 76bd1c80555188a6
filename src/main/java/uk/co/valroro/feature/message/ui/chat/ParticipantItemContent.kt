/*
 * Turns an index into a call of content with the member at that index, so an out-of-range index
 * throws.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ParticipantItemContent(
    private val content: (Int, ChatMember) -> Any?,
    private val members: List<ChatMember>,
) : Function1<Int, Any?> {
    fun itemContent(index: Int): Any? {
        return content(index, members[index])
    }
    override fun invoke(p1: Int): Any? = itemContent(p1)
}
