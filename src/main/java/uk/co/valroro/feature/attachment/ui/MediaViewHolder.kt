/*
 * Binds one image, video or gif preview into a ListItemAttachmentBinding for the attachment
 * preview adapter. It picks the image source by item kind and tints the progress bar from the
 * caller's color family.
 */
package uk.co.valroro.feature.attachment.ui

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import uk.co.valroro.feature.attachment.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.attachment.ui.AttachmentCardStyles.applyStyle
import uk.co.valroro.feature.theme.ColorFamily

/**
 * An image, video or gif being attached: its preview, the upload progress while it uploads, and a
 * remove button. Tapping the card asks for another attachment (when onAddClick is given).
 */
class MediaViewHolder(
    private val binding: ListItemAttachmentBinding,
    private val colorFamily: (Context) -> ColorFamily,
    private val onAddClick: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit,
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    /**
     * Every view property and listener is set again on each call, since a recycled holder still
     * carries the last item's state.
     */
    override fun bind(item: AttachmentPreviewItem) {
        val context = binding.root.context
        binding.attachmentCard.applyStyle()
        binding.attachmentCard.setOnClickListener { onAddClick?.invoke() }
        binding.attachmentRemove.setOnClickListener { onRemove(item) }
        binding.attachmentPlay.isVisible = item is AttachmentPreviewItem.Video

        // Uploadable items load their local uri and gifs load their url; any other kind passes
        // null to Glide.
        val source = when (item) {
            is AttachmentPreviewItem.Uploadable -> item.getItemUri()
            is AttachmentPreviewItem.Gif -> item.url
            else -> null
        }
        Glide.with(binding.attachmentImage).load(source).into(binding.attachmentImage)

        // Only uploadable items have a status. Progress shows only while uploading, a null
        // progress draws as 0, and toInt drops any fraction.
        val status = (item as? AttachmentPreviewItem.Uploadable)?.getItemStatus()
        binding.attachmentProgress.isVisible = status?.isUploading == true
        binding.attachmentProgress.progress = status?.progress?.toInt() ?: 0
        binding.attachmentProgress.progressTintList = ColorStateList.valueOf(colorFamily(context).tintColor)
    }
}
