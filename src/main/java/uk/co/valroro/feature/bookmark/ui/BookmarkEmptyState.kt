/*
 * Supplies the placeholder row that a paging state adapter shows for a given load state. create
 * inflates the empty-bookmarks layout into a holder that has no binding logic of its own, and bind
 * adds nothing to the interface's default.
 */
package uk.co.valroro.feature.bookmark.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.bookmark.databinding.EmptyBookmarksPlaceholderBinding
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.NoOpViewHolder

internal class BookmarkEmptyState : ConcreteStateAdapter.LayoutFactory {

    override fun create(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        val view = EmptyBookmarksPlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoOpViewHolder(view.root)
    }

    override fun bind(holder: RecyclerView.ViewHolder, state: LoadState) {
        super.bind(holder, state)
    }
}
