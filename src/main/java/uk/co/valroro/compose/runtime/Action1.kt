package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch as launchCoroutine

@Stable
public class Action1<Input : Any> internal constructor(action: Action1<Input>.(input: Input) -> Unit) :
    SideEffect<Unit>(), (Input) -> Unit {


    public override fun invoke(input: Input) {
        run(input)
    }

    private val doAction: Action1<Input>.(input: Input) -> Unit = action


    /**
     * Run this action without dispatching any side effect (see the [launch] function to dispatch side effect)
     */

    public fun run(input: Input) {
        doAction(input)
    }

    /**
     * Helper function to simplify the emission of two classical side effects,
     * this method launches a new coroutine in the receiver scope and emits
     * [SideEffect.Executing] as soon as the work starts, completes once [onSuccess] returns,
     * or calls [onError] and emits [SideEffect.Error] if the work throws an exception.
     *
     * @receiver the coroutine scope to use to launch the asynchronous work
     * @param onSuccess the happy-path implementation of the work.
     * @param onError invoked when the work throws an exception.
     */
    public  fun CoroutineScope.launch(
        onSuccess: suspend () -> Unit,
        onError: suspend () -> Unit = {}
    ): Job =
        launchCoroutine {
            try {
                setState(SideEffect.Executing)
                onSuccess()
                setState(SideEffect.Done(Unit))
            } catch (e: Exception) {
                // If this job was cancelled, this rethrows, so cancellation never reaches onError
                // or an Error emission.
                ensureActive()
                // onError returns before Error is emitted, so observers see Error only after it
                // has run.
                onError()
                setState(SideEffect.Error(e))
            }
        }

    public companion object {

        /**
         * Ignores its input and calls setState(SideEffect.Done(Unit)) on every call.
         */
        public fun <T : Any> createEmpty(): Action1<T> =
            Action1 { _: T -> setState(SideEffect.Done(Unit)) }

        public fun <T : Any> createError(throwable: Throwable): Action1<T> =
            Action1 { fail(throwable, this, it) }

        /** The body of [createError]'s action: ignores its input; every call sets the same Error. */
        public fun <T : Any> fail(throwable: Throwable, action: Action1<T>, @Suppress("UNUSED_PARAMETER") input: T) {
            action.setState(SideEffect.Error(throwable))
        }
    }
}
