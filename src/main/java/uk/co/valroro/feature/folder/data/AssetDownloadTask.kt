/*
 * Pairs an asset with flags for an active and a finished download.
 */
package uk.co.valroro.feature.folder.data

import uk.co.valroro.feature.folder.domain.Asset

data class AssetDownloadTask(
    val asset: Asset,
    val isDownloading: Boolean,
    val isDownloaded: Boolean
)
