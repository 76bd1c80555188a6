/*
 * Shows a single header row with a title and an optional "see all" button, and inserts or removes
 * it with setVisible. The row starts hidden, so getItemCount is zero until setVisible(true) is
 * called. Each holder gets the click callback once, when it is created, and bind only copies the
 * fixed Data into the views.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemHeaderBinding

class HeaderAdapter(
    private val data: Data,
    @IdRes private val containerId: Int = android.R.id.title,
    private val onSeeAllClicked: () -> Unit = {},
) : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(data)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ).also {
            it.root.id = containerId
        }.let {
            ViewHolder(it, onSeeAllClicked)
        }
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    /**
     * Controls if the header is included in the list.
     * If [isVisible] returns true then on this adapter position this one is showing.
     */
    fun setVisible(visible: Boolean) {
        val wasVisible = this.visible
        this.visible = visible

        // Hidden to shown inserts the row and shown to shown rebinds it; shown to hidden removes
        // it.
        if (!wasVisible && visible) {
            notifyItemInserted(0)
        } else if (wasVisible && visible) {
            notifyItemChanged(0)
        } else if (wasVisible) {
            notifyItemRemoved(0)
        }
    }

    fun isVisible() = visible

    class ViewHolder(
        private val binding: ItemHeaderBinding,
        onSeeAllClicked: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder, so rebinding never stacks extra listeners.
            binding.seeAllButton.setOnClickListener { onSeeAllClicked() }
        }

        fun bind(data: Data) {
            binding.title.text = data.title
            // A null label is allowed and leaves the button with no text.
            binding.seeAllButton.text = data.seeAllLabel
            // The button is shown only when seeAll is true, so a label given without the flag
            // stays hidden.
            binding.seeAllButton.isVisible = data.seeAll
        }
    }

    data class Data(
        val title: CharSequence,
        val seeAllLabel: CharSequence? = null,
        val seeAll: Boolean = false,
    )

    // Starts false, so the adapter reports zero rows until it is shown.
    private var visible = false
}
