/*
 * Draws a loading skeleton shaped like an imageCell row: a 56dp shimmering square, then a column
 * holding a title-height bar and a second line made of a 16dp square and a text-height bar. Each
 * shape is clipped to the small radius before shimmerEffect is applied, so the shimmer takes the
 * rounded outline. The bars get their height from real Text nodes that render the placeholder
 * string in transparent colour, so they match the line height of that text without showing any
 * characters.
 */
package uk.co.valroro.feature.folder.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.shimmerEffect
import uk.co.valroro.lib.resources.AppResources
import uk.co.valroro.lib.resources.R

@Composable
fun HorizontalCellPlaceholder(modifier: Modifier = Modifier) {
    // The 16dp padding is added inside whatever the caller's modifier already sets, and the 8dp
    // spacing matches the gap imageCell leaves after its image.
    Row(
        modifier =
        modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                    .size(56.dp)
                    .shimmerEffect(),
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // No style is passed here, unlike the lower bar, which uses bodyMediumStyle derived
            // from LocalTextStyle.current, so the two bars can differ in height.
            Text(
                text = stringResource(R.string.placeholder_text),
                modifier =
                    Modifier
                    .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .shimmerEffect(),
                color = Color.Transparent,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            Row(
                modifier =
                    Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This square is sized like a small icon at the start of the second line.
                Box(
                    modifier =
                    Modifier
                        .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                        .size(16.dp)
                        .shimmerEffect(),
                )

                // The clip comes before fillMaxWidth, but it still rounds the full-width bounds
                // that the later modifiers measure, so the whole bar spanning the rest of the
                // inner row is rounded.
                Text(
                    text = stringResource(R.string.placeholder_text),
                    modifier =
                        Modifier
                        .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                        .fillMaxWidth()
                        .shimmerEffect(),
                    color = Color.Transparent,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current)
                )
            }
        }
    }
}
