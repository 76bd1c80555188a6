/*
 * Builds the loading row that a ConcreteStateAdapter shows: count shimmer views side by side in a
 * horizontal LinearLayout, wrapped in a HorizontalScrollView. The LoadState passed in is ignored,
 * so every state gets the same layout. The caller's createShimmerView supplies each view, and the
 * row only sets its end margin.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.pagination.ConcreteStateAdapter

class ShimmerAdapter(
    private val count: Int,
    private val createShimmerView: (Context) -> View
) : ConcreteStateAdapter.LayoutFactory {
    /**
     * Adds count shimmer views in a row with a 16dp gap between them. With count 3 the end margins
     * are 16, 16, 0 in either direction.
     */
    private fun addShimmerViews(layout: LinearLayout) {
        // When count is 0, no views are added and the row is empty.
        repeat(count) { index ->
            val shimmerView = createShimmerView(layout.context)
            // Density converts the dp gap into pixels for this context's screen.
            val density = Density(layout.context)
            (shimmerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = density.run {
                    val marginDp = if (index == count - 1) 0 else 16
                    marginDp.dp.roundToPx()
                }
            }.also {
                // The cast above needs createShimmerView to return a view whose layoutParams are
                // already MarginLayoutParams; otherwise it throws. The edited params are then
                // written back before the view is added.
                shimmerView.layoutParams = it
                layout.addView(shimmerView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): RecyclerView.ViewHolder {
        return LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addShimmerViews(this)
        }.let {
            // The row goes inside a scroll view so that shimmer views wider than the screen can be
            // scrolled, and that view becomes a plain anonymous ViewHolder.
            HorizontalScrollView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // With clipToPadding off, content can draw into the padding, and fillViewport
                // stretches a narrow row to the full viewport width.
                clipToPadding = false
                isFillViewport = true
                isHorizontalScrollBarEnabled = false
                addView(it)
            }
        }.let { object : RecyclerView.ViewHolder(it) {} }
    }
}
