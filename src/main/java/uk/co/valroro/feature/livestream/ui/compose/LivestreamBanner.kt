package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Emits no UI and holds no state. Calling it has no visible effect.
 */
@Composable
private fun emptyContent() {}

@Composable
private fun ColumnScope.emptyColumnContent() {}
