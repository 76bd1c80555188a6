/*
 * Renders the bookmarks screen. BookmarksScreen wraps the content in the app theme, a status-bar
 * colour that matches the top bar, and a snackbar host. BookmarksScreenContent collects the view
 * model's filters and paged bookmarks and passes them to BookmarksList. BookmarksList draws a
 * pull-to-refresh lazy column with the filter chips in a sticky header and the paged rows below,
 * plus loading, error and empty rows picked from the paging load states. Filter taps go back
 * through toggleFilter and item taps go out through the navigation events. Refreshes come from a
 * pull, a removed bookmark, or each lifecycle resume.
 */
@file:JvmName("BookmarksScreenKt")

package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.paging.LoadState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.ApplyStatusBarsColor as StatusBarColor
import uk.co.valroro.compose.molecule.chip as Chip
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.TopAppBar
import uk.co.valroro.compose.molecule.TopAppBarColors
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.snackbarProvider as WithSnackbarHost
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkType
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.error.rememberErrorMapper
import java.util.UUID

/**
 * Draws one chip per filter in a horizontal row, 8 dp apart. It holds no state, so a tap only
 * reports the filter's type, and the chip's selected look changes only when the caller passes a
 * new filters list.
 */
@Composable
internal fun BookmarkFilters(
    modifier: Modifier = Modifier,
    filters: ImmutableList<BookmarkFilter>,
    onFilterSelected: (BookmarkType) -> Unit,
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(filters) { filter ->
            BookmarkFilterChip(
                modifier =
                    Modifier
                        .testTagAsResourceId(filter.labelKey)
                        .clickable {
                            // Only the BookmarkType is reported, so the receiver decides whether
                            // the tap selects or deselects that filter.
                            onFilterSelected(filter.type)
                        },
                label = filter.getLabel(),
                icon = filter.getIcon(),
                isSelected = filter.selected,
            )
        }
    }
}

/**
 * The opt-in is needed for stickyHeader, which is used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BookmarksList(
    modifier: Modifier = Modifier,
    bookmarks: LazyPagingItems<BookmarkUiEntity>,
    navEvents: BookmarksScreenNavEvents,
    filters: ImmutableList<BookmarkFilter>,
    onFilterSelected: (BookmarkType) -> Unit,
) {
    // The three load states are read once per composition, and each one decides which extra rows
    // the list gets.
    val loadState = bookmarks.loadState
    val appendState = loadState.append
    val prependState = loadState.prepend
    val refreshState = loadState.refresh
    val itemCount = bookmarks.itemCount
    val errorMapper = rememberErrorMapper()
    val loadingContent: @Composable () -> Unit = BookmarksScreenComposableSingletons.loading
    val errorContent: @Composable (Throwable) -> Unit = { bookmarksErrorContent(errorMapper, bookmarks, it) }
    // Any of prepend, refresh or append loading turns the indicator on, so it also shows while a
    // later page is being appended, not only during a full refresh.
    val isLoading =
        prependState is LoadState.Loading ||
            refreshState is LoadState.Loading ||
            appendState is LoadState.Loading
    // Pulling down calls refresh, which reloads the data from scratch rather than retrying a
    // failed page.
    ColorFamilyPullToRefreshBox(
        isRefreshing = isLoading,
        onRefresh = bookmarks::refresh,
        modifier = modifier,
    ) {
        LazyColumn {
            // The filters stay pinned while the list scrolls, and the filled background stops rows
            // from showing through the header.
            stickyHeader {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(backgroundColor, RectangleShape),
                ) {
                    BookmarkFilters(
                        modifier =
                            Modifier
                                .testTagAsResourceId("bookmark_filters")
                                .padding(16.dp),
                        filters = filters,
                        onFilterSelected = onFilterSelected,
                    )
                }
            }
            // Rows go in this order: header, prepend loading or error, refresh error, empty state,
            // the items, then append loading or error. A refresh error row sits above any items
            // that are still held; it does not replace them.
            if (prependState is LoadState.Loading) {
                item {
                    loadingContent()
                }
            }
            if (prependState is LoadState.Error) {
                item { errorItemContent(errorContent, prependState, this) }
            }
            if (refreshState is LoadState.Error) {
                item { errorItemContent(errorContent, refreshState, this) }
            }
            // The empty state needs a finished, error-free refresh with zero items. During a
            // refresh, or after a failed one with zero items, only the loading or error row shows.
            if (refreshState is LoadState.NotLoading && itemCount == 0) {
                item(content = BookmarksScreenComposableSingletons.emptyState)
            }
            // Each key is BookmarkExt.uniqueId of the loaded bookmark. A slot whose entry is still
            // null gets a fresh random UUID every time its key is computed.
            items(
                count = bookmarks.itemCount,
                key = { index ->
                    bookmarks[index]?.delegate?.let { BookmarkExt.uniqueId(it) }
                        ?: UUID.randomUUID().toString()
                },
            ) { index ->
                bookmarks[index]?.let { entity ->
                    val bookmark = entity.delegate
                    // Removing a bookmark triggers a full refresh, so the removed row drops out of
                    // the paged list. A tap passes the domain bookmark (the delegate) to
                    // navigation, not the UI entity.
                    BookmarkItem(
                        modifier =
                            Modifier
                                .testTagAsResourceId(
                                    "bookmark_item_${BookmarkExt.uniqueId(bookmark)}",
                                ).clickable {
                                    navEvents.onBookmarkSelected(bookmark)
                                },
                        entity = entity,
                        onBookmarkRemoved = { bookmarks.refresh() },
                    )
                }
            }
            if (appendState is LoadState.Loading) {
                item {
                    loadingContent()
                }
            }
            if (appendState is LoadState.Error) {
                item { errorItemContent(errorContent, appendState, this) }
            }
        }
    }
}

/** The bookmarks' error item: [throwable]'s message with a retry of the failed loads of [bookmarks]. */
@Composable
fun bookmarksErrorContent(errorMapper: ErrorMapper, bookmarks: LazyPagingItems<*>, throwable: Throwable) {
    // Retry re-runs every failed load across prepend, refresh and append, whichever error row's
    // button was pressed.
    PageError(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        errorMessage = errorMapper.getErrorMessage(throwable),
        onButtonPressed = {
            bookmarks.retry()
        },
    )
}

/** An error item's content: [errorContent] for the failed load's error. */
@Composable
fun errorItemContent(errorContent: @Composable (Throwable) -> Unit, error: LoadState.Error, scope: LazyItemScope) =
    errorContent(error.error)

@Composable
fun BookmarksScreen(
    modifier: Modifier = Modifier,
    viewModel: BookmarksScreenViewModel,
    navEvents: BookmarksScreenNavEvents,
) {
    // The colours are read inside AppTheme and passed to both the status bar and the top bar, so
    // the two share one container colour.
    AppTheme {
        val colors = TopAppBarDefaults.colors()
        StatusBarColor(colors.containerColor)
        // The screen content sits inside the snackbar host, so composables below it can show
        // snackbars.
        WithSnackbarHost {
            BookmarksScreenContent(
                modifier = modifier,
                colors = colors,
                viewModel = viewModel,
                navEvents = navEvents,
            )
        }
    }
}

@Composable
private fun BookmarksScreenContent(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors,
    viewModel: BookmarksScreenViewModel,
    navEvents: BookmarksScreenNavEvents,
) {
    // The filters are collected as state, so the chips recompose after each toggle. The paging
    // flow becomes LazyPagingItems that the list and the lifecycle observer share.
    val filters by viewModel.filters.collectAsState()
    val bookmarks = viewModel.bookmarkPagingData.collectAsLazyPagingItems()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reload the bookmarks every time the screen comes back to the foreground.
    DisposableEffect(Unit) {
        val observer =
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    bookmarks.refresh()
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a screen that has left composition from
        // refreshing its paging items on later resumes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Column(
        modifier =
            modifier
                .background(backgroundColor, RectangleShape)
                .fillMaxSize()
                .testTagAsResourceId("bookmarks_screen"),
    ) {
        // The title and navigation icon are fixed composables that take no parameters from this
        // screen.
        TopAppBar(
            title = BookmarksScreenComposableSingletons.title,
            navigationIcon = BookmarksScreenComposableSingletons.toolbar,
            colors = colors,
        )
        BookmarksList(
            modifier =
                Modifier
                    .testTagAsResourceId("bookmarks_list")
                    .fillMaxWidth(),
            bookmarks = bookmarks,
            navEvents = navEvents,
            filters = filters,
            onFilterSelected = { viewModel.toggleFilter(it) },
        )
    }
}

/**
 * A selected filter's chip is shown as removable, and the trailing slot is left empty. The icon is
 * decorative, with a null content description, so the label alone names the chip for
 * accessibility.
 */
@Composable
private fun BookmarkFilterChip(
    modifier: Modifier = Modifier,
    label: String,
    icon: ImageVector,
    isSelected: Boolean,
) {
    Chip(
        modifier = modifier,
        text = label,
        removable = isSelected,
        leadingSlot = {
            Icon(
                imageVector = icon,
                contentDescription = null,
            )
        },
        trailingSlot = {},
    )
}
