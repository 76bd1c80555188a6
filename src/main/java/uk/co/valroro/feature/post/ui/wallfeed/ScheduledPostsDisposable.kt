/*
 * Wraps a lifecycle owner and its observer as a Compose disposable effect result, so disposing the
 * effect detaches that observer from the owner's lifecycle.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ScheduledPostsDisposable(
    private val owner: LifecycleOwner,
    val lifecycleObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(lifecycleObserver)
    }
}
