package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Emits nothing and ignores the stream argument.
 */
@Composable
private fun BoxScope.emptyLandscapeContent(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyLandscapeOverlayContent(stream: Stream): Unit {}
