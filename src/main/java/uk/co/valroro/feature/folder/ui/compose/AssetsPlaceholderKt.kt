@file:JvmName("AssetsPlaceholderKt")

package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import uk.co.valroro.compose.runtime.borderColor

// Centred icon scaled to a fraction of the available constraints.
@Composable
fun BoxWithConstraintsScope.drawPlaceholderIcon(
    modifier: Modifier = Modifier,
    placeholderIcon: ImageVector,
    sizeFraction: Float
) {
    // Width and height take the same fraction of the constraints, so the icon follows the
    // container's shape: 0.5 in a 100×60 dp box gives 50×30 dp.
    Image(
        imageVector = placeholderIcon,
        contentDescription = null,
        modifier = modifier.align(Alignment.Center).size(maxWidth * sizeFraction, maxHeight * sizeFraction),
        colorFilter = ColorFilter.tint(borderColor),
    )
}

/**
 * [drawPlaceholderIcon] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit 0 of [default] means the modifier was left to its default.
 */
@Composable
fun assetsPlaceholder(
    scope: BoxWithConstraintsScope,
    modifier: Modifier,
    placeholderIcon: ImageVector,
    sizeFraction: Float,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = scope.drawPlaceholderIcon(if (default and 1 != 0) Modifier else modifier, placeholderIcon, sizeFraction)
