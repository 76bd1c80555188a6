package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import uk.co.valroro.feature.message.data.ConversationMessage

@Suppress("unused") // Lambda
class ChatViewModelImplObserveNewMessages13 : suspend (FlowCollector<ConversationMessage>, Throwable) -> Unit  {
    /**
     * Emits no replacement value. It only passes the throwable to Timber.e with a fixed text.
     */
    override suspend fun invoke(flowCollector: FlowCollector<ConversationMessage>, throwable: Throwable) {
        Timber.e(throwable, "Error observing messages notifications")
    }
}
