/*
 * Keeps pipe messages in a mutable LiveData that starts with no value.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.MutableLiveData

class DefaultMessagePipe : MessagePipe {
    override val message: MutableLiveData<MessagePipe.Message> = MutableLiveData<MessagePipe.Message>()
}
