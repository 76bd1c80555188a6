/*
 * Tests Action's launch on a coroutine scope: success leaves the state Done, and a throwing
 * success handler runs onError and leaves the state Error with that same exception.
 */
package uk.co.valroro.compose.runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionTest {

    @Test
    fun launchEndsInDoneWhenTheWorkSucceeds() = runBlocking {
        val action = Action { }
        // Unconfined starts the work on the calling thread, and join waits for the launched job
        // before the state is read.
        with(action) { CoroutineScope(Dispatchers.Unconfined).launch(onSuccess = {}) }.join()
        assertEquals(SideEffect.Done(Unit), action.state.value)
    }

    @Test
    fun launchRunsOnErrorAndEndsInErrorWhenTheWorkThrows() = runBlocking {
        val failure = IllegalStateException("boom")
        var onErrorCalled = false
        val action = Action { }
        with(action) {
            CoroutineScope(Dispatchers.Unconfined).launch(onSuccess = { throw failure }, onError = { onErrorCalled = true })
        }.join()
        assertTrue(onErrorCalled)
        assertEquals(SideEffect.Error(failure), action.state.value)
    }
}
