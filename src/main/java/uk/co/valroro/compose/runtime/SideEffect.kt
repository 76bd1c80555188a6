package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A UI action's observable progress: Idle until it runs, then Executing, Done or Error.
 */
@Stable
abstract class SideEffect<T> {

    sealed class State<out T> {
        /** True while the work runs. */
        val isRunning: Boolean
            get() = this is Executing
    }

    object Idle : State<Nothing>()

    object Executing : State<Nothing>()

    data class Done<out T>(val payload: T) : State<T>() {
        val value: T
            get() = payload
    }

    data class Error(val payload: Throwable) : State<Nothing>()

    private val mutableState = MutableStateFlow<State<T>>(Idle)

    val state: StateFlow<State<T>> = mutableState.asStateFlow()

    fun setState(state: State<T>) {
        mutableState.value = state
    }
}

@Composable
fun <T> SideEffect<T>.collectState(): androidx.compose.runtime.State<SideEffect.State<T>> = state.collectAsState()

/** [sideEffect] as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun sideEffectBlock(
    state: SideEffect.State<*>,
    errorMessage: (Throwable) -> String,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = sideEffect(state, errorMessage)
