/*
 * Wraps a list of messages in an immutable holder that is empty by default.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

@Immutable
data class MessageList(
    val list: List<Message> = listOf()
)
