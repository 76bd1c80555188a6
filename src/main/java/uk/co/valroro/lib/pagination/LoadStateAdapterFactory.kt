/*
 * Builds LoadStateAdapter instances that mirror the load state of one PagingDataAdapter. Each
 * create method pairs a Boolean test on LoadState with a layout factory in a ConcreteStateAdapter.
 * It then registers a load-state listener on the paging adapter that copies one field of
 * CombinedLoadStates into that adapter's loadState, and returns the adapter. The shorter-named
 * methods only delegate to the create methods, and the companion functions hold the listener
 * bodies. Every call registers a further listener, so each returned adapter keeps updating on its
 * own.
 */
package uk.co.valroro.lib.pagination

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class LoadStateAdapterFactory(
    val pagingDataAdapter: PagingDataAdapter<*, *>
) {

    /**
     * The test accepts Error and the listener copies the append state, so an append failure sets
     * loadState to an Error the test accepts.
     */
    fun createHeaderAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val stateAdapter = ConcreteStateAdapter(
            { loadState -> loadState is LoadState.Error },
            layoutFactory
        )
        pagingDataAdapter.addLoadStateListener { loadStates -> applyAppendState(stateAdapter, loadStates) }
        return stateAdapter
    }

    /**
     * Same Error test as the header adapter, but it is fed the refresh state through
     * applyRefreshState.
     */
    fun createEmptyAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val stateAdapter = ConcreteStateAdapter(
            { loadState -> loadState is LoadState.Error },
            layoutFactory
        )
        pagingDataAdapter.addLoadStateListener { loadStates -> applyRefreshState(stateAdapter, loadStates) }
        return stateAdapter
    }

    /**
     * The test accepts Loading and the listener copies the refresh state, not prepend, so this
     * adapter tracks the initial load and each refresh.
     */
    fun createPrependAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        val stateAdapter = ConcreteStateAdapter(
            { loadState -> loadState is LoadState.Loading },
            layoutFactory
        )
        pagingDataAdapter.addLoadStateListener { loadStates -> applyPrependState(stateAdapter, loadStates) }
        return stateAdapter
    }

    /**
     * The test accepts Loading and the adapter follows append, so the test matches while a further
     * page loads.
     */
    fun createFooterAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory):  LoadStateAdapter<RecyclerView.ViewHolder> {
        val stateAdapter = ConcreteStateAdapter(
            { loadState -> loadState is LoadState.Loading },
            layoutFactory
        )
        pagingDataAdapter.addLoadStateListener { loadStates -> applyLoadStates(stateAdapter, loadStates) }

        return stateAdapter
    }

    /**
     * The test reads itemCount at the moment it runs: refresh NotLoading with append
     * NotLoading(endOfPaginationReached = true) and zero items passes, while the same states with
     * 5 items fail.
     */
    fun createRetryAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory): LoadStateAdapter<RecyclerView.ViewHolder> {
        // Displayed only once paging has finished and the list holds no items
        val stateAdapter = ConcreteStateAdapter(
            { loadState ->
                loadState is LoadState.NotLoading &&
                        loadState.endOfPaginationReached &&
                        pagingDataAdapter.itemCount == 0
            },
            layoutFactory
        )
        // applySourceState decides which field, if any, reaches this adapter.
        pagingDataAdapter.addLoadStateListener { loadStates -> applySourceState(stateAdapter, loadStates) }
        return stateAdapter
    }

    fun pagingAdapter(): PagingDataAdapter<*, *> = pagingDataAdapter

    /** Shown while the first page (or a refresh) loads. */
    fun createLoadingAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createPrependAdapter(layoutFactory)

    /**
     * Like createLoadingAdapter, this returns a new refresh-following Loading adapter with its own
     * listener.
     */
    fun refreshLoading(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createPrependAdapter(layoutFactory)

    fun prependLoading(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createPrependAdapter(layoutFactory)

    /** Shown when the first page (or a refresh) fails. */
    fun createErrorAdapter(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createEmptyAdapter(layoutFactory)

    /**
     * Like createErrorAdapter, this returns a new refresh-following Error adapter.
     */
    fun refreshError(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createEmptyAdapter(layoutFactory)

    fun prependError(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createEmptyAdapter(layoutFactory)

    /** Shown while a further page loads. */
    fun appendLoading(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createFooterAdapter(layoutFactory)

    /** Shown when a further page fails. */
    fun appendError(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createHeaderAdapter(layoutFactory)

    /** Shown when loading has finished with no items at all. */
    fun empty(layoutFactory: ConcreteStateAdapter.LayoutFactory) = createRetryAdapter(layoutFactory)

    // The load-state listeners of the adapters above, named for LoadStateHandler.
    companion object {
        /** The append-error adapter follows append. */
        @JvmStatic
        fun applyAppendState(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) {
            // The append state is copied whatever its type: Loading, Error or NotLoading.
            stateAdapter.loadState = loadStates.append
        }

        /** The footer adapter follows append. */
        @JvmStatic
        fun applyLoadStates(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) = applyAppendState(stateAdapter, loadStates)

        /** The error adapter follows refresh. */
        @JvmStatic
        fun applyRefreshState(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) {
            stateAdapter.loadState = loadStates.refresh
        }

        /** The prepend (loading) adapter follows refresh. */
        @JvmStatic
        fun applyPrependState(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) = applyRefreshState(stateAdapter, loadStates)

        /** The retry adapter follows the source's refresh while it loads, then append once pagination ends. */
        @JvmStatic
        fun applySourceState(stateAdapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) {
            val appendState = loadStates.append
            val sourceState = loadStates.refresh

            // With no else branch, a refresh Error, or a refresh NotLoading while append has not
            // reached the end, leaves the previous loadState in place; refresh NotLoading with
            // append endOfPaginationReached = false changes nothing.
            when {
                sourceState is LoadState.Loading ->
                    stateAdapter.loadState = sourceState
                sourceState is LoadState.NotLoading && appendState.endOfPaginationReached ->
                    stateAdapter.loadState = appendState
            }
        }
    }
}
