/*
 * Builds list rows as WallWidget views wrapped in WallViewHolder, applying the caller's
 * configuration to each new widget. All widgets from one adapter share one RecycledViewPool for
 * their image views, so image views can move between rows.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

open class PostListDataAdapter(private val configureWallWidget: WallWidget.() -> Unit) :
    LifecycleAwareListAdapter<WallItem, BasicEndlessVMWrapViewHolder>(WallItem.DiffUtilCallback) {
    /**
     * Created once per adapter instance, so the pool is not shared with other adapters.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BasicEndlessVMWrapViewHolder {
        val view = WallWidget(parent.context).apply {
            // The configuration runs before the pool is assigned, so any pool it sets is
            // overwritten by the shared one.
            configureWallWidget(this)
            imageViewPool = recycledViewPool
        }
        return WallViewHolder(view)
    }
}
