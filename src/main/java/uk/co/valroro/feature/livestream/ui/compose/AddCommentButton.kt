/*
 * Draws the add-comment pill as a Box of modifiers around one line of text, with colours from the
 * livestream colour scheme, and routes taps through the top-level runOnClick.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

/**
 * The "add a comment" pill under the stream; it opens the comment field and can't be pressed
 * until the stream is connected.
 */
@Composable
fun AddCommentButton(
    modifier: Modifier = Modifier,
    isStreamConnected: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalLivestreamColorScheme.current
    // Clip comes before background and clickable, so the fill and the press ripple stay inside the
    // circle. Padding comes last, so the tappable area includes it and the 40dp minimum counts it.
    // Alpha follows the background and border, so its 0.5 while disconnected dims the label rather
    // than the pill's fill and outline.
    Box(
        modifier = modifier
            .heightIn(min = 40.dp)
            .clip(CircleShape)
            .background(colors.buttonBackground, CircleShape)
            .border(1.dp, colors.borderColor, CircleShape)
            .clickable(enabled = isStreamConnected, onClick = { runOnClick(onClick) })
            .alpha(if (isStreamConnected) 1f else 0.5f)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = stringResource(R.string.livestream_add_comment),
            color = colors.buttonContent,
            fontSize = TypeScaleTokens.textSize12,
        )
    }
}

/** The add-comment button's tap; ActionSwitchFunction0 calls it too. */
fun runOnClick(onClick: () -> Unit) {
    // Only invokes the callback; nothing is read or checked here.
    onClick()
}
