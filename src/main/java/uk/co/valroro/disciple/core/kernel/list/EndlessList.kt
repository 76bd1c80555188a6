package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/** The state of an endlessly loaded list: its items and whether it is loading, ready or failed. */
sealed class EndlessList<T> {
    abstract val items: List<T>

    val list: List<T> get() = items

    data class NotReady<T>(override val items: List<T> = emptyList()) : EndlessList<T>()

    data class Loading<T>(override val items: List<T>) : EndlessList<T>()

    data class Ready<T>(override val items: List<T>) : EndlessList<T>()

    data class Error<T>(override val items: List<T>, val error: BasicError) : EndlessList<T>()
}
