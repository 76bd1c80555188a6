/*
 * Streams conversation messages whose PubNub payload type is "message_edit", handing the filtering
 * and conversion to ObservePubNubMessageResponse.
 */
package uk.co.valroro.feature.message.domain

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.valroro.feature.message.data.ConversationMessage

class ObserveMessageEdits @Inject constructor(private val observePubNubMessageResponse: ObservePubNubMessageResponse) {

    fun observeEdits(): Observable<ConversationMessage> {
        return observePubNubMessageResponse.observeMessagesOfType("message_edit")
    }
}
