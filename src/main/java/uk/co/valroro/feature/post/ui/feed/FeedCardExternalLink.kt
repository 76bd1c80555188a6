package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import timber.log.Timber
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.detailBorder
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.feature.link.domain.ExternalLink

/**
 * Displays an external link card with an image, a bold title and the link's URL.
 * Opens the URL on tap.
 */
@Composable
fun externalLinkCard(modifier: Modifier = Modifier, externalLink: ExternalLink) {
    val primaryColor = accentColor
    // The image lambda reads through this state, so it always sees the latest imageUrl, null
    // included.
    val imageLocation = rememberUpdatedState(externalLink.imageUrl)
    val urlHandler = LocalUriHandler.current
    // The clickable comes after the caller's modifier and the border, so the whole card, image
    // included, opens the link.
    val currentModifier = modifier
        .detailBorder()
        .clickable { launchExternalLink(urlHandler, externalLink) }

    Column(
        modifier = currentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Height follows width, e.g. 360dp wide gives 202.5dp tall, before the image loads.
        val imageModifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        RemoteImage(
            modifier = imageModifier,
            imageModel = { readImageUrl(imageLocation) }
        )

        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the title is capped at two lines; the URL below may wrap freely.
            Text(
                text = externalLink.title,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = externalLink.url,
                style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
                color = primaryColor
            )
        }
    }
}

private fun launchExternalLink(urlHandler: androidx.compose.ui.platform.UriHandler, link: ExternalLink) {
    // The URL is handed to the handler unchanged. With no app to open it, the handler throws
    // IllegalArgumentException, which is logged so the tap opens nothing rather than crash.
    try {
        urlHandler.openUri(link.url)
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "No app opens ${link.url}")
    }
}

// Produces the image reference for the given remote image state.
private fun readImageUrl(state: State<String?>): String? = state.value
