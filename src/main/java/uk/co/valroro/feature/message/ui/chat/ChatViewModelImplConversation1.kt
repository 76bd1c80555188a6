/*
 * Suspend block for a flow builder that emits a single Unit to its collector and then finishes.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector

@Suppress("unused") // Lambda
class ChatViewModelImplConversation1 : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
