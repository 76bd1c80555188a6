package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A [DisposableEffectResult] implementation that manages the lifecycle of a [LifecycleEventObserver].
 *
 * This class ensures that the observer is properly removed from the provided [LifecycleOwner].
 *
 * @property owner The [LifecycleOwner] from which the observer is to be removed.
 * @property observer The [LifecycleEventObserver] to be removed.
 */
internal class PermissionsWallDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition or its key changes, so an outgoing owner keeps no
     * observer that refreshes this permission state.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
