package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

@Composable
private fun drawLabelText() {
    // Uses the same tick_label string as the tick icon's content description, so editing it
    // changes both.
    Text(text = stringResource(id = AppResources.string.tick_label))
}
