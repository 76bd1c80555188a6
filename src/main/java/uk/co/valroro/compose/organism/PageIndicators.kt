package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator

/**
 * The Column is only as wide as the 64dp indicator unless the modifier widens it, so the centring
 * shows only then.
 */
@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    trackColor: Color = Color.Unspecified,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = color,
            trackColor = trackColor,
        )
    }
}

/**
 * [PageIndicator] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 1 color, 2 trackColor) means that argument was left to its default.
 */
@JvmName("PageIndicatorRecomposed")
@Composable
fun PageIndicatorRecomposed(
    modifier: Modifier,
    color: Color,
    trackColor: Color,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PageIndicator(
    if (default and 1 != 0) Modifier else modifier,
    if (default and 2 != 0) Color.Unspecified else color,
    if (default and 4 != 0) Color.Unspecified else trackColor,
)

