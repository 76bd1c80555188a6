/*
 * Wraps a domain asset with its parent folder's view type for list display. The image property
 * gives the asset's image for image, video and article assets, and null for any other kind.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Stable
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.image.domain.Image

@Stable
internal data class UiAsset(
    val asset: Asset,
    override val viewType: Folder.ViewType
) : UiFolderEntity(viewType) {

    val image: Image?
        get() = when (asset) {
            is Asset.Image -> asset.image
            is Asset.Video -> asset.image
            is Asset.Article -> asset.image
            else -> null
        }
}
