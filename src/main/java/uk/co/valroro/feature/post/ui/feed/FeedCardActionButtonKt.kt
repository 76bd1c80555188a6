/*
 * Renders a feed card's call-to-action button. Clicking it reads the feed-card navigation from a
 * composition local and opens the action button for the card's data. The label shows the action
 * button's text, or a fallback string resource when that text is null.
 */
@file:JvmName("FeedCardActionButtonKt")

package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.lib.resources.R

@Composable
fun FeedCardActionButton(
    modifier: Modifier = Modifier,
    data: FeedItem.Data,
    actionButton: ActionButton,
) {
    val navigation = LocalFeedCardNavigation.current
    // Keyed on navigation and data, so a new lambda is built only when one of them changes.
    val onClick = remember(navigation, data) {
        { navigation.openActionButton(data) }
    }
    val currentClick by rememberUpdatedState(onClick)
    Button(
        onClick = currentClick,
        modifier = modifier,
    ) { actionButtonLabel(actionButton, this) }
}

/** The button's label, read from the action button. */
@Composable
fun actionButtonLabel(actionButton: ActionButton, scope: RowScope) {
        // A null text falls back to the shared fallback string resource.
        val text = actionButton.text ?: stringResource(R.string.larger_cta_fallback)
        Text(text)
}
