package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

/**
 * The RowScope receiver limits callers to row content; the label comes from app string resources.
 */
@Composable
private fun RowScope.ChatModalsContent() {
    Text(text = stringResource(AppResources.string.chat_modal_action))
}
