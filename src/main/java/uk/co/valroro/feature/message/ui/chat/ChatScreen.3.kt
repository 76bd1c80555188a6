package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Toolbar icons
 */
@Composable
private fun ToolbarIconsContent() = ToolbarIcons {
    // Body is an extension on ToolbarIcons, so it can only be called inside this receiver block.
    Body()
}

@Composable
private fun ToolbarIcons.Body() {
    // iconModifier is a ToolbarIcons member, reachable here only through the receiver.
    ActionIcon(
        modifier = iconModifier(Modifier),
    )
}

@Composable
private fun LazyItemScope.ProgressItemContent() {
    // Full-width row with the 24dp spinner centred; zero horizontal padding keeps it edge to edge,
    // with 8dp above and below.
    Box(
        modifier = Modifier.fillMaxWidth().padding(
			horizontal = 0.dp,
			vertical = 8.dp
		),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(Modifier.size(24.dp))
    }
}

@Composable
private fun RowScope.EmptyContent() {}

@Composable
private fun ButtonContent() {}

@Composable
private fun RowScope.OutlinedButtonContent() {
    Text(text = stringResource(AppResources.string.chat_outlined_action))
}
