/*
 * Shows either zero rows or one row of a fixed layout, switched by a selected flag. setSelected
 * submits a one-element list or an empty list, and ListAdapter's diffing inserts or removes the
 * row. No data is bound, so the row shows the inflated layout as it is.
 */
package uk.co.valroro.feature.event.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OneItemAdapter(@LayoutRes private val layoutRes: Int) :
    ListAdapter<String, OneItemAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {

        /**
         * Items are plain Strings compared by equality, so resubmitting the same single item
         * causes no change.
         */
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            return oldItem.equals(newItem)
        }

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean {
            return oldItem.equals(newItem)
        }
    }) {

    // Updated immediately by setSelected, even though the submitted list is applied asynchronously
    // by ListAdapter.
    private var selected: Boolean = false

    fun isSelected(): Boolean = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    // Nothing to bind; the row's content comes only from the layout.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

    // The value of the single item is never read; only the list size matters.
    fun setSelected(value: Boolean) {
        selected = value

        if (value) {
            submitList(listOf("?"))
        } else {
            submitList(listOf())
        }
    }

    class ViewHolder(root: View) : RecyclerView.ViewHolder(root)
}
