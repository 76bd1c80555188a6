/*
 * Shows paged items as one horizontally scrolling row inside a vertical list: the adapter reports
 * zero rows until paging data is set and one row after that. Its single row is a nested horizontal
 * RecyclerView whose adapter comes from decorateAdapter. Binding that row passes the stored
 * PagingData to the paging adapter under the given lifecycle. setPagingData must be the only path
 * that changes the stored data, because it sends the row notifications that cause a rebind.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.lib.recyclerview.dividerItemDecoration

class CarouselAdapter<T : Any>(
    @IdRes private val containerId: Int,
    private val lifecycle: Lifecycle,
    private val adapter: PagingDataAdapter<T, *>,
    private val decorateAdapter: () -> RecyclerView.Adapter<*>,
) : RecyclerView.Adapter<CarouselAdapter.ViewHolder>() {

    private var pagingData: PagingData<T>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bind submits the stored data again, so the notifyItemChanged sent by setPagingData
        // is what delivers new data; with no data stored, a bind does nothing.
        pagingData?.let { adapter.submitData(lifecycle, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // With the padding set below, clipping off lets items scroll into the 16dp start
                // gap instead of being cut off at it.
                clipToPadding = false
                setPadding(with(Density(parent.context)) { 16.dp.roundToPx() }, 0, 0, 0)

                addItemDecoration(dividerItemDecoration(parent.context, 0) { withSize(16) })
                layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)

                adapter = decorateAdapter()
                // Giving the nested list a fixed id lets the platform's view state saving key its
                // saved state to this view.
                id = containerId
            },
        )
    }

    override fun getItemCount(): Int {
        // The row exists only while data is stored; there is never more than one row, so every
        // notification uses position 0.
        return if (pagingData == null) 0 else 1
    }

    fun setPagingData(value: PagingData<T>?) {
        when {
            // Null to set inserts the row and set to set rebinds it; set to null removes it.
            pagingData == null && value != null -> notifyItemInserted(0)
            pagingData != null && value != null -> notifyItemChanged(0)
            pagingData != null && value == null -> notifyItemRemoved(0)
        }
        // If the value goes from null to null, no notification is sent and only the field is
        // written.
        pagingData = value
    }

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
