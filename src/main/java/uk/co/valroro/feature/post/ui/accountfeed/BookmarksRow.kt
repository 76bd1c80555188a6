package uk.co.valroro.feature.post.ui.accountfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.ui.BookmarkItem
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity
import uk.co.valroro.feature.bookmark.ui.BookmarksRowEmpty
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * The member's bookmarks in one horizontal row under the profile header. A tap opens the bookmark;
 * removing one reloads the row and calls [onBookmarkToggled]; the button opens all bookmarks.
 */
@Composable
internal fun BookmarksRow(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<BookmarkUiEntity>,
    onBookmarkClick: (Bookmark) -> Unit,
    onBookmarkToggled: () -> Unit,
    onSeeAllClick: () -> Unit,
) {
    MemberSection(
        modifier = modifier,
        text = stringResource(R.string.bookmarks),
        trailing = {
            TextButton(onClick = onSeeAllClick, modifier = Modifier.testTagAsResourceId("bookmarks_see_all")) {
                ComposableSingletonsBookmarksRow.`bookmarksTextLambda-2`(this)
            }
        },
    ) {
        val refresh = items.loadState.refresh
        when {
            // Only the first load shows the spinner; later reloads keep the row.
            items.itemCount == 0 && refresh is LoadState.Loading ->
                Box(Modifier.fillMaxWidth().height(96.dp)) { ComposableSingletonsBookmarksRow.`bookmarksLoadingLambda-1`() }

            // A failed first load shows the error with a retry, not an empty row.
            items.itemCount == 0 && refresh is LoadState.Error -> rowErrorContent(rememberErrorMapper(), items, refresh.error)

            items.itemCount == 0 -> BookmarksRowEmpty(Modifier.testTagAsResourceId("bookmarks_empty"))

            else -> LazyRow(
                Modifier.fillMaxWidth().testTagAsResourceId("bookmarks_list"),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(items.itemCount) { index ->
                    val entity = items[index]
                    if (entity != null) {
                        BookmarkItem(
                            Modifier.width(160.dp).clickable { onBookmarkClick(entity.delegate) },
                            entity,
                        ) { onBookmarkItems(items, onBookmarkToggled) }
                    }
                }
            }
        }
    }
}

/**
 * A removed bookmark leaves the row, and the feed is told so its cards show the change.
 */
private fun onBookmarkItems(items: LazyPagingItems<BookmarkUiEntity>, onBookmarkToggled: () -> Unit) {
    items.refresh()
    onBookmarkToggled()
}

/** The row's error content: [throwable]'s message with a retry of the failed loads of [items]. */
@Composable
fun rowErrorContent(errorMapper: ErrorMapper, items: LazyPagingItems<*>, throwable: Throwable) {
    PageError(Modifier.fillMaxWidth(), errorMapper.getErrorMessage(throwable)) { items.retry() }
}
