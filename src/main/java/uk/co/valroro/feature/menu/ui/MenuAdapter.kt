/*
 * Shows a list of Navigation entries as drawer rows and reports the tapped entry to the callback
 * given at construction. ListAdapter diffs each submitted list with DiffCallback,
 * onCreateViewHolder inflates a row and hands the callback to a new ViewHolder, and
 * onBindViewHolder passes the item at a position to bind, which stores it for the click listener.
 */
package uk.co.valroro.feature.menu.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.databinding.NavigationDrawerListElementBinding
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation

class MenuAdapter(
    private val onItemClick: (Navigation) -> Unit,
) : ListAdapter<Navigation, MenuAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(
        private val binding: NavigationDrawerListElementBinding,
        private val onClick: (Navigation) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by bind so a recycled row reports the item it now shows; it is null until the first
         * bind, and a click then does nothing.
         */
        private var currentElement: Navigation? = null

        init {
            itemView.setOnClickListener {
                currentElement?.let { item -> onClick(item) }
            }
        }

        fun bind(item: Navigation) {
            currentElement = item
            binding.apply {
                secondText.text = item.displayName
                secondText.visibility = View.VISIBLE
                // The card is hidden when iconUrl is null, empty or whitespace, and shown
                // otherwise.
                card.visibility =
                    if (item.iconUrl.isNullOrBlank()) View.GONE else View.VISIBLE
                firstText.text = item.iconUrl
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

    object DiffCallback : DiffUtil.ItemCallback<Navigation>() {
        override fun areItemsTheSame(oldItem: Navigation, newItem: Navigation): Boolean =
            oldItem == newItem

        /**
         * Called only for pairs that areItemsTheSame matched, and only displayName is compared;
         * false makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: Navigation, newItem: Navigation): Boolean =
            oldItem.displayName == newItem.displayName
    }
}
