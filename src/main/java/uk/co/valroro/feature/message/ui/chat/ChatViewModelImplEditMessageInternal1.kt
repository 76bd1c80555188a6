/*
 * Runs one message edit inside a coroutine. It awaits the repository's Rx editMessage, publishes
 * the updated message on the shared flow, and then marks the local message Sent. Any exception is
 * logged and, if the scope is still active, handed to the view model's onMessageError.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.message.data.ConversationMessage

@Suppress("unused") // Lambda
class ChatViewModelImplEditMessageInternal1(
    private val message: PlainMessage.Personal,
    private val viewModel: ChatViewModelImpl,
    private val text: String,
    private val messageFlow: MutableSharedFlow<ConversationMessage>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // State goes Pending before the request and Sent only after the edited message is
            // emitted. On failure it stays Pending until onMessageError runs.
            message.messageState = PlainMessage.Personal.Pending
            val updatedChatMessage = viewModel.conversationRepository
                .editMessage(messageId = message.messageId, content = text).await()
            messageFlow.emit(updatedChatMessage)
            message.messageState = PlainMessage.Personal.Sent
        } catch (exception: Exception) {
            Timber.e(exception, "Failed to edit message id=${message.messageId}")
            // If the scope was cancelled, ensureActive rethrows CancellationException. This
            // propagates the cancellation caught above instead of reporting it as a message error.
            scope.coroutineContext.ensureActive()
            viewModel.onMessageError(message, exception)
        }
    }
}
