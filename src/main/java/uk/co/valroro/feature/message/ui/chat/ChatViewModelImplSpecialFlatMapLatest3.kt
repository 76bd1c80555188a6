package uk.co.valroro.feature.message.ui.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines each page of messages with the current messages state and emits the result.
 */
internal class ChatViewModelImplSpecialFlatMapLatest3(
    private val viewModel: ChatViewModelImpl
) : suspend (FlowCollector<PagingData<ChatMessage>>, PagingData<ChatMessage>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<PagingData<ChatMessage>>,
        pagingData: PagingData<ChatMessage>
    ) {
        // The messages state is read once per page, so each page is paired with the state current
        // when it arrives.
        val messages = viewModel.messagesState
        val mapped = ChatViewModelImplChatElementsLambda6InlinedMap1(flow = messages, pagingData = pagingData)
        mapped.collect(collector)
    }
}
