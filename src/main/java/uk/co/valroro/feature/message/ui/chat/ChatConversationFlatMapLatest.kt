/*
 * Emits conversation states from a repository lookup by id plus three view-model sources,
 * forwarded to the caller's collector.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.rx2.asFlow

import uk.co.valroro.feature.message.data.Conversation

class ChatConversationFlatMapLatest(private val viewModel: ChatViewModelImpl) {
    suspend operator fun invoke(collector: FlowCollector<Conversation>, signal: Unit) {
        val maybe = viewModel.conversationRepository.getConversation(viewModel.getConversationId())
        // merge collects all four concurrently, so values interleave by arrival; emitAll suspends
        // until every source ends.
        val merged = merge(maybe.toObservable().asFlow(), viewModel.loadedConversation,
                viewModel.conversationUpdateFlow, viewModel.conversationUpdates)
        collector.emitAll(merged)
    }
}
