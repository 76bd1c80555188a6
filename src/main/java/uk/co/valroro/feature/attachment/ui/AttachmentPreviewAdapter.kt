/*
 * Shows attachment previews in a RecyclerView with two row kinds: File items use a file row, and
 * every other item uses a media row. getItemViewType sorts each item into one of the two view-type
 * codes, onCreateViewHolder turns that code into the matching holder, and onBindViewHolder hands
 * the item to that holder's bind. Both holders get the add and remove callbacks, while only media
 * holders get the color-family lookup.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.attachment.databinding.ListItemFileBinding
import uk.co.valroro.feature.theme.ColorFamily

/**
 * RecyclerView adapter that displays a list of attachment items.
 */
class AttachmentPreviewAdapter(
    private val onAddClick: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit,
    private val colorFamily: (Context) -> ColorFamily = { ColorFamily.Post.fromContext(it) },
) : ListAdapter<AttachmentPreviewItem, AttachmentPreviewAdapter.ViewHolder>(AttachmentPreviewItem.ItemCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any code other than the two constants throws, so a new item kind needs both a constant
        // and a branch here.
        return when (viewType) {
            VIEW_TYPE_MEDIA -> {
                MediaViewHolder(
                    ListItemAttachmentBinding.inflate(inflater, parent, false),
                    colorFamily,
                    onAddClick,
                    onRemove
                )
            }
            VIEW_TYPE_FILE -> {
                FileViewHolder(
                    ListItemFileBinding.inflate(inflater, parent, false),
                    onAddClick,
                    onRemove,
                )
            }
            else -> throw UnsupportedOperationException("we don't support item of type=$viewType")
        }
    }

    // Any item that is not a File falls through to the media row.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is AttachmentPreviewItem.File -> VIEW_TYPE_FILE
            else -> VIEW_TYPE_MEDIA
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // Each subclass binds the item to its own layout.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: AttachmentPreviewItem)
    }

    // Only whether these two values differ matters, since RecyclerView uses them to tell row kinds
    // apart.
    private companion object {
        const val VIEW_TYPE_MEDIA = 0
        const val VIEW_TYPE_FILE = 1
    }
}
