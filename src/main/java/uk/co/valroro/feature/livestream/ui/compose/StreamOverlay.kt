package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/**
 * A full-size overlay that sits on top of a stream tile. Handles:
 *   - tap on a remote-host tile
 *   - the host's name at the bottom of the tile
 *   - an action icon next to a remote host's name
 */
@Composable
fun StreamOverlay(
    stream: Stream,
    showAction: Boolean,
    onStreamClick: ((Stream) -> Unit)? = null,
    onLocalHostClick: ((Stream) -> Unit)? = null,
) {
    val isRemoteHost = stream is Stream.RemoteHost
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(
                if (onStreamClick != null && isRemoteHost) {
                    // Only remote-host tiles react to taps, and only when a handler is given;
                    // otherwise the tile gets no click modifier at all.
                    Modifier.clickable { invokeOnStream(onStreamClick, stream) }
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        val colors = LocalLivestreamColorScheme.current

        // Host name row — bottom-start
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stream.name,
                modifier = Modifier.weight(1f),
                color = colors.contentColor,
                fontSize = TypeScaleTokens.textSize18,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Action icon — end of the row, shown only for remote hosts when showAction = true
            if (onLocalHostClick != null && isRemoteHost && showAction) {
                // Besides the remote-host and showAction checks, a null onLocalHostClick also
                // hides the icon, so it is never shown without a handler.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colors.buttonBackground)
                        .clickable { invokeOnStream(onLocalHostClick, stream) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    Image(
                        painter = painterResource(R.drawable.h1),
                        contentDescription = stringResource(R.string.ua),
                        modifier = Modifier.padding(10.dp),
                        colorFilter = ColorFilter.tint(colors.contentColor),
                    )
                }
            }
        }
    }
}

/** A tap on a tile hands its stream to the handler; StreamOverlayThunk calls it too. */
fun invokeOnStream(callback: (Stream) -> Unit, stream: Stream) {
    callback(stream)
}
