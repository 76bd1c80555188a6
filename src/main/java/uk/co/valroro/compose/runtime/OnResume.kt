/*
 * Runs a callback each time the current lifecycle owner reaches ON_RESUME. OnResume keeps the
 * latest lambda in a remembered MutableState, and registerObserverScope adds an observer that
 * calls whatever that state holds, then returns a disposal that removes the observer again.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Runs the latest [onResume] each time the lifecycle owner resumes.
 */
@Composable
fun OnResume(onResume: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val observerState = remember { mutableStateOf(onResume) }
    // Written on every recomposition, so a new lambda takes effect without the observer being
    // registered again.
    observerState.value = onResume
    // Keyed on the owner: when the owner changes, the old observer is removed before a new one is
    // added.
    DisposableEffect(lifecycleOwner) {
        registerObserverScope(lifecycleOwner, observerState, this)
    }
}

fun registerObserverScope(
    lifecycleOwner: LifecycleOwner,
    observerState: MutableState<() -> Unit>,
    scope: DisposableEffectScope,
): DisposableEffectResult {
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) observerState.value()
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return with(scope) { onDispose { lifecycleOwner.lifecycle.removeObserver(observer) } }
}

/** [OnResume] as its restart lambda calls it ([changed] is the caller's flags). */
@Composable
fun onResumeBlock(onResume: () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) = OnResume(onResume)
