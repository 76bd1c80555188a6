/*
 * Renders one asset as a rounded thumbnail cell, in a horizontal layout (image with a trailing
 * type icon and label) or a vertical one, chosen by the element's isHorizontal flag. AssetCell
 * passes ThumbnailImage as the placeholder, and for vertical videos also as an overlay, so the
 * type icon is drawn at a fraction of the cell's constraints. The icon and the label come from
 * exhaustive when blocks over the Asset subtypes, so a new subtype needs a branch in each. Track
 * and Video labels also show the duration, formatted by DateUtils.formatElapsedTime.
 */
package uk.co.valroro.feature.folder.ui.main

import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.backgroundColor as BackgroundColor
import uk.co.valroro.compose.runtime.textColor as TextColor
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.ui.compose.drawPlaceholderIcon
import uk.co.valroro.feature.folder.ui.compose.iconTextCell
import uk.co.valroro.feature.folder.ui.compose.imageCell
import uk.co.valroro.feature.folder.ui.compose.VerticalCell
import uk.co.valroro.lib.resources.R

@Composable
internal fun AssetCell(modifier: Modifier = Modifier, element: UiAsset) {
    val asset = element.asset
    val assetTypeIcon = asset.assetTypeIcon
    // The clip comes before the caller's modifier, so the rounded corners wrap whatever the caller
    // adds. The same modifier also reaches ThumbnailImage, so the vertical video overlay image
    // carries the caller's modifiers as well.
    val thumbnailModifier = Modifier.clip(RoundedCornerShape(RadiusTokens.largeRadius)).then(modifier)

    // The horizontal placeholder icon takes half the thumbnail's size and the vertical one a
    // quarter, through the factor passed to ThumbnailImage.
    if (element.isHorizontal) {
        imageCell(
            modifier = thumbnailModifier,
            trailingContent = { renderHorizontalCell(assetTypeIcon, asset) },
            placeholderIcon = { ThumbnailImage(element, assetTypeIcon, 0.5f, asset, thumbnailModifier) },
            image = asset.image,
            title = asset.name,
            showRemoteImage = asset.isLocked,
            imageUrl = asset.subscriptionPlanIconUrl
        )
    } else {
        // Only videos get an overlay. Other types pass null and show just the placeholder.
        VerticalCell(
            modifier = thumbnailModifier,
            placeholderIcon = { ThumbnailImage(element, assetTypeIcon, 0.25f, asset, thumbnailModifier) },
            overlayIcon = if (asset is Asset.Video) {
                { ThumbnailImage(element, assetTypeIcon, 0.25f, asset, thumbnailModifier) }
            } else null,
            showRemoteImage = asset.isLocked,
            name = asset.name,
            image = asset.image,
            imageUrl = asset.subscriptionPlanIconUrl
        )
    }
}

@Composable
private fun BoxWithConstraintsScope.ThumbnailImage(
    element: UiAsset,
    assetTypeIcon: ImageVector,
    factor: Float,
    asset: Asset,
    modifier: Modifier
) {
    // A horizontal cell draws the plain icon for every type. Only vertical videos get the circular
    // tinted badge below.
    if (element.isHorizontal) {
        drawPlaceholderIcon(
            placeholderIcon = assetTypeIcon,
            sizeFraction = factor
        )
    } else when (asset) {
        is Asset.Video -> Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(TextColor.copy(alpha = 0.6f), CircleShape)
                .size(maxWidth * factor, maxHeight * factor)
                .align(Alignment.Center),
            contentAlignment = Alignment.TopStart) {
            // The badge is sized from BoxWithConstraintsScope as maxWidth and maxHeight times
            // factor, so with 0.25 in a 160 by 120 dp cell it is 40 by 30 dp. The icon fills it
            // minus 4 dp of padding and is tinted with the background colour, set against the 60%
            // alpha text-colour circle.
            Image(
                modifier = modifier
                    .padding(4.dp)
                    .fillMaxSize()
                    .align(Alignment.Center),
                imageVector = assetTypeIcon,
                contentDescription = null,
                colorFilter = ColorFilter.tint(BackgroundColor)
            )
        }

        else -> drawPlaceholderIcon(
            placeholderIcon = assetTypeIcon,
            sizeFraction = factor
        )
    }
}

/** The type icon and label over a horizontal cell; named for ComposableFunction2. */
@Composable
fun renderHorizontalCell(assetTypeIcon: ImageVector, asset: Asset) {
    // The label text comes from labelFor(asset), so for tracks and videos it includes the
    // formatted duration.
    iconTextCell(
        icon = assetTypeIcon,
        text = labelFor(asset)
    )
}

/**
 * The when has no else branch, so adding an Asset subtype fails to compile here until it gets an
 * icon.
 */
private val Asset.assetTypeIcon
    get() = when (this) {
        is Asset.Article -> Icons.articleIcon
        is Asset.Track -> Icons.audioIcon
        is Asset.Image -> Icons.photoIcon
        is Asset.Document -> Icons.documentIcon
        is Asset.Video -> Icons.playIcon
    }

/**
 * Fills a two-argument format resource with the type name and the elapsed time. formatElapsedTime
 * reads its argument as seconds, so 125 gives "2:05".
 */
@Composable
private fun labelFor(@StringRes resId: Int, duration: Long) =
    stringResource(
        R.string.asset_label_with_duration,
        stringResource(resId),
        DateUtils.formatElapsedTime(duration)
    )

/**
 * Only Track and Video add a duration. The other types use their plain type string.
 */
@Composable
private fun labelFor(asset: Asset) = when (asset) {
    is Asset.Article -> stringResource(R.string.asset_type_article)
    is Asset.Track -> labelFor(R.string.asset_type_audio, asset.duration)
    is Asset.Image -> stringResource(R.string.asset_type_image)
    is Asset.Document -> stringResource(R.string.asset_type_document)
    is Asset.Video -> labelFor(R.string.asset_type_video, asset.duration)
}
