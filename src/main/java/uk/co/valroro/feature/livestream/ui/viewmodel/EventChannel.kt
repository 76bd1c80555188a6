package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** One-off events from the livestream view model to its screen; each is delivered once. */
class EventChannel<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    val flow: Flow<T> = channel.receiveAsFlow()

    fun post(value: T) {
        channel.trySend(value)
    }
}
