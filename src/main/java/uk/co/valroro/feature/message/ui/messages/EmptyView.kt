package uk.co.valroro.feature.message.ui.messages

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The messages placeholder, in the default colour family.
 */
@Composable
internal fun EmptyView(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        ComposableSingletons.emptyContent()
    }
}
