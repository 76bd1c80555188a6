package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

@Composable
private fun drawParticipantsText() {
    Text(text = stringResource(id = AppResources.string.participants_label))
}

@Composable
private fun RowScope.drawRowText() {
    // A single line with an ellipsis keeps a long label from wrapping or making the row taller.
    Text(
        text = stringResource(id = AppResources.string.participants_button_label),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
