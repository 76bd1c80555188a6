/*
 * Hosts one folder cell in a RecyclerView row through a ComposeView. setFolder stores the UiFolder
 * and replaces the view's composition with the cell, wrapped in the wall color family; the
 * composition is disposed when the view leaves the window or is released from the recycled-view
 * pool. A tap on the cell passes the wrapped Folder to the onItemClick given to the constructor.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.folder.domain.Folder

internal class FolderViewHolder(
    rootView: ComposeView,
    private val onItemClick: (Folder) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    private val composeView: ComposeView = rootView
    private var currentFolder: UiFolder? = null

    init {
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun setFolder(element: UiFolder) {
        currentFolder = element
        // Each call replaces the previous content, so a rebound holder shows only the latest
        // folder.
        composeView.setContent {
            renderThemed(this, element)
        }
    }

    companion object {
        // Named for FolderViewHolderComposable (variant 0 and other) and ViewHolderThunk.
        @Composable
        @JvmStatic
        fun renderThemed(holder: FolderViewHolder, folder: UiFolder) {
            ProvideColorFamily(colorFamily = ColorFamilyDefaults.wallColorFamily) {
                renderCell(holder, folder)
            }
        }

        @JvmStatic
        fun invokeItemClick(holder: FolderViewHolder, folder: UiFolder) = holder.onItemClick(folder.folder)

        @Composable
        @JvmStatic
        fun renderCell(holder: FolderViewHolder, folder: UiFolder) {
            // clickable comes before padding, so for horizontal cells the 16dp padding lies inside
            // the tappable area.
            var cellModifier = Modifier.clickable {
                invokeItemClick(holder, folder)
            }
            if (folder.isHorizontal) {
                cellModifier = cellModifier.padding(16.dp)
            }
            FolderCell(
                modifier = cellModifier,
                element = folder
            )
        }
    }
}
