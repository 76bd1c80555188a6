/*
 * Shows a single sort button whose label follows the chosen sort, or no button when no sort is
 * chosen. setSelectedSort stores the choice and submits a list of zero or one items.
 * onBindViewHolder then reads selectedSort, not the bound item, to pick the label. A tap on the
 * button calls onClick with no argument, so the caller decides the next sort.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemHottestLatestBtnBinding
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.lib.resources.R

class HottestLatestButtonAdapter(private val onClick: () -> Unit) : ListAdapter<SortType, HottestLatestButtonAdapter.ViewHolder>(object :
    DiffUtil.ItemCallback<SortType>() {

    override fun areItemsTheSame(oldItem: SortType, newItem: SortType): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: SortType, newItem: SortType): Boolean = oldItem.value == newItem.value
}) {

    class ViewHolder(val binding: ItemHottestLatestBtnBinding) : RecyclerView.ViewHolder(binding.root)

    // Changed only through setSelectedSort, so the label and the submitted list stay in step.
    var selectedSort: SortType? = null
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HottestLatestButtonAdapter.ViewHolder {
        val binding = ItemHottestLatestBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // Set once per created holder rather than on each bind, because the click needs no
            // data from the row's position.
            sortButton.setOnClickListener { onClick() }
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HottestLatestButtonAdapter.ViewHolder, position: Int) {
        with(holder.binding) {
            sortButton.setText(
                when (selectedSort) {
                    // Only HOTTEST gets the hottest label; every other sort, and null, fall
                    // through to the latest label.
                    SortType.HOTTEST -> R.string.sort_hottest
                    else -> R.string.sort_latest
                }
            )
        }
    }

    // It stores the value before submitting, so any rebind reads the new sort. For example, null
    // empties the list, while HOTTEST submits [HOTTEST], which gives one row labelled hottest.
    fun setSelectedSort(sort: SortType?) {
        selectedSort = sort
        if (sort == null) {
            submitList(emptyList())
        } else {
            submitList(listOf(sort))
        }
    }
}
