/*
 * Drives an endless, paged list by reducing EndlessList states with EndlessListEvent values. Each
 * helper takes a starting state, either the current value of the state subject or a fresh
 * NotReady. It reduces that state with one event and passes the result to emit, which pushes it to
 * both subjects; a null result emits nothing. Loaded records are appended and LoadedToBegginig
 * records are prepended, while Error and StartLoading keep the existing items. Implementers supply
 * only the two subjects and the storage for the source.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface EndlessListManager<T : WithEntityId> {
    /**
     * The message falls back to the throwable's message, then to "Error".
     */
    fun emitError(code: Int? = null, message: String? = null, e: Throwable? = null) {
        val event = EndlessListEvent.Error(code, message ?: e?.message ?: "Error", e)
        val currentList = getCurrentList()
        emit(reduce(currentList, event))
    }

    fun emitLoadedWithSource(source: String?, list: List<T>) {
        setSource(source)
        val currentList = getCurrentList()
        emit(reduce(currentList, EndlessListEvent.Loaded(records = list)))
    }

    /**
     * Unlike emitLoadedWithSource, this starts from NotReady, so the records replace the current
     * list instead of being appended.
     */
    fun loadListWithSource(source: String?, list: List<T>) {
        setSource(source)
        val currentList = EndlessList.NotReady<T>()
        emit(reduce(currentList, EndlessListEvent.Loaded(records = list)))
    }

    fun emitLoaded(list: List<T>) {
        val currentList = getCurrentList()
        emit(reduce(currentList, EndlessListEvent.Loaded(records = list)))
    }

    /**
     * Replaces the list: reducing from a fresh NotReady yields Ready holding exactly these
     * records.
     */
    fun loadList(list: List<T>) {
        val currentList = EndlessList.NotReady<T>()
        emit(reduce(currentList, EndlessListEvent.Loaded(records = list)))
    }

    /**
     * From Loading this reduces to null, so calling reload again while already loading emits
     * nothing.
     */
    fun reload() {
        emit(reduce(getCurrentList(), EndlessListEvent.StartLoading))
    }

    /**
     * The event subject is fed first, so an event subscriber that calls getCurrentList still sees
     * the previous state.
     */
    fun emit(list: EndlessList<T>?) {
        list ?: return
        getEventSubject().onNext(list)
        getStateSubject().onNext(list)
    }

    fun getSource(): String?

    fun setSource(source: String?)

    fun getEventSubject(): PublishSubject<EndlessList<T>>

    fun getStateSubject(): BehaviorSubject<EndlessList<T>>

    /**
     * Falls back to NotReady when the state subject holds no value.
     */
    fun getCurrentList(): EndlessList<T> = (getStateSubject().value ?: EndlessList.NotReady())

    // Computes the next list state; null means the state stays unchanged.
    fun reduce(list: EndlessList<T>, event: EndlessListEvent): EndlessList<T>? =
        when(list) {
            is EndlessList.Error -> reduceError(list, event)
            is EndlessList.Loading -> reduceLoading(list, event)
            is EndlessList.Ready -> reduceReady(list, event)
            is EndlessList.NotReady -> when (event) {
                is EndlessListEvent.Error -> EndlessList.Error(list.list, event.toBasicError())
                is EndlessListEvent.Loaded<*> -> EndlessList.Ready(event.records as List<T>)
                is EndlessListEvent.LoadedToBegginig<*> -> EndlessList.Ready(
                    (event.records as List<T>?).orEmpty()
                )
                is EndlessListEvent.Reset -> EndlessList.NotReady()
                // Loading keeps whatever items the NotReady state carries.
                EndlessListEvent.StartLoading -> EndlessList.Loading(list.list)
            }
        }

    fun reduceReady(
        ready: EndlessList.Ready<T>,
        event: EndlessListEvent
    ): EndlessList<T> =
        when (event) {
            is EndlessListEvent.Error -> EndlessList.Error(ready.list, event.toBasicError())
            is EndlessListEvent.Loaded<*> -> appendLoaded(ready, event)
            is EndlessListEvent.LoadedToBegginig<*> -> reduceLoadedToBeginning(ready, event)
            is EndlessListEvent.Reset -> EndlessList.NotReady()
            EndlessListEvent.StartLoading -> EndlessList.Loading(ready.list)
        }

    /**
     * Example: Ready [a, b] with Loaded [c] gives Ready [a, b, c].
     */
    fun appendLoaded(
        oldList: EndlessList<T>,
        loaded: EndlessListEvent.Loaded<*>
    ): EndlessList.Ready<T> = EndlessList.Ready(
        oldList.list + loaded.records as List<T>
    )

    /**
     * Loaded and LoadedToBegginig end loading with Ready, and Error keeps the items loaded so far.
     */
    fun reduceLoading(loading: EndlessList.Loading<T>, event: EndlessListEvent): EndlessList<T>? = when (event) {
        is EndlessListEvent.Error -> EndlessList.Error(loading.list, event.toBasicError())
        is EndlessListEvent.Loaded<*> -> appendLoaded(loading, event)
        is EndlessListEvent.LoadedToBegginig<*> -> reduceLoadedToBeginning(loading, event)
        // Null suppresses a repeated StartLoading while a load is already running.
        EndlessListEvent.StartLoading -> null
        is EndlessListEvent.Reset -> EndlessList.NotReady()
    }

    /**
     * An error state recovers on any loaded event, and a new error replaces the old one while
     * keeping the items.
     */
    fun reduceError(
        e: EndlessList.Error<T>,
        event: EndlessListEvent
    ): EndlessList<T> = when (event) {
        is EndlessListEvent.Error -> EndlessList.Error(e.list, event.toBasicError())
        is EndlessListEvent.Loaded<*> -> appendLoaded(e, event)
        is EndlessListEvent.LoadedToBegginig<*> -> reduceLoadedToBeginning(e, event)
        is EndlessListEvent.Reset -> EndlessList.NotReady()

        EndlessListEvent.StartLoading -> EndlessList.Loading(e.list)
    }

    /**
     * Example: existing [c, d] with LoadedToBegginig [a, b] gives Ready [a, b, c, d]; null records
     * leave the items unchanged but still produce Ready.
     */
    fun reduceLoadedToBeginning(
        oldList: EndlessList<T>,
        begginig: EndlessListEvent.LoadedToBegginig<*>
    ): EndlessList<T> {
        val currentItems = oldList.list
        val loadedItems = (begginig.records as List<T>?).orEmpty()
        val begginigItems = loadedItems + currentItems

        return EndlessList.Ready(
            begginigItems
        )
    }
}
