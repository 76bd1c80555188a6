package uk.co.valroro.feature.post.ui.common

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object CombinedLoadStatesExt {

    /**
     * True while any of refresh, prepend or append is currently loading.
     */
    fun CombinedLoadStates.isAnyLoading(): Boolean = prepend is LoadState.Loading || append is LoadState.Loading || refresh is LoadState.Loading
}
