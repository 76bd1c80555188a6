/*
 * Lays out a titled home section whose body follows the paging load states of its items.
 * HorizontalSectionWithPaging draws a header row with the title and a see-all button. It then
 * reads the refresh, append and prepend states from items.loadState and hands them, with the
 * items, to boxWithConstraintsSectionEntry. That function picks the placeholder, the error row or
 * a LazyRow. The small render, label and action helpers only invoke the content, label, action or
 * retry they are given.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.lib.resources.R

/**
 * A titled, horizontally scrolling home section over paged items, with a "see all" button. While
 * the first page loads and nothing is shown yet, [placeholder] stands in for the row; a failed
 * first page shows its error with a retry.
 */
@Composable
fun <T : Any> HorizontalSectionWithPaging(
    modifier: Modifier = Modifier,
    title: String,
    seeAllLabel: String,
    titleTag: String,
    seeAllTag: String,
    rowTag: String,
    items: LazyPagingItems<T>,
    onSeeAllClick: () -> Unit,
    placeholder: @Composable () -> Unit,
    content: @Composable (T) -> Unit,
) {
    // The header row sits above the body, in that order, inside the caller's modifier.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all width the button leaves, so the button sits at the
            // row's end.
            Text(text = title, modifier = Modifier.weight(1f).testTagAsResourceId(titleTag))
            TextButton(
                onClick = { runAction(onSeeAllClick) },
                modifier = Modifier.testTagAsResourceId(seeAllTag),
            ) {
                buttonLabel(seeAllLabel, this)
            }
        }
        // The row tag is on the box, so it marks whichever body is drawn: placeholder, error row
        // or LazyRow.
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().testTagAsResourceId(rowTag)) {
            // Arguments are passed by position in parameter order; the three LoadState values
            // share a type, so swapping two of them would still compile but put the spinners on
            // the wrong edge.
            boxWithConstraintsSectionEntry(
                title,
                items.loadState.refresh,
                placeholder,
                items.loadState.append,
                items,
                content,
                items.loadState.prepend,
                this,
            )
        }
    }
}

/** The section's body for its load states: placeholder, error with retry, or the paged row. */
@Composable
fun <T : Any> boxWithConstraintsSectionEntry(
    title: String,
    refresh: LoadState,
    placeholder: @Composable () -> Unit,
    append: LoadState,
    items: LazyPagingItems<T>,
    content: @Composable (T) -> Unit,
    prepend: LoadState,
    scope: BoxWithConstraintsScope,
) {
    // Cases are tried in order, and the first two apply only while itemCount is 0. A reload over
    // 12 shown items keeps the row of 12 rather than the placeholder. Refresh finished with 0
    // items reaches else and draws an empty row.
    when {
        refresh is LoadState.Loading && items.itemCount == 0 -> placeholder()
        refresh is LoadState.Error && items.itemCount == 0 -> pageErrorContentEntry(scope, title, items)
        else -> LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The leading spinner is an extra item before index 0, present only while prepend is
            // Loading.
            if (prepend is LoadState.Loading) {
                item { renderLeadingItem({ CircularProgressIndicator() }, this) }
            }
            // Reading items[index] also tells the paging items which index was reached, which can
            // start the next append as the row scrolls. A null slot draws nothing.
            items(items.itemCount) { index ->
                val item = items[index]
                if (item != null) {
                    renderPagedItem({ content(item) }, this)
                }
            }
            // The trailing spinner follows the last paged item, only while append is Loading.
            if (append is LoadState.Loading) {
                item { renderTrailingItem({ CircularProgressIndicator() }, this) }
            }
        }
    }
}

/** Shown when the section's first page fails: the section's title and a retry of the load. */
@Composable
fun pageErrorContentEntry(scope: BoxWithConstraintsScope, title: String, items: LazyPagingItems<*>) {
    // The row is padded 8dp and gives the title the width left beside the retry button.
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f))
        TextButton(onClick = { retryItems(items) }) { Text(text = stringResource(R.string.retry)) }
    }
}

@Composable
fun renderLeadingItem(content: @Composable () -> Unit, scope: LazyItemScope) = content()

@Composable
fun renderPagedItem(content: @Composable () -> Unit, scope: LazyItemScope) = content()

@Composable
fun renderTrailingItem(content: @Composable () -> Unit, scope: LazyItemScope) = content()

@Composable
fun buttonLabel(label: String, scope: RowScope) {
    Text(text = label)
}

fun runAction(action: () -> Unit) = action()

/**
 * Retries the failed loads of these paging items.
 */
fun retryItems(items: LazyPagingItems<*>) = items.retry()
