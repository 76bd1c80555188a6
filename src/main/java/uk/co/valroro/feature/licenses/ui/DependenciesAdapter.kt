/*
 * Lists Dependency items in a RecyclerView and passes taps to onLicenseClicked. ListAdapter diffs
 * each submitted list, matching rows by id and rebinding a row when its item is no longer equal to
 * the old one. Every ViewHolder keeps the item it last bound, and its click listener, set once at
 * creation, reports that item.
 */
package uk.co.valroro.feature.licenses.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.licenses.databinding.ListLicenseItemBinding
import uk.co.valroro.feature.licenses.domain.Dependency

class DependenciesAdapter(
    private val onLicenseClicked: (Dependency) -> Unit
) : ListAdapter<Dependency, DependenciesAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<Dependency>() {

        override fun areContentsTheSame(oldItem: Dependency, newItem: Dependency) =
            oldItem == newItem

        /**
         * An item with the same id but changed fields counts as the same row with new content.
         */
        override fun areItemsTheSame(oldItem: Dependency, newItem: Dependency) =
            oldItem.id == newItem.id
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ListLicenseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onLicenseClicked
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let(holder::bind)
    }

    class ViewHolder(
        private val binding: ListLicenseItemBinding,
        private val onLicenseClicked: (Dependency) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This stays null until the first bind, so a tap before then does nothing.
         */
        private var dependency: Dependency? = null

        init {
            // The listener reads dependency at click time, so a recycled holder reports its newly
            // bound item.
            binding.licenseItem.setOnClickListener { handleClick(it) }
        }

        fun bind(item: Dependency) {
            dependency = item
            with(binding) {
                licenseTitle.text = item.title
                licenseSubtitle.text = item.subtitle
                licenseDescription.text = item.description
            }
        }

        private fun handleClick(view: View) {
            dependency?.let(onLicenseClicked)
        }
    }
}
