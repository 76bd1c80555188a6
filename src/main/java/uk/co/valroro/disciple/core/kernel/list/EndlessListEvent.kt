/*
 * Defines the events that move an endless list between states: loading start, appended or
 * prepended records, errors and reset.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessListEvent {
    object StartLoading : EndlessListEvent()
    data class Loaded<T : WithEntityId>(
        val position: Int? = null,
        val records: List<T>
    ) : EndlessListEvent()

    data class Error(val errorCode: Int?, val errorMessage: String, val error: Throwable?) :
        EndlessListEvent() {
        /**
         * A missing code becomes -1 in the BasicError.
         */
        fun toBasicError() = BasicError(errorCode ?: -1, errorMessage, error)
    }

    data class LoadedToBegginig<T : WithEntityId>(
        val records: List<T>? = null,
    ) : EndlessListEvent()

    /**
     * A plain class, so every Reset instance is distinct, and the reducer matches it by type.
     */
    class Reset : EndlessListEvent()
}
