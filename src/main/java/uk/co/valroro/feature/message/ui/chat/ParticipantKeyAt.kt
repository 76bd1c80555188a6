package uk.co.valroro.feature.message.ui.chat

internal class ParticipantKeyAt(
    private val members: List<ChatMember>,
) : Function1<Int, Any?> {
    /**
     * Returns null for every index; an index outside members throws first.
     */
    fun keyAt(index: Int): Any? {
        // Items carry no content type; the lookup only checks the index.
        members[index]
        return null
    }
    override fun invoke(p1: Int): Any? = keyAt(p1)
}
