package uk.co.valroro.feature.message.ui.chat

import timber.log.Timber
import uk.co.valroro.feature.message.data.ConversationMessage

@Suppress("unused")
class ChatViewModelImplMapMessageMessageFlow2: suspend (ConversationMessage) -> Unit {
    /**
     * Passes id and content to Timber.d. Nothing else is done with the message.
     */
    override suspend fun invoke(message: ConversationMessage) {
        Timber.d("Received NON local message change id=${message.id} content=${message.contentText}")
    }
}
