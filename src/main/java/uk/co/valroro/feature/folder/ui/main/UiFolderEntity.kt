package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Folder

/**
 * One cell of a folder's content list: a nested folder (UiFolder) or an asset (UiAsset), drawn
 * as the containing folder's view type asks.
 */
@Stable
sealed class UiFolderEntity(open val viewType: Folder.ViewType) {
    /** List view types draw a row (image, then title); folder and gallery grids draw a card. */
    val isHorizontal: Boolean
        get() = viewType != Folder.ViewType.FOLDER && viewType != Folder.ViewType.GALLERY
}

@Stable
data class UiFolder(
    val folder: Folder,
    override val viewType: Folder.ViewType
) : UiFolderEntity(viewType)
