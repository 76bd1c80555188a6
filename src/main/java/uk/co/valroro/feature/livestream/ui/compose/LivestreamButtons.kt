package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.lib.resources.R as AppResources

// Tick icon shown inside an AnimateableTickComponent, tinted with the component's color
@Composable
private fun ColumnScope.drawTickIcon(component: ComponentScope) {
    // The fixed 20.dp size overrides the drawable's intrinsic size. The tint replaces the
    // drawable's own colours with contentColor().
    Image(
        modifier = Modifier.size(size = 20.dp),
        painter = painterResource(id = AppResources.drawable.ic_tick),
        contentDescription = stringResource(id = AppResources.string.tick_label),
        colorFilter = ColorFilter.tint(color = component.contentColor()),
    )
}

/**
 * Draws nothing, whether checked is true or false.
 */
@Composable
private fun BoxScope.emptyBoxToggleContent(checked: Boolean): Unit {}
