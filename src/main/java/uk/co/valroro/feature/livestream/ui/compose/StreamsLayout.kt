package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Each of these four composables emits no UI and ignores its stream argument.
 */
@Composable
private fun BoxScope.emptyStreamsHeader(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsFooter(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsSide(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsOverlay(stream: Stream): Unit {}
