package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects one-off events while the screen is at least started; the latest [onEvent] handles each.
 */
@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, onEvent: suspend (T) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val currentOnEvent = rememberUpdatedState(onEvent)
    LaunchedEffect(flow, lifecycleOwner.lifecycle) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            withContext(Dispatchers.Main.immediate) {
                flow.collect { currentOnEvent.value(it) }
            }
        }
    }
}

@Composable
fun <T> ObserveAsEvents(flow: Flow<T>, collector: FlowCollector<T>) = ObserveAsEvents(flow) { collector.emit(it) }

/** [ObserveAsEvents] with a collector as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun <T> observeAsEventsBlock(flow: Flow<T>, collector: FlowCollector<T>, @Suppress("UNUSED_PARAMETER") changed: Int) =
    ObserveAsEvents(flow, collector)
