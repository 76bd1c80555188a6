/*
 * Extension helpers that attach load-state listeners to a PagingDataAdapter. doOnStateChange runs
 * an action for a single load-state update and then unregisters itself. showRefreshingState keeps
 * a SwipeRefreshLayout's spinner in step with loading. It holds the layout weakly and drops it
 * when the layout's view-tree lifecycle is destroyed.
 */
package uk.co.valroro.feature.post.ui.adapter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.lang.ref.WeakReference
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt

object PagingAdapterExt {

    fun PagingDataAdapter<*, *>.doOnStateChange(action: (CombinedLoadStates) -> Unit) {
        // An object expression is used here instead of a lambda so that this refers to the
        // listener, which can then remove itself.
        addLoadStateListener(object : Function1<CombinedLoadStates, Unit> {
            override fun invoke(combinedLoadStates: CombinedLoadStates) {
                action(combinedLoadStates)
                // Removal follows the action, so if the action throws, the listener stays
                // registered.
                removeLoadStateListener(this)
            }
        })
    }

    fun PagingDataAdapter<*, *>.showRefreshingState(swipeToRefreshLayout: SwipeRefreshLayout) {
        // Weak reference so the listener does not keep the layout alive
        val weakLayout = WeakReference(swipeToRefreshLayout)
        // This listener is never removed. Once the reference is cleared, each update becomes a
        // no-op.
        this.addLoadStateListener { loadStates ->
            weakLayout.get()?.let {
                // The spinner shows while CombinedLoadStatesExt.isAnyLoading is true for the
                // update.
                it.isRefreshing = CombinedLoadStatesExt.isAnyLoading(loadStates)
            }
        }
        // If the layout has no view-tree lifecycle owner yet, no observer is added, and the
        // reference clears only through garbage collection.
        swipeToRefreshLayout.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // After this, later load-state updates skip the layout.
                weakLayout.clear()
            }
        })
    }
}
