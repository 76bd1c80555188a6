/*
 * Helpers that tell from Paging's combined load states whether any page load is running.
 */
package uk.co.valroro.feature.post.ui.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object CombinedLoadStatesExt {

    /**
     * True while the prepend, append or refresh load is in the Loading state.
     */
    fun CombinedLoadStates.isAnyLoading(): Boolean = prepend is LoadState.Loading || append is LoadState.Loading || refresh is LoadState.Loading

    /**
     * The JVM name keeps this from clashing with the extension, which compiles to the same
     * signature.
     */
    @JvmName("isAnyLoadingOf")
    fun isAnyLoading(states: CombinedLoadStates): Boolean = states.isAnyLoading()

    fun isLoading(states: CombinedLoadStates): Boolean = states.isAnyLoading()

    /** True while the first page (or a reload) is loading. */
    fun isRefreshing(states: CombinedLoadStates): Boolean = states.refresh is LoadState.Loading
}
