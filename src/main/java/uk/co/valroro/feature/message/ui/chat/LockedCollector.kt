/*
 * Forwards each conversation's isLocked value downstream unchanged; a null value passes through as
 * null.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.message.data.Conversation

internal class LockedCollector(
    private val downstream: FlowCollector<Boolean?>,
) : FlowCollector<Conversation> {
    override suspend fun emit(value: Conversation) {
        downstream.emit(value.isLocked)
    }
}
