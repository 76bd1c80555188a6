/*
 * Logs a message's id and content text at debug level via Timber, invoked like a function.
 */
package uk.co.valroro.feature.message.ui.chat

import timber.log.Timber
import uk.co.valroro.feature.message.data.ConversationMessage

internal class MessageChangeLogger {
    suspend operator fun invoke(message: ConversationMessage) {
        Timber.d("Received local message change id=${message.id} content=${message.contentText}")
    }
}
