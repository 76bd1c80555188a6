package uk.co.valroro.feature.post.ui.feed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.error.rememberErrorMapper

/**
 * postFeedPlaceholderContent is declared below, but it is only read when this runs, after the
 * file's properties are initialised.
 */
private val postFeedThemeContent: @Composable () -> Unit = {
    ProvideColorFamily(ColorFamilyDefaults.wallColorFamily, postFeedPlaceholderContent)
}

private val postFeedPlaceholderContent: @Composable () -> Unit = {
    feedCardPlaceholder()
}

/**
 * Pull to refresh lazy column with paged feed content and loading/error item handling.
 *
 * A loading item is shown at the top while prepending or refreshing, followed by error items for a
 * failed prepend or refresh. After [content], a loading or error item is shown for appending.
 *
 * @param modifier Modifier for the pull to refresh container
 * @param items Paged feed items plus load states
 * @param header Items rendered before the top loading and error items
 * @param content Items rendered between the top and bottom loading and error items
 */
@Composable
fun PostFeed(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<FeedItem>,
    header: LazyListScope.() -> Unit = {},
    content: LazyListScope.() -> Unit,
) {
    // Created once per composition so every error item below maps its throwable to a message the
    // same way.
    val errorMapper = rememberErrorMapper()
    val loadState = items.loadState
    val prepend = loadState.prepend
    val append = loadState.append
    val refresh = loadState.refresh
    val loadingItem: @Composable () -> Unit = { LoadingSlimElement() }
    val errorItem: @Composable (Throwable) -> Unit = { postFeedErrorContent(errorMapper, items, it) }

    // The refresh indicator shows while any load state is loading, not just refresh.
    ColorFamilyPullToRefreshBox(
        with(CombinedLoadStatesExt) { loadState.isAnyLoading() },
        { refreshPaging(items) },
        modifier,
    ) {
        postFeedColumn(header, prepend, refresh, content, append, loadingItem, errorItem, this)
    }
}

/** The refresh box's body: the feed column with its top and bottom loading and error items. */
@Composable
fun postFeedColumn(
    header: LazyListScope.() -> Unit,
    prepend: LoadState,
    refresh: LoadState,
    content: LazyListScope.() -> Unit,
    append: LoadState,
    loadingItem: @Composable () -> Unit,
    errorItem: @Composable (Throwable) -> Unit,
    scope: BoxScope,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        header()
        // One loading item covers both prepend and refresh, so two indicators never stack at
        // the top.
        if (prepend is LoadState.Loading || refresh is LoadState.Loading) {
            item { lazyItemContent(loadingItem, this) }
        }
        // Prepend and refresh errors get separate items, so both can show at once, below the
        // loading item.
        if (prepend is LoadState.Error) {
            item { lazyErrorItemContent(errorItem, prepend, this) }
        }
        if (refresh is LoadState.Error) {
            item { lazyErrorItemContent(errorItem, refresh, this) }
        }
        // Content stays between the top and bottom status items; header always comes before
        // the top ones.
        content()
        if (append is LoadState.Loading) {
            item { lazyItemContent(loadingItem, this) }
        }
        if (append is LoadState.Error) {
            item { lazyErrorItemContent(errorItem, append, this) }
        }
    }
}

/** The feed's error item: [throwable]'s message in the wall colours, with a retry of [items]. */
@Composable
fun postFeedErrorContent(errorMapper: ErrorMapper, items: LazyPagingItems<*>, throwable: Throwable) {
    ProvideColorFamily(ColorFamilyDefaults.wallColorFamily) {
        PageError(Modifier.fillMaxSize(), errorMapper.getErrorMessage(throwable)) { retryPaging(items) }
    }
}

/** A loading item's content: the given loading composable. */
@Composable
fun lazyItemContent(loadingItem: @Composable () -> Unit, scope: LazyItemScope) = loadingItem()

/** An error item's content: the given error composable for the failed load's error. */
@Composable
fun lazyErrorItemContent(errorItem: @Composable (Throwable) -> Unit, error: LoadState.Error, scope: LazyItemScope) =
    errorItem(error.error)

/** Retries the failed load of [items]; the error items' action. */
fun retryPaging(items: LazyPagingItems<*>) = items.retry()

/** Reloads [items] from the first page; the pull-to-refresh action. */
fun refreshPaging(items: LazyPagingItems<*>) = items.refresh()
