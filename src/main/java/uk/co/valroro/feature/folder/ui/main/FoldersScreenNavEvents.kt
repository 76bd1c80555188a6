/*
 * Groups the folder screen's navigation callbacks; any one left out does nothing, the folder and
 * asset defaults calling the empty companion functions.
 */
package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Folder

class FoldersScreenNavEvents(
    val onBack: () -> Unit = { },
    val onSearchClick: () -> Unit = { },
    val onFolderClick: (Folder) -> Unit = { defaultFolderClick(it) },
    val onAssetClick: (OpenAssetCommand) -> Unit = { defaultAssetClick(it) },
) {
    companion object {
        @JvmStatic
        fun defaultFolderClick(folder: Folder) {}

        @JvmStatic
        fun defaultAssetClick(command: OpenAssetCommand) {}
    }
}
