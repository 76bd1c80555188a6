/*
 * Draws a 16 dp close icon, tinted with the accent color and given a localized content
 * description, to appear alongside a message being replied to.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.lib.resources.R as AppResources

@Composable
fun ReplyMessageContent() {
    // The content description comes from the shared resources module rather than this feature's
    // own strings.
    Icon(
        imageVector = Icons.closeIcon,
        contentDescription = stringResource(AppResources.string.reply_close_description),
        modifier = Modifier.size(16.dp),
        tint = accentColor
    )
}
