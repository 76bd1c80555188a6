package uk.co.valroro.feature.attachment.ui

import androidx.core.view.isVisible
import uk.co.valroro.feature.attachment.databinding.ListItemFileBinding
import uk.co.valroro.feature.attachment.ui.AttachmentCardStyles.applyStyle

/**
 * A document being attached: its name and type, the upload progress while it uploads, and a remove
 * button. Tapping the card asks for another attachment (when onAddClick is given).
 */
class FileViewHolder(
    private val binding: ListItemFileBinding,
    private val onAddClick: (() -> Unit)?,
    private val onRemove: (AttachmentPreviewItem) -> Unit,
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    override fun bind(item: AttachmentPreviewItem) {
        val context = binding.root.context
        binding.fileCard.applyStyle()
        binding.fileCard.setOnClickListener { onAddClick?.invoke() }
        binding.fileRemove.setOnClickListener { onRemove(item) }

        val file = item as? AttachmentPreviewItem.File
        binding.fileName.text = file?.getDisplayName(context) ?: file?.getItemUri()
        binding.fileType.text = LocalizeMimeType.localize(file?.getMimeType(context), context)

        val status = file?.getItemStatus()
        binding.fileProgress.isVisible = status?.isUploading == true
        binding.fileProgress.progress = status?.progress?.toInt() ?: 0
    }
}
