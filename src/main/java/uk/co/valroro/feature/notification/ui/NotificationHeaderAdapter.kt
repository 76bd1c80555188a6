/*
 * Shows an optional header row with "not now" and "turn on" buttons, modelled as a list of zero or
 * one placeholder strings. The two click callbacks are given to the adapter at construction and
 * passed to every view holder, which wires them up once when it is created. Binding does nothing
 * because the row has no per-item data.
 */
package uk.co.valroro.feature.notification.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.notification.R

class NotificationHeaderAdapter(
  private val notNowAction: () -> Unit,
  private val turnOnAction: () -> Unit
) : ListAdapter<String, NotificationHeaderAdapter.ViewHolder>(
  object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }
  }
) {
  private var headerVisible = false

  class ViewHolder(
    private val root: View,
    private val notNowAction: () -> Unit,
    private val turnOnAction: () -> Unit
  ) : RecyclerView.ViewHolder(root) {
    /**
     * requireViewById throws if list_item_header has no view with this id.
     */
    private val notNowButton: View by lazy { findNotNowButton(this) }
    private val turnOnButton: View by lazy { findTurnOnButton(this) }

    /**
     * Reading the lazy properties here resolves both views at once. A missing id therefore fails
     * when the holder is created, and each listener is set only once per holder instead of on
     * every bind.
     */
    init {
      notNowButton.setOnClickListener { notNowAction() }
      turnOnButton.setOnClickListener { turnOnAction() }
    }

    companion object {
      @JvmStatic
      fun findNotNowButton(holder: ViewHolder): View = ViewCompat.requireViewById(holder.root, R.id.notNowButton)

      @JvmStatic
      fun findTurnOnButton(holder: ViewHolder): View = ViewCompat.requireViewById(holder.root, R.id.turnOnButton)
    }
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_header, parent, false)
    return ViewHolder(view, notNowAction, turnOnAction)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

  // Visible submits one item and hidden submits an empty list; headerVisible reflects the request
  // even while the diff is still pending.
  fun setHeaderVisible(visible: Boolean) {
    headerVisible = visible
    if (visible) submitList(listOf("?")) else submitList(emptyList())
  }

  fun getHeaderVisible(): Boolean {
    return headerVisible
  }
}
