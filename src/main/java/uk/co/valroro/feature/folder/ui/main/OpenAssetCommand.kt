/*
 * Pairs an opened asset with the paged item list it was shown in, and marks the pair stable for
 * Compose.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.feature.folder.domain.Asset

@Stable
class OpenAssetCommand(
    val asset: Asset,
    val items: LazyPagingItems<UiFolderEntity>,
)
