/*
 * Flow that maps each upstream Timestamp to a copy of the captured message whose deletedAt is set
 * to that timestamp's dateTimeValue.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.message.data.ConversationMessage

@Suppress("unused") // Lambda
class ChatViewModelImplMapMessageInlinedMap1(
    private val flow: Flow<Timestamp>,
    private val message: ConversationMessage,
) : Flow<ConversationMessage> {
    override suspend fun collect(collector: FlowCollector<ConversationMessage>) {
        flow.collect { timestamp ->
            collector.emit(value = message.copy(deletedAt = timestamp.dateTimeValue))
        }
    }
}
