/*
 * Shows a list of plain strings as drawer rows, reusing the navigation row layout, and reports the
 * tapped string to the callback given at construction. Each row shows its string in secondText and
 * always hides the card. ListAdapter diffs submitted lists by string equality, so a changed string
 * counts as one removal plus one insertion.
 */
package uk.co.valroro.feature.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.databinding.NavigationDrawerListElementBinding

class MenuFooterAdapter(
    private val onItemClick: (String) -> Unit,
) : ListAdapter<String, MenuFooterAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(
        private val binding: NavigationDrawerListElementBinding,
        private val onClick: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the string from the last bind so that the single click listener set in init
         * reports the row's current item; before any bind, a click does nothing.
         */
        private var currentElement: String? = null

        init {
            itemView.setOnClickListener {
                currentElement?.let { item -> onClick(item) }
            }
        }

        fun bind(item: String) {
            currentElement = item
            binding.apply {
                secondText.text = item
                secondText.visibility = View.VISIBLE
                card.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding's inflate does not attach to parent: the RecyclerView adds the row itself.
        val binding = NavigationDrawerListElementBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return ViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }
}
