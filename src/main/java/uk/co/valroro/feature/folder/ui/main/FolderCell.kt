/*
 * Draws one folder as a cell with rounded corners. It picks a wide image cell or a tall vertical
 * cell from element.isHorizontal. Both layouts get the same placeholder thumbnail and the folder's
 * name, image and subscription plan icon URL. The remote image is shown only for premium folders.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.feature.folder.ui.compose.drawPlaceholderIcon
import uk.co.valroro.feature.folder.ui.compose.imageCell
import uk.co.valroro.feature.folder.ui.compose.VerticalCell

@Composable
fun FolderCell(
    modifier: Modifier = Modifier,
    element: UiFolder,
) {
    val folder = element.folder
    // The clip comes before the caller's modifier, so anything the caller's modifiers draw is cut
    // to the rounded shape as well.
    val cellModifier = Modifier
        .clip(RoundedCornerShape(RadiusTokens.mediumRadius))
        .then(modifier)
    // The placeholder icon takes half the cell's height in the wide layout and a quarter in the
    // tall one.
    val assetHeightRatio = if (element.isHorizontal) 0.5f else 0.25f

    // Folders that carry a link URL show the link icon, and all others show the folder icon.
    val thumbnail: @Composable BoxWithConstraintsScope.() -> Unit = {
        drawPlaceholderIcon(
            placeholderIcon = if (folder.hasLinkUrl) Icons.linkIcon else Icons.folderIcon,
            sizeFraction = assetHeightRatio,
        )
    }

    if (element.isHorizontal) {
        imageCell(
            modifier = cellModifier,
            placeholderIcon = thumbnail,
            image = folder.image,
            showRemoteImage = folder.isPremium,
            imageUrl = folder.subscriptionPlanIconUrl,
            title = folder.name,
        )
    } else {
        VerticalCell(
            modifier = cellModifier,
            placeholderIcon = thumbnail,
            imageUrl = folder.subscriptionPlanIconUrl,
            showRemoteImage = folder.isPremium,
            name = folder.name,
            image = folder.image,
        )
    }
}
