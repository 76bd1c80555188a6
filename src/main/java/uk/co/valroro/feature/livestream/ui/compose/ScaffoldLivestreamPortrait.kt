package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Draws nothing and ignores stream, whatever its state.
 */
@Composable
private fun BoxScope.emptyPortraitContent(stream: Stream): Unit {}
