/*
 * Shows at most one static row from the comments-disabled layout, which a caller switches on or
 * off through setPlaceholderShown. The backing list holds a single placeholder string while the
 * row is shown and is empty while it is hidden, so ListAdapter diffs each switch into one insert
 * or one remove.
 */
package uk.co.valroro.feature.post.ui.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ListItemCommentsDisabledBinding

class CommentsDisabledAdapter : ListAdapter<String, CommentsDisabledAdapter.Holder>(
    object : DiffUtil.ItemCallback<String>() {
        /**
         * Strings compare by value, so submitting the same one-item list again produces no change
         * and no rebind.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
) {

    class Holder(root: View) : RecyclerView.ViewHolder(root)

    var isPlaceholderShown = false
        private set

    fun setPlaceholderShown(value: Boolean) {
        isPlaceholderShown = value
        // The list is replaced rather than appended to, so calling with true twice still leaves
        // exactly one row.
        if (value) {
            submitList(listOf("?"))
        } else {
            submitList(emptyList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(ListItemCommentsDisabledBinding.inflate(inflater, parent, false).root)
    }

    // Nothing is bound because the row has no per-item data, and the inflated layout is shown as
    // it is.
    override fun onBindViewHolder(holder: Holder, position: Int) {
    }

}
