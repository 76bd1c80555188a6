/*
 * Draws a loading skeleton shaped like a feed card: a circle beside two text lines, then a
 * three-line body block, each covered by the shimmer effect. Text with a transparent colour is
 * used so each block takes the height a real line of text would have at the current style, while
 * only the shimmer shows. In every shimmer modifier chain, clip comes before shimmerEffect, so the
 * shimmer is drawn only inside the rounded or circular shape.
 */
@file:JvmName("FeedCardPlaceholderKt")

package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.shimmerEffect

@Composable
fun feedCardPlaceholder(modifier: Modifier = Modifier) {
    // The 16dp padding follows fillMaxWidth, so it insets the content inside the full width rather
    // than shrinking the width the column claims.
    Column(
        modifier =
            modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping to CircleShape before size and shimmerEffect keeps the shimmer inside a
            // 56dp circle instead of a square.
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .size(56.dp)
                        .shimmerEffect(),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The sample words are never seen because the colour is transparent; they only
                // give the block one line of text height.
                Text(
                    text = "Sample Text",
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                            .fillMaxWidth()
                            .shimmerEffect(),
                    color = Color.Transparent,
                )
                // Second header line, 4dp below the first because of spacedBy in the enclosing
                // column.
                Text(
                    text = "Sample Text",
                    modifier =
                        Modifier
                            .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                            .fillMaxWidth()
                            .shimmerEffect(),
                    color = Color.Transparent,
                )
            }
        }

        // The 12dp top padding separates the body block from the header row.
        Column(
            modifier = Modifier.padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // minLines = 3 reserves three lines of height even though the sample text fits on one.
            Text(
                text = "Sample Text",
                modifier =
                    Modifier
                        .clip(RoundedCornerShape(RadiusTokens.smallRadius))
                        .fillMaxWidth()
                        .shimmerEffect(),
                color = Color.Transparent,
                minLines = 3,
            )
        }
    }
}
