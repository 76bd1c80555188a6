/*
 * Shows paged folder entities in a RecyclerView, and each row is hosted in a new ComposeView. The
 * item's class picks the view type, the view type picks the holder, and binding casts the holder
 * to match, so these three methods must agree. Folder clicks go straight to their callback, while
 * asset clicks also pass this adapter along. Diffing treats two rows as the same item when their
 * wrapped domain objects are equal.
 */
package uk.co.valroro.feature.folder.ui.main

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.lib.pagination.PagingDataDispatchers

internal class UiFolderEntityAdapter(
    private val onFolderClick: (Folder) -> Unit,
    private val onAssetClick: (Asset, PagingDataAdapter<UiFolderEntity, *>) -> Unit,
) : PagingDataAdapter<UiFolderEntity, RecyclerView.ViewHolder>(
    DiffCallback(),
    PagingDataDispatchers.computationDispatcher,
    PagingDataDispatchers.ioDispatcher,
) {

    /**
     * A null placeholder from getItem also reaches the else branch and throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is UiAsset -> R.id.view_type_asset
            is UiFolder -> R.id.view_type_folder
            else -> throw IllegalArgumentException("Unknown item type")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is UiAsset -> (holder as AssetViewHolder).bind(item)
            is UiFolder -> (holder as FolderViewHolder).setFolder(item)
            else -> Unit
        }
    }

    /**
     * Any view type other than the folder type gets an asset holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val composeView = ComposeView(parent.context)
        return when (viewType) {
            R.id.view_type_folder -> FolderViewHolder(composeView, onFolderClick)
            else -> AssetViewHolder(composeView, ::handleAssetClick)
        }
    }

    private fun handleAssetClick(asset: Asset) {
        onAssetClick(asset, this)
    }

    private class DiffCallback : DiffUtil.ItemCallback<UiFolderEntity>() {

        override fun areContentsTheSame(oldItem: UiFolderEntity, newItem: UiFolderEntity): Boolean =
            oldItem.equals(newItem)

        /**
         * Rows of different kinds are never the same item, and the view type is ignored here. By
         * contrast, areContentsTheSame uses full equality, and for the data class UiAsset that
         * includes the view type.
         */
        override fun areItemsTheSame(oldItem: UiFolderEntity, newItem: UiFolderEntity): Boolean =
            if (oldItem is UiAsset && newItem is UiAsset) {
                oldItem.asset == newItem.asset
            } else if (oldItem is UiFolder && newItem is UiFolder) {
                oldItem.folder == newItem.folder
            } else {
                false
            }
    }
}
