/*
 * Sends a locally composed message through the repository and moves its state from Pending to
 * Sent, or hands any failure to the view model.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.await

import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.message.data.ConversationMessage

internal suspend inline fun CoroutineScope.submitMessageInternal(
    message: PlainMessage.Personal.Local,
    model: ChatViewModelImpl,
    conversation: Conversation,
    text: String,
    replyTo: String?,
    messages: MutableSharedFlow<ConversationMessage>
) {
    try {
        // Pending is set before the awaited request, so it holds while the request is outstanding.
        message.messageState = PlainMessage.Personal.Pending
        val newMessage = model.conversationRepository.createMessage(
            conversationId = conversation.id,
            content = text,
            replyToId = replyTo
        ).await()

        messages.emit(newMessage)
        message.updateServerId(newMessage.id)
        message.messageState = PlainMessage.Personal.Sent
    } catch (error: Exception) {
        // If the scope was cancelled, this rethrows the cancellation, so a cancelled send is not
        // reported as a message error.
        ensureActive()

        model.onMessageError(
            message = message,
            e = error
        )
    }
}
