package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

// Connection failures are reported as NoInternet, everything else as an error message
fun postBasicError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
    // Only a ConnectException counts as no internet; every other failure goes out as ErrorMessage.
    if (basicError.exception is ConnectException) {
        message.n(MessagePipe.Message.NoInternet)
    } else {
        message.n(MessagePipe.Message.ErrorMessage(basicError))
    }
}

/**
 * The throwable is converted first so it passes the same ConnectException check.
 */
fun postError(message: MutableLiveData<MessagePipe.Message>, th: Throwable) {
    postBasicError(message, BasicError.fromThrowable(th))
}
