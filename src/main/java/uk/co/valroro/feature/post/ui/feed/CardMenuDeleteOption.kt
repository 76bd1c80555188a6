package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.organism.ListItem as ListItemWithText
import uk.co.valroro.lib.resources.R

/** The card menu's delete row; a click deletes the item's post, then runs onClick (the menu's close). */
@Composable
internal fun showDeleteOption(modifier: Modifier, item: FeedItem.Data, onClick: () -> Unit) {
    ListItemWithText(
        text = stringResource(R.string.post_menu_delete),
        modifier = modifier.clickable {
            item.delete.run()
            onClick()
        }
    )
}
