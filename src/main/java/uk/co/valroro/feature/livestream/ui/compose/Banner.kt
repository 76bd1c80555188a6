package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

/** The rounded panel the livestream banners and the permissions wall draw their content on. */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val colors = LocalLivestreamColorScheme.current
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(RadiusTokens.mediumRadius))
            .background(colors.surface),
        content = content,
    )
}

/**
 * [Banner] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
fun bannerContent(modifier: Modifier, content: @Composable BoxScope.() -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
    Banner(if (default and 1 != 0) Modifier else modifier, content)
