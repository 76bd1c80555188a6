/*
 * Draws the livestream top bar from optional toolbar state and an optional live indicator, always
 * ending with a close button that calls onClose. With state present, a row holds the avatar, a
 * weighted title column and the close button. The indicator dot and label appear under the title
 * only when both state and indicator are given.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

@Composable
fun LivestreamToolbar(
    modifier: Modifier = Modifier,
    indicator: LivestreamIndicator? = null,
    state: LivestreamToolbarState? = null,
    onClose: () -> Unit
) {
    val colors = LocalLivestreamColorScheme.current
    if (state == null) {
        // Without toolbar state only the close button is shown, aligned to the end
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.End
        ) {
            CloseButton(onClick = onClose)
        }
    } else {
        Row(modifier = modifier) {
            // Avatar receives the number 48 along with the verified flag and image from
            // state.avatar, and 8dp of end padding separates it from the title.
            Avatar(
                Modifier
                    .wrapContentSize()
                    .padding(end = 8.dp),
                48,
                state.avatar.verified,
                state.avatar.image
            )
            // As the only weighted child, this column takes the leftover width, which keeps the
            // close button pushed to the end of the row.
            Column(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically)
                    .weight(2F, fill = true)
            ) {
                Text(
                    text = state.title,
                    color = colors.text,
                    fontSize = TypeScaleTokens.textSize14,
                    fontWeight = FontWeight.Bold
                )
                // A null indicator leaves just the title, and the indicator is never drawn in the
                // stateless layout above.
                if (indicator != null) {
                    Row {
                        // An 8dp circle filled with the indicator colour, centred vertically
                        // against its label.
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(indicator.color, CircleShape)
                                .align(Alignment.CenterVertically)
                        )
                        // indicator.label is a string resource id that is resolved here rather
                        // than passed as text.
                        Text(
                            text = stringResource(id = indicator.label),
                            modifier = Modifier.padding(start = 4.dp),
                            color = colors.text,
                            fontSize = TypeScaleTokens.textSize15,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            CloseButton(onClick = onClose)
        }
    }
}
