package uk.co.valroro.lib.pagination

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A LoadStateAdapter that shows one row, made by [layoutFactory], while [displayPredicate] accepts
 * the current load state.
 */
class ConcreteStateAdapter(
    private val displayPredicate: (LoadState) -> Boolean,
    private val layoutFactory: LayoutFactory
) : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * Makes and binds the row. Implement either [create] or [onCreateViewHolder]; each defaults
     * to the other.
     */
    interface LayoutFactory {
        fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
            onCreateViewHolder(parent, loadState)

        fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
            create(parent, loadState)

        fun bind(holder: RecyclerView.ViewHolder, state: LoadState) {}
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = displayPredicate(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        layoutFactory.create(parent, loadState)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        layoutFactory.bind(holder, loadState)
    }
}

/** A holder with nothing to bind. */
class NoOpViewHolder(view: View) : RecyclerView.ViewHolder(view)

/**
 * Hands a LoadStateAdapterFactory for this paging adapter to [build], which puts the state adapters
 * around it (e.g. in a ConcatAdapter).
 */
fun <R> androidx.paging.PagingDataAdapter<*, *>.buildOnTop(build: LoadStateAdapterFactory.() -> R): R =
    LoadStateAdapterFactory(this).build()
