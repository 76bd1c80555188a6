/*
 * Forwards typed text to the typing tracker's onUserTyping; unlike its sibling callbacks, it holds
 * the tracker rather than the view model.
 */
package uk.co.valroro.feature.message.ui.chat

internal class ChatOnTypingFunction(
    private val typingTracker: TypingTracker
) : (String) -> Unit {
    fun onTyping(text: String) {
        typingTracker.onUserTyping(text)
    }

    override fun invoke(p1: String) {
        onTyping(p1)
    }
}
