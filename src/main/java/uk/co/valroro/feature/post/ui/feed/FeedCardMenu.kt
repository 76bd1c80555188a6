/*
 * Holds three text contents for the feed item menu, each reading its own menu string resource. It
 * also holds renderFeedItemMenu, which passes its first four arguments to FeedItemMenu and does
 * not use the changed flags.
 */
package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

/**
 * Plain menu text, with no receiver scope.
 */
private val menuTextContent: @Composable () -> Unit =
    {
        Text(text = stringResource(R.string.menu_text))
    }

/**
 * Has FieldBox as its receiver, so it can be passed where FieldBox content is expected.
 */
private val menuFieldBoxContent: @Composable FieldBox.() -> Unit =
    {
        Text(text = stringResource(R.string.menu_field_text))
    }

/**
 * Has RowScope as its receiver, so it can be a button's content.
 */
private val menuButtonContent: @Composable RowScope.() -> Unit =
    {
        Text(text = stringResource(R.string.menu_button_text))
    }

/** [FeedItemMenu] as its restart lambda (ParticipantListComposable) calls it. */
@Composable
fun renderFeedItemMenu(
    item: FeedItem.Data,
    expanded: Boolean,
    onEditClick: () -> Unit,
    onDismissRequest: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = FeedItemMenu(item, expanded, onEditClick, onDismissRequest)
