/*
 * Draws a single row holding an outlined bookmark icon inside a small rounded, bordered box,
 * followed by a text label taken from shared string resources.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.detailBorder
import uk.co.valroro.lib.resources.R

/**
 * Takes only a modifier, which is applied to the outer row so callers set its size and placement;
 * the icon has a null content description, so the label text is the row's readable content.
 */
@Composable
fun BookmarksRowEmpty(
    modifier: Modifier = Modifier,
) {
    // The clip and detailBorder calls share one shape, so the border follows the same rounded
    // corners that clip the box's content.
    val shape = RoundedCornerShape(RadiusTokens.smallRadius)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Box(
                modifier = Modifier
                    .clip(shape)
                    .detailBorder(shape = shape)
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    IconVector(
                        imageVector = Icons.bookmarkOutlineIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                },
            )
            Text(stringResource(R.string.T))
        },
    )
}
