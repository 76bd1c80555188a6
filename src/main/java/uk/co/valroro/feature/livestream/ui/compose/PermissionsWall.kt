package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

@Composable
private fun RowScope.drawPermissionsButtonText() {
    // The RowScope receiver means it can only be called inside Row content, such as a button's
    // content slot.
    Text(text = stringResource(id = AppResources.string.permissions_button_label))
}
