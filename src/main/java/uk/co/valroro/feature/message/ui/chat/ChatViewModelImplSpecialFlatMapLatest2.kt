/*
 * Runs as a suspending transform: it awaits the account, builds a pager for the given conversation
 * and forwards every page the pager emits to the collector.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.message.data.Conversation

/**
 * Loads the current account and then emits the paged messages of the given conversation.
 */
internal class ChatViewModelImplSpecialFlatMapLatest2(
    private val viewModel: ChatViewModelImpl
) : suspend (FlowCollector<PagingData<ChatMessage>>, Conversation?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<PagingData<ChatMessage>>,
        conversation: Conversation?
    ) {
        // await suspends until the Rx single yields a value; a null account or a null conversation
        // then throws NullPointerException on the next line.
        val account = viewModel.accountRepository.fetchAccount().await()
        val messageSource = viewModel.createPager(conversation!!, account!!)
        val flow = messageSource.flow
        // Returns only once the pager's flow completes or the coroutine is cancelled.
        flow.collect(collector)
    }
}
