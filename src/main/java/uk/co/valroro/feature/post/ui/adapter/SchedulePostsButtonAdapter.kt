/*
 * Shows a single scheduled-posts button row when the placeholder is visible and no row otherwise,
 * by submitting a list of one item or of none. Each click on the button calls onClick.
 */
package uk.co.valroro.feature.post.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemScheduledPostsBtnBinding

/**
 * Strings compare by value in both areItemsTheSame and areContentsTheSame, so submitting another one-item list with the same
 * value changes nothing.
 */
class SchedulePostsButtonAdapter(private val onClick: () -> Unit) : ListAdapter<String, SchedulePostsButtonAdapter.ViewHolder>(object : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = (oldItem == newItem)
    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = (oldItem == newItem)
}) {

    // This flag is set at once, while submitList applies the diff asynchronously, so
    // isPlaceholderVisible can be true before itemCount reaches one.
    private var placeholderVisible = false
    val isPlaceholderVisible: Boolean get() = placeholderVisible

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The click listener is attached once per created holder rather than on each bind, since
         * the row shows nothing from its item.
         */
        ItemScheduledPostsBtnBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
            binding.scheduledPostsButton.setOnClickListener {
                onClick()
            }
            return ViewHolder(binding.root)
        }
    }

    fun setPlaceholderVisible(isVisible: Boolean) {
        placeholderVisible = isVisible
        if (isVisible) {
            // Only the list's size matters here, because onBindViewHolder never reads the item
            // value.
            submitList(listOf("?"))
        } else {
            submitList(emptyList())
        }
    }

    // Nothing to bind, since the row's view does not depend on its item.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = Unit

}
