package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

@Composable
private fun RowScope.drawOutlinedButtonText() {
    Text(text = stringResource(id = AppResources.string.paywall_outlined_button_label))
}

@Composable
private fun RowScope.drawButtonText() {
    Text(text = stringResource(id = AppResources.string.paywall_button_label))
}

@Composable
private fun drawPriceText() {
    // The line height is fixed at 27.sp and is not derived from the font size. Changing textSize18
    // leaves the line spacing unchanged.
    Text(
        text = stringResource(id = AppResources.string.paywall_message),
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp,
    )
}
