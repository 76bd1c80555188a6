/*
 * Flow that, for each upstream list of new messages, prepends them to one fixed base PagingData
 * and emits the result. Earlier lists are never carried over, and an empty list re-emits the base.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inlined `map` used by chatElements: adds the new messages, sorted by time, to the paging data.
 */
@Suppress("unused") // Lambda
class ChatViewModelImplChatElementsLambda6InlinedMap1(
    private val flow: Flow<List<ChatMessage>>,
    private val pagingData: PagingData<ChatMessage>,
) : Flow<PagingData<ChatMessage>> {
    override suspend fun collect(
        collector: FlowCollector<PagingData<ChatMessage>>
    ) {
        flow.collect { messages ->
            val transformedPagingData = pagingData
            // Sorting ascending and then inserting each message as a header puts the newest first:
            // times 3,1,2 sort to 1,2,3 and end as 3,2,1.
            messages.sortedBy { message -> message.timestamp.dateTimeValue }
                .fold(transformedPagingData) { pagingData, message ->
                    pagingData.insertHeaderItem(item = message)
                }.also { filteredPagingData ->
                    collector.emit(filteredPagingData)
                }
        }
    }
}
