package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.collectState

/**
 * The card's "more" menu: while [expanded], the post's options load and show as a sheet of rows
 * (CardMenuOptionRenderer). Closing runs [onDismissRequest]; Edit runs [onEditClick].
 */
@Composable
fun FeedItemMenu(
    item: FeedItem.Data,
    expanded: Boolean,
    onEditClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The options are asked for each time the menu opens.
    LaunchedEffect(expanded) {
        if (expanded) item.loadPostOptions.run()
    }
    if (!expanded) return
    val state = item.loadPostOptions.collectState().value
    val options: List<FeedItem.Option> = (state as? SideEffect.Done)?.value ?: emptyList()
    val effects = remember(item) { FeedCardMenuEffects() }
    effects.close = onDismissRequest
    effects.edit = onEditClick
    val renderer = CardMenuOptionRenderer(options, item, effects, Modifier, options.lastIndex)
    ModalBottomSheet(onDismissRequest = onDismissRequest, dragHandle = null) {
        LazyColumn {
            items(count = options.size, contentType = CardMenuItemKeyLambda(options)) { index ->
                with(renderer) { renderOption(index) }
            }
        }
    }
}
