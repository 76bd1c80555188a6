/*
 * Shows a folder's header (title, description and optional cover image) as a RecyclerView list,
 * diffed by FolderItemCallback. Each bind first sets the views from the Folder, then applies the
 * adapter-wide titleHidden flag on top, so the flag can only hide the title and never shows it
 * against the folder's own setting. The cover is loaded with Glide only once its view has a size,
 * since the image version fetched is chosen from that width and height.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.folder.databinding.ItemHeaderFolderBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.image.drawableTransitionOptions

internal class FolderHeaderAdapter : ListAdapter<Folder, FolderHeaderAdapter.ViewHolder>(FolderItemCallback()) {

    /**
     * Changing it rebinds position 0, the header row; the itemCount check skips the notify when
     * the list is empty, as there is no row to update.
     */
    var titleHidden: Boolean = false
        set(value) {
            field = value
            if (itemCount > 0) notifyItemChanged(0)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHeaderFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let { folder ->
            holder.bind(folder)
        }
        // Runs after bind so that it overrides the title visibility bind sets; in the other order
        // bind would show the title again.
        holder.applyTitleHidden(titleHidden)
    }

    internal class ViewHolder(private val binding: ItemHeaderFolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(folder: Folder) = with(binding) {
            articleTitle.isVisible = !folder.hideFolderTitle
            articleTitle.text = folder.name
            description.text = folder.description
            description.isVisible = !folder.description.isNullOrBlank()
            setupCover(folder)
        }

        private fun setupCover(folder: Folder) {
            val coverImage = folder.cover
            binding.secondaryImage.isVisible = coverImage != null
            coverImage ?: return

            // The image version is picked by the view's size, so wait until it has been measured
            val coverView = binding.secondaryImage
            // A measured height of 0 means no layout pass has run yet, so doOnLayout holds the
            // load until the view has real dimensions.
            if (coverView.measuredHeight == 0) {
                coverView.doOnLayout { loadCover(coverImage, it) }
            } else {
                loadCover(coverImage, coverView)
            }
        }

        private fun loadCover(coverImage: Image, view: View) {
            coverImage
                .findVersionAtLeast(view.width.toFloat(), view.height.toFloat())
                ?.let { imgVersion ->
                    Glide.with(view.context)
                        .load(imgVersion.url)
                        .transition(drawableTransitionOptions())
                        .into(binding.secondaryImage)
                }
        }

        fun applyTitleHidden(hidden: Boolean) = with(binding) {
            if (hidden) {
                articleTitle.isGone = true
            }
        }
    }
}
