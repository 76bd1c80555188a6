package uk.co.valroro.feature.bookmark.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor

/**
 * Draws a ribbon tinted with the border colour, with the image loaded from iconUrl centred on top
 * of it and tinted with the background colour.
 */
@Composable
fun BookmarkRibbon(
    modifier: Modifier = Modifier,
    iconUrl: String?
) {
    val background = backgroundColor
    val border = borderColor

    // Shown while the image is loading and when it fails to load
    val fallbackIcon = @Composable {
        IconVector(Icons.lockIcon, null, Modifier.size(16.dp), background)
    }

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The ribbon group sits at the top, centred horizontally, whatever the outer size.
        Box(
            modifier = Modifier.align(Alignment.TopCenter),
            contentAlignment = Alignment.Center
        ) {
            // Drawn before the image so that the image paints over it.
            IconVector(
                Icons.ribbonIcon,
                null,
                Modifier.size(27.75.dp, 33.75.dp),
                border
            )

            // The 16dp image and fallback share one size and tint, so loading, failure and success
            // all look the same on the 27.75x33.75dp ribbon.
            RemoteImage(
                modifier = Modifier.size(16.dp),
                imageModel = { ribbonFromText(iconUrl) },
                loading = { ribbonBoxContent(fallbackIcon, this) },
                success = { painter -> ribbonImage(background, this, painter) },
                failure = { drawable, throwable -> ribbonImageError(fallbackIcon, this, drawable, throwable) }
            )
        }
    }
}

/** The ribbon image's loading slot: [fallbackIcon] in the image's box. */
@Composable
fun ribbonBoxContent(fallbackIcon: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") scope: BoxScope) = fallbackIcon()

/** The ribbon image's failure slot: [fallbackIcon] stands in for the image. */
@Composable
fun ribbonImageError(fallbackIcon: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") scope: BoxScope, @Suppress("UNUSED_PARAMETER") drawable: Drawable?, @Suppress("UNUSED_PARAMETER") throwable: Throwable?) = fallbackIcon()

/** The loaded ribbon image, filling its box, tinted with [background]. */
@Composable
@JvmName("ribbonImage")
fun ribbonImage(background: Color, @Suppress("UNUSED_PARAMETER") scope: BoxScope, painter: Painter) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(background)
                    )
}

/** The image model of the ribbon image: its icon URL. */
fun ribbonFromText(iconUrl: String?): Any? = iconUrl
