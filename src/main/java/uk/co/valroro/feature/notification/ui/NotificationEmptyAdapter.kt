/*
 * Shows either one static "no notifications" row or nothing, by submitting a list of zero or one
 * placeholder strings to a ListAdapter. The row carries no data, so binding does nothing. A flag
 * keeps the last requested state for callers to read back.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.notification.R

class NotificationEmptyAdapter : ListAdapter<String, NotificationEmptyAdapter.ViewHolder>(
  object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }
  }
) {
  // Records the request right away, while ListAdapter diffs on a background thread, so this flag
  // can change before the list on screen does.
  private var placeholderShown = false
  class ViewHolder(private val root: View) : RecyclerView.ViewHolder(root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_no_notifications, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
  }

  fun setPlaceholderShown(shown: Boolean) {
    placeholderShown = shown
    if (shown) {
      // The list always holds the same single string, so repeated true calls diff as unchanged and
      // do nothing.
      submitList(listOf("?"))
    } else {
      submitList(emptyList())
    }
  }

  fun getPlaceholderShown(): Boolean {
    return placeholderShown
  }
}
