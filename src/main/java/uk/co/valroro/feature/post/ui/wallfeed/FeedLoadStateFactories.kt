/*
 * Builds the adapter chain for a paged feed by wrapping the paging adapter with buildOnTop and
 * assembling loading, retry, empty, footer and header adapters around it in one ConcatAdapter. The
 * application resolves the wall colour family, and the error mapper supplies the formatter that
 * turns load errors into friendly text for the shared layout factory. The caller passes the text
 * shown when the feed has no items.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.feature.post.databinding.ItemPostNoItemsBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.buildOnTop

class FeedLoadStateFactories @Inject constructor(
    private val application: Application,
    private val errorMapper: ErrorMapper
) {
    fun createConcatAdapter(
        pagingDataAdapter: PagingDataAdapter<*, *>,
        emptyText: String
    ): ConcatAdapter = pagingDataAdapter.buildOnTop {
        val layoutFactories = LayoutFactories()
        val wall = ColorFamily.Wall.getInstance(application)
        // One WRAP_CONTENT layout factory, themed with the wall colours and using toFriendlyFormat
        // for errors, is shared by the empty and header adapters.
        val footerLayoutFactory = layoutFactories.createLayoutFactory(
            pagingDataAdapter,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            wall,
            errorMapper::toFriendlyFormat
        )

        // ConcatAdapter shows its children in argument order, so this order fixes where each state
        // row sits relative to the paged items. The two PostLoadingMore instances are separate
        // objects.
        ConcatAdapter(
            createPrependAdapter(PostLoadingMore()),
            createRetryAdapter(emptyStateFactory(emptyText)),
            createEmptyAdapter(footerLayoutFactory),
            pagingDataAdapter,
            createFooterAdapter(PostLoadingMore()),
            createHeaderAdapter(footerLayoutFactory)
        )
    }

    private fun emptyStateFactory(emptyText: String) =
        object : ConcreteStateAdapter.LayoutFactory {
            override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
                val binding = ItemPostNoItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Replacing the inflated params with MATCH_PARENT in both directions makes the
                // no-items view fill the list instead of wrapping its text.
                binding.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                binding.noItemsText.text = emptyText
                return object : RecyclerView.ViewHolder(binding.root) {}
            }
        }
}
