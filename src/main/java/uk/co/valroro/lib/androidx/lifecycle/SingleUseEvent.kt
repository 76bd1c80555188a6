package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A value meant to be handled once: the first consume() returns it, later calls return null, so a
 * LiveData that redelivers its value (rotation, resubscription) does not handle it twice.
 */
class SingleUseEvent<T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    fun consume(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peek(): T = content

    override fun toString(): String = "SingleUseEvent(content=$content, handled=$hasBeenHandled)"
}

/** Observes the events and hands each event's content to [onEvent] once. */
fun <T> LiveData<SingleUseEvent<T>>.observeSingleUse(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner) { event -> event?.consume()?.let(onEvent) }
}

fun <T> LiveData<SingleUseEvent<T>>.observeSingleUseEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observeSingleUse(owner, onEvent)

fun <T> LiveData<SingleUseEvent<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) =
    observeSingleUse(owner, onEvent)

/** Posts [value] as a new event; safe from any thread. */
fun <T> MutableLiveData<SingleUseEvent<T>>.postSingleUseEvent(value: T) = postValue(SingleUseEvent(value))

fun <T> MutableLiveData<SingleUseEvent<T>>.postSingleEvent(value: T) = postSingleUseEvent(value)

fun <T> MutableLiveData<SingleUseEvent<T>>.postEvent(value: T) = postSingleUseEvent(value)

/** Sets [value] as a new event; main thread only. */
fun <T> MutableLiveData<SingleUseEvent<T>>.emitSingleUseEvent(value: T) {
    this.value = SingleUseEvent(value)
}

fun <T> MutableLiveData<SingleUseEvent<T>>.event(value: T) = emitSingleUseEvent(value)
