/*
 * Reuses the post paging adapter and passes the widget setup callback straight through to it.
 * After the parent creates each item holder, it turns on whole-paragraph display for wall rows on
 * the details screen.
 */
package uk.co.valroro.feature.post.ui.details

import android.view.ViewGroup
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.wallfeed.WallViewHolder
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

class PostDetailsFragmentPagingAdapter(
  configureWallWidget: (WallWidget) -> Unit

) : PostPagingDataAdapter(configureWallWidget) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        val holder: BasicEndlessVMWrapViewHolder = super.createItemViewHolder(parent, viewType)
        // Holders of any other type are returned unchanged.
        if (holder is WallViewHolder) {
            holder.widget.showWholeParagraph = true
        }
        return holder
    }

}
