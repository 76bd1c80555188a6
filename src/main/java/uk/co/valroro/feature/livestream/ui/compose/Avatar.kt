package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/**
 * A member's round avatar of size dp: their image (the placeholder while it loads or when there is
 * none), with a small accent dot at the bottom end when the member is verified.
 */
@Composable
fun Avatar(
    modifier: Modifier = Modifier,
    size: Int,
    verified: Boolean,
    image: Image?,
) {
    val colors = LocalLivestreamColorScheme.current
    Box(modifier = modifier.size(size.dp)) {
        RemoteImage(
            modifier = Modifier
                .size(size.dp)
                .clip(CircleShape),
            placeholder = painterResource(R.drawable.ic_avatar_placeholder),
            imageModel = { image?.findTallestVersion()?.url },
        )
        if (verified) {
            Box(
                modifier = Modifier
                    .size((size / 4).dp)
                    .align(Alignment.BottomEnd)
                    .background(colors.accent, CircleShape)
            )
        }
    }
}
