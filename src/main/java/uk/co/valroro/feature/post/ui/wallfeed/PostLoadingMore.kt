/*
 * Supplies the footer row that the paging adapter shows while more posts load, built from a
 * shimmer post placeholder.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ShimmerItemPostBinding
import uk.co.valroro.lib.pagination.ConcreteStateAdapter

internal class PostLoadingMore :
    ConcreteStateAdapter.LayoutFactory {

    /**
     * The loadState argument is ignored, so the same placeholder is returned for whatever state
     * the adapter passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val loadingMore = ShimmerItemPostBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Replaces the layout params inflated against the parent with plain full-width,
            // content-height ones.
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }.root
        return object : RecyclerView.ViewHolder(loadingMore) {}
    }
}
