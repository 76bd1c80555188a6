/*
 * Draws a titled section: a header row with optional bold text and an optional trailing
 * composable, above a full-width column with small rounded corners and a border that holds the
 * caller's content. The outer column and the inner column each place their children 4dp apart.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.detailBorder

@Composable
fun MemberSection(
    modifier: Modifier = Modifier,
    text: String? = null,
    trailing: @Composable (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Null or blank text is skipped, so the header row can hold only the trailing content,
            // or nothing at all.
            if (!text.isNullOrBlank()) Text(text = text, fontWeight = FontWeight.Bold)
            if (trailing != null) {
                // The weighted spacer takes the row width left over, so the trailing content sits
                // at the far end.
                Spacer(modifier = Modifier.weight(1f))
                trailing()
            }
        }
        // Clipping and bordering use this one shape, so the content is cut along the same rounded
        // outline the border draws.
        val shape = RoundedCornerShape(RadiusTokens.smallRadius)
        Column(
            modifier = Modifier
                .fillMaxWidth(1F)
                .clip(shape)
                .detailBorder(shape = shape),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            content()
        }
    }
}
