/*
 * Returned from a DisposableEffect, so the observer is removed from the owner's lifecycle when the
 * effect leaves composition.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScheduledPostsDisposableEffect(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
