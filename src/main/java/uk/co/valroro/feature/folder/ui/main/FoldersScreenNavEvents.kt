package uk.co.valroro.feature.folder.ui.main

import uk.co.valroro.feature.folder.domain.Folder

class FoldersScreenNavEvents(
    val onBack: () -> Unit = { },
    val onSearchClick: () -> Unit = { },
    val onFolderClick: (Folder) -> Unit = { },
    val onAssetClick: (OpenAssetCommand) -> Unit = { },
)
