/*
 * Gives each view holder its own lifecycle, moved only by explicit calls. create sets CREATED and
 * destroy sets DESTROYED. startOrResume sets STARTED, or RESUMED after requestResume. Widgets
 * bound with the holder as owner see these states.
 */
package uk.co.valroro.feature.post.ui.widgets.list

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

open class DataBoundViewHolder(
    root: View
) : RecyclerView.ViewHolder(root)
    , LifecycleOwner
{
    private val registry =
        LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.INITIALIZED
        }

    // Set on detach; the next attach then moves the lifecycle to RESUMED instead of STARTED.
    private var pendingResume = false

    fun startOrResume() {
        if (pendingResume) {
            registry.currentState = Lifecycle.State.RESUMED
            // Clearing the flag means one detach earns only one resume.
            pendingResume = false
        } else registry.currentState = Lifecycle.State.STARTED
    }

    fun create() {
        registry.currentState = Lifecycle.State.CREATED
    }

    fun destroy() {
        registry.currentState = Lifecycle.State.DESTROYED
    }

    fun requestResume() {
        pendingResume = true
    }

    override val lifecycle: Lifecycle
        get() = registry
}
