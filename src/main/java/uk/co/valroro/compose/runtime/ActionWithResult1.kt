/*
 * Wraps a one-argument action whose body runs with this instance as receiver on each call and
 * reports its outcome through the inherited setState. Inside the body, launchWithResult starts a
 * coroutine that posts Executing, then Done with the result or Error with the caught exception.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

@Stable
class ActionWithResult1<In, Out>(
    private val action: ActionWithResult1<In, Out>.(In) -> Unit,
) : SideEffect<Out>(), (In) -> Unit {

    override fun invoke(input: In) = perform(input)

    /**
     * The lambda gets this instance as its receiver, so its body can call launchWithResult and
     * setState directly.
     */
    fun perform(input: In) = action(this, input)

    /**
     * Executing is posted before onSuccess runs. On failure, onError runs before the Error state
     * is posted.
     */
    fun CoroutineScope.launchWithResult(
        onSuccess: suspend () -> Out,
        onError: suspend () -> Unit = {},
    ): Job = launch {
        try {
            setState(SideEffect.Executing)
            val result = onSuccess()
            setState(SideEffect.Done(result))
        } catch (error: Exception) {
            // Rethrow cancellation instead of reporting it as an error
            coroutineContext.ensureActive()
            onError()
            setState(SideEffect.Error(error))
        }
    }

    companion object {
        /**
         * Builds an action that posts Done(out) on every call and ignores the input.
         */
        fun <In, Out> success(out: Out): ActionWithResult1<In, Out> =
            ActionWithResult1 { setState(SideEffect.Done(out)) }

        fun <In, Out> failure(throwable: Throwable): ActionWithResult1<In, Out> =
            ActionWithResult1 { onError(throwable, this, it) }

        /** The body of [failure]'s action: ignores the input and posts Error(throwable). */
        fun <In, Out> onError(throwable: Throwable, action: ActionWithResult1<In, Out>, @Suppress("UNUSED_PARAMETER") input: In) {
            action.setState(SideEffect.Error(throwable))
        }
    }
}
