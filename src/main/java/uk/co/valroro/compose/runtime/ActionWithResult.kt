package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch as launchCoroutine

@Stable
public class ActionWithResult<Result> internal constructor(action: ActionWithResult<Result>.() -> Unit) :
    SideEffect<Result>(), () -> Unit {

    public override fun invoke() {
        run()
    }

    private val doAction: ActionWithResult<Result>.() -> Unit = action

    public fun run() {
        doAction()
    }

    /**
     * Helper function to simplify the emission of two classical side effects,
     * this method launches a new coroutine in the receiver scope
     * and emits a side effect:
     * - [SideEffect.Executing] as soon as the provided work starts being executed
     * - a success containing the result of the work provided, once the work finishes
     * - [SideEffect.Error] if the work throws an exception, after [onError] is called.
     *
     * @receiver the coroutine scope to use to launch the asynchronous work
     * @param onSuccess the happy-path implementation of the work.
     * @param onError invoked when the work throws an exception.
     */
    public  fun CoroutineScope.launch(
        onSuccess: suspend () -> Result,
        onError: suspend () -> Unit = {}
    ): Job =
        launchCoroutine {
            try {
                // Qualified so emit binds to this action explicitly, not to one of the coroutine
                // scope receivers in play.
                this@ActionWithResult.setState(SideEffect.Executing)
                val result = onSuccess()
                // Reached only when onSuccess returns; an exception from it goes straight to the
                // catch.
                setState(SideEffect.Done(result))
            } catch (e: Exception) {
                // Cancellation of this job is rethrown here, so onError and Error follow only
                // exceptions thrown while the job is still active.
                ensureActive()
                onError()
                this@ActionWithResult.setState(SideEffect.Error(e))
            }
        }
}
