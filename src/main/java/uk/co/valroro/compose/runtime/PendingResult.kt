package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Immutable

/**
 * A value being loaded: Loading, then Loaded with the payload or Error with an optional retry.
 */
@Immutable
sealed interface PendingResult<out T> {

    data object Loading : PendingResult<Nothing>

    data class Loaded<out T>(val payload: T) : PendingResult<T> {
        val data: T
            get() = payload
    }

    data class Error(val error: Throwable, val retryAction: (() -> Unit)? = null) : PendingResult<Nothing>
}
