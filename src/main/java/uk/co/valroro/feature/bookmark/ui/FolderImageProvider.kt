/*
 * Shows a folder's image as a 56 dp rounded tile and lays a premium ribbon over it for paid
 * folders. PremiumFolderBadge picks the image URL and branches on the folder's premium status.
 * imageOrPlaceholder passes a non-null URL to RemoteImage. Its loading and failure slots both fall
 * back to the same accent-tinted placeholder box, and its success slot draws the painter clipped
 * to the shared shape. A null URL skips loading and shows the placeholder at once.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.domain.PremiumStatus

@Composable
private fun imageOrPlaceholder(
    modifier: Modifier = Modifier,
    url: String?,
) {
    // One shape is built here and passed to every slot, so the placeholder, the failure box and
    // the loaded image all get the same corners.
    val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
    if (url != null) {
        val options = ImageOptions(contentScale = ContentScale.Crop)
        RemoteImage(
            imageModel = remember(url) { { folderImageFromText(url) } },
            modifier = modifier.fillMaxSize(),
            options = options,
            loading = { folderImageLoading(shape, this) },
            failure = { drawable, throwable -> folderImageFailure(shape, this, drawable, throwable) },
            success = { painter -> folderImageSuccess(shape, options, this, painter) },
        )
    } else {
        placeholderBox(modifier = modifier.fillMaxSize(), shape = shape)
    }
}

// The image slot's loading, failure and success content, named for BookmarkImage*Content (case 0).
@Composable
fun folderImageLoading(shape: RoundedCornerShape, boxScope: BoxScope) =
    placeholderBox(modifier = Modifier.fillMaxSize(), shape = shape)

@Composable
fun folderImageFailure(shape: RoundedCornerShape, boxScope: BoxScope, drawable: Drawable?, throwable: Throwable?) =
    placeholderBox(modifier = Modifier.fillMaxSize(), shape = shape)

@Composable
fun folderImageSuccess(shape: RoundedCornerShape, options: ImageOptions, boxScope: BoxScope, painter: Painter) {
    // The content scale is read from the same options object given to RemoteImage, so the loaded
    // image is cropped as RemoteImage was configured.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.clip(shape),
        contentScale = options.contentScale,
    )
}

@Composable
public fun PremiumFolderBadge(
    modifier: Modifier = Modifier,
    folder: Folder,
) {
    // Remembered per folder.image. It asks for a version at least 56 by 56 to fit the 56 dp box.
    // If there is no image or no such version, url is null and the placeholder shows.
    val url = remember(folder.image) { folder.image?.findVersionAtLeast(width = 56f, height = 56f)?.url }
    // The id makes the tag unique per folder: id 7 gives "premium_icon_7". Only the ribbon
    // receives this modifier, so free folders carry no tag.
    val testTag = "premium_icon_${folder.id}"
    val innerModifier = Modifier.testTagAsResourceId(testTag).fillMaxSize()

    Box(
        modifier = modifier.size(size = 56.dp),
    ) {
        when (val status = folder.premiumStatus) {
            is PremiumStatus.Subscription -> {
                // The inner Box stacks the ribbon after the image, so the ribbon draws on top.
                Box {
                    imageOrPlaceholder(url = url)
                    // Only the first plan's icon is used. An empty plan list gives null, the same
                    // as the in-app purchase ribbon.
                    val badgeUrl = status.plans.firstOrNull()?.iconUrl
                    BookmarkRibbon(modifier = innerModifier, iconUrl = badgeUrl)
                }
            }

            is PremiumStatus.InAppPurchase -> {
                Box {
                    imageOrPlaceholder(url = url)
                    BookmarkRibbon(modifier = innerModifier, iconUrl = null)
                }
            }

            // Free folders get the bare image with no ribbon.
            PremiumStatus.Free -> {
                imageOrPlaceholder(url = url)
            }
        }
    }
}

@Composable
private fun placeholderBox(
    modifier: Modifier = Modifier,
    shape: Shape,
) {
    val accent = accentColor
    // The background is the accent colour at 15% opacity, clipped to the given shape.
    val backgroundAlpha = 0.15f
    Box(
        modifier =
            modifier
                .background(
                    color = accent.copy(alpha = backgroundAlpha),
                    shape = shape,
                ).clip(shape),
    )
}

/** The image model of a folder image: its URL. */
fun folderImageFromText(url: String?): Any? = url
