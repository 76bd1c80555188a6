package uk.co.valroro.feature.post.ui.common

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

// Connection failures are reported as NoInternet, everything else as an error message
fun postBasicError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
    // Only a ConnectException counts as no internet; every other failure goes out as ErrorMessage.
    if (basicError.exception is ConnectException) {
        message.postValue(MessagePipe.Message.NoInternet)
    } else {
        message.postValue(MessagePipe.Message.ErrorMessage(basicError))
    }
}

/**
 * The throwable is converted first so it passes the same ConnectException check.
 */
fun postError(message: MutableLiveData<MessagePipe.Message>, th: Throwable) {
    postBasicError(message, BasicError.fromThrowable(th))
}

/**
 * Carries one-off messages (errors, confirmations) from a view model to the screen, which shows
 * them as snack-bars or toasts through MessagePipeHandlerObserver.
 */
interface MessagePipe {
    val message: MutableLiveData<Message>

    /** Drops the last message, so an observer registered later is not shown it again. */
    fun reset() {
        message.postValue(Message.NoMessage)
    }

    fun showMessage(text: String) {
        message.postValue(Message.TextMessage(text))
    }

    fun message(message: String) = showMessage(message)

    fun onError(th: Throwable) = postError(this.message, th)

    interface Holder {
        val messagePipe: MessagePipe
    }

    sealed class Message {
        object NoMessage : Message()
        object NoInternet : Message()
        data class ErrorMessage(val error: BasicError) : Message()
        data class ErrorResMessage(val text: String) : Message()
        data class TextMessage(
            val text: String,
            val snackBarStyle: SnackBarStyle = SnackBarStyle.REGULAR,
        ) : Message() {
            val style: SnackBarStyle
                get() = snackBarStyle
        }
    }

    enum class SnackBarStyle {
        GREEN,
        REGULAR,
        POST_TINT,
    }

    companion object {
        fun create(): MessagePipe = DefaultMessagePipe()

        fun newMessagePipe(): MessagePipe = create()
    }
}
