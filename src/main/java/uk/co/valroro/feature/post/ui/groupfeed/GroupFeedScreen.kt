@file:JvmName("GroupFeedScreenKt")
@file:JvmMultifileClass

package uk.co.valroro.feature.post.ui.groupfeed

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import timber.log.Timber
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt

internal fun View.observePostChanges(clearStale: Boolean, onChange: (String?) -> Unit) {
    // findFragment throws IllegalStateException when the view has no fragment; then no listener is
    // registered.
    try {
        val fragment = findFragment<Fragment>()
        val resultKey = "on_post_change"

        // A stale result is cleared first so it is not delivered as soon as the listener is set. A
        // result that came while the screen was away (the post it opened the composer for) is kept.
        if (clearStale) fragment.parentFragmentManager.clearFragmentResult(resultKey)
        fragment.setFragmentResultListener(resultKey) { key, bundle ->
            fragment.onPostChangeResult(onChange, key, bundle)
        }
    } catch (e: IllegalStateException) {
        Timber.e(e, "Can not find fragment")
    }
}

private fun Fragment.onPostChangeResult(onChange: (String?) -> Unit, key: String, bundle: Bundle) {
    // The result is cleared after handling so it is not delivered again.
    clearFragmentResult(key)

    onChange(bundle.getString("group_key"))
}

/** Keeps [state] set while the adapter's list is refreshing. */
fun observeLoadStatesWrapper(state: MutableState<Boolean>, adapter: PagingDataAdapter<*, *>) {
    adapter.addLoadStateListener { loadStates -> updateLoadState(state, loadStates) }
}

/** Sets [state] to whether [loadStates] show a refresh under way. */
fun updateLoadState(state: MutableState<Boolean>, loadStates: CombinedLoadStates) {
    state.value = CombinedLoadStatesExt.isRefreshing(loadStates)
}

/** [OnPostChange] as its restart lambda (ComposableRenderLambda) calls it. */
@androidx.compose.runtime.Composable
fun onPostChangeEffectWrapper(onPostChange: (String?) -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int): Any = OnPostChange(onPostChange)
