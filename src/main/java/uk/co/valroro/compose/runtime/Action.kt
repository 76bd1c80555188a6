package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch as launchCoroutine

@Stable
public class Action internal constructor(action: Action.() -> Unit) : SideEffect<Unit>(), () -> Unit {

    /**
     * Runs the body synchronously. No side effect is emitted unless the body emits one itself.
     */
    public override fun invoke() {
        run()
    }

    /**
     * doAction is invoked when the UI event is triggered, it is the main
     * implementation of the action the developer wants to perform.
     */
    private val doAction: Action.() -> Unit = action

    /**
     * Run this action without dispatching any side effect (see the [launch] function to dispatch side effect)
     */

     public fun run() {
        doAction()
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
                // Emitted before onSuccess starts, so observers see Executing for the whole run of
                // the work.
                setState(SideEffect.Executing)
                onSuccess()
                setState(SideEffect.Done(Unit))
            } catch (e: Exception) {
                // If this job was cancelled, this rethrows, so cancellation never reaches onError
                // or an Error emission. Only Exception is caught, so Errors such as
                // OutOfMemoryError escape uncaught.
                ensureActive()
                onError()
                setState(SideEffect.Error(e))
            }
        }

    public companion object {

        public fun createEmpty(): Action =
            Action { setState(SideEffect.Done(Unit)) }

        public fun createError(throwable: Throwable): Action =
            Action {
                setState(SideEffect.Error(throwable))
            }


        public fun createExecuting(): Action =
            Action {
                setState(SideEffect.Executing)
            }

        public fun createIdle(): Action =
            Action {
                setState(SideEffect.Idle)
            }
    }
}
