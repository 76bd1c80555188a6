/*
 * Renders a folder's contents: a top bar with search and bookmark actions above a body chosen from
 * the view model's folder state, which is a progress indicator, a full-page error with retry, or
 * paged content. On success the paged entities are collected and laid out as a fixed-column grid
 * (two columns for FOLDER, three for GALLERY) or as a list for any other view type. Each layout
 * starts with a header built from the folder's image, name and description. Paging load states add
 * progress rows or placeholder cells and retry rows around the entities, and taps on cells go to
 * the nav events, with assets carrying the paged items along. The bookmark action reads its own
 * state and shows errors through the snackbar host provided at the screen's root, and an optional
 * mediator handler is invoked on each lazy scope before any of this file's items are added.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.StatusBarContentColor
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.layout.matchConstraints
import uk.co.valroro.compose.layout.toGridScopeMediator
import uk.co.valroro.compose.layout.toListScopeMediator
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.ProgressIndicator as CircularProgress
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.molecule.snackbarProvider as ProvideSnackbarHostState
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarActions
import uk.co.valroro.compose.molecule.TopAppBarColors
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.sideEffect as ShowSideEffectError
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.compose.VerticalCellPlaceholder
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * Composes the whole screen inside the post colour family. The top bar colours are read once and
 * shared by the status bar and the bar itself, and the caller's modifier is applied only to the
 * content area below the bar.
 */
@Composable
fun FoldersScreen(
    modifier: Modifier = Modifier,
    viewModel: FoldersScreenViewModel,
    navEvents: FoldersScreenNavEvents,
    folderNavigation: FolderNavigation,
) {
    ProvideColorFamily(ColorFamilyDefaults.postColorFamily) {
        val topBarColors = TopAppBarDefaults.colors()
        // Status bar icons follow the top bar content colour, so they stay readable on the bar.
        StatusBarContentColor(topBarColors.contentColor)
        // The snackbar host state is provided above the Box, so the LaunchedEffect in
        // FolderBookmarkAction and the SnackbarHost at the bottom read the same
        // LocalSnackbarHostState.
        ProvideSnackbarHostState {
            Box {
                // Bookmark state is collected separately from folder state, so the bookmark action
                // can change without recomposing the folder content's state branch.
                val bookmarkState by viewModel.bookmarkState.collectAsState()
                Column(modifier = Modifier.background(backgroundColor)) {
                    FoldersTopBarWithBookmark(
                        events = navEvents,
                        topBarColors = topBarColors,
                        bookmarkState = bookmarkState,
                    )
                    FoldersContent(
                        modifier = modifier.fillMaxSize(),
                        foldersScreenViewModel = viewModel,
                        foldersScreenNavEvents = navEvents,
                        folderNavigation = folderNavigation,
                        contentPadding = PaddingValues(16.dp),
                    )
                }
                // Declared after the Column inside the Box, so snackbars draw over the content at
                // the bottom edge.
                SnackbarHost(LocalSnackbarHostState.current, Modifier.align(Alignment.BottomCenter))
            }
        }
    }
}

/**
 * Picks the body from folderState. Loading and Error are drawn through BoxedLazyList, so the
 * handler's items still appear and the progress or error page fills the viewport beneath them.
 * Success hands the paged entities to FoldersSuccessContent.
 */
@Composable
fun FoldersContent(
    modifier: Modifier = Modifier,
    foldersScreenViewModel: FoldersScreenViewModel,
    foldersScreenNavEvents: FoldersScreenNavEvents,
    folderNavigation: FolderNavigation,
    contentPadding: PaddingValues,
    lazyScopeMediatorHandler: (LazyScopeMediator.() -> Unit)? = null,
) {
    val folderState by foldersScreenViewModel.folderState.collectAsState()
    when (val state = folderState) {
        is FoldersScreenViewModel.FolderState.Loading -> {
            BoxedLazyList(
                modifier = modifier,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            ) { CircularProgress(Modifier.fillMaxSize()) }
        }
        is FoldersScreenViewModel.FolderState.Error -> {
            BoxedLazyList(
                modifier = modifier,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            ) {
                // The message comes from the remembered error mapper, and retry is delegated to
                // the Error state itself.
                PageError(
                    Modifier.fillMaxSize().semanticsTag("folders_error"),
                    rememberErrorMapper().getErrorMessage(state.error),
                    { state.retry() },
                )
            }
        }
        is FoldersScreenViewModel.FolderState.Success -> {
            // Paged entities are collected only in the Success branch, so paging starts only once
            // the folder has loaded, and this collection leaves composition if the state falls
            // back to Loading or Error.
            val pagedEntities = foldersScreenViewModel.pagedFolderEntities.collectAsLazyPagingItems()
            // The access gate is rendered ahead of the content and given a refresh of these same
            // paged entities as its callback.
            folderNavigation.renderAccessGate { pagedEntities.refresh() }
            FoldersSuccessContent(
                modifier = modifier.semanticsTag("folders_content").fillMaxWidth(),
                folderState = state,
                pagedEntities = pagedEntities,
                events = foldersScreenNavEvents,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            )
        }
    }
}

/**
 * Wraps one viewport-sized item in a LazyColumn, so a progress or error page scrolls and accepts
 * handler items just as the success layouts do.
 */
@Composable
private fun BoxedLazyList(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    lazyScopeMediatorHandler: (LazyScopeMediator.() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier.background(backgroundColor).fillMaxSize()) {
        LazyColumn(contentPadding = contentPadding) {
            lazyScopeMediatorHandler?.invoke(toListScopeMediator())
            // The outer BoxWithConstraints scope is passed in because a LazyColumn item is
            // measured with unbounded height, so the item cannot take its size from its own
            // constraints.
            item { boxItem(this@BoxWithConstraints, content, this) }
        }
    }
}

@Composable
fun FoldersSuccessContent(
    modifier: Modifier = Modifier,
    folderState: FoldersScreenViewModel.FolderState.Success,
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    events: FoldersScreenNavEvents,
    contentPadding: PaddingValues,
    lazyScopeMediatorHandler: (LazyScopeMediator.() -> Unit)? = null,
) {
    // The view type selects the layout: FOLDER gives a 2-column grid, GALLERY a 3-column grid, and
    // every other value falls through to the list.
    when (folderState.folder.viewType) {
        Folder.ViewType.FOLDER -> {
            events.FoldersGridView(
                modifier = modifier,
                columns = 2,
                pagedEntities = pagedEntities,
                folderState = folderState,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            )
        }
        Folder.ViewType.GALLERY -> {
            events.FoldersGridView(
                modifier = modifier,
                columns = 3,
                pagedEntities = pagedEntities,
                folderState = folderState,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            )
        }
        else -> {
            events.FoldersListView(
                modifier = modifier,
                folderState = folderState,
                pagedEntities = pagedEntities,
                contentPadding = contentPadding,
                lazyScopeMediatorHandler = lazyScopeMediatorHandler,
            )
        }
    }
}

/**
 * Items are added in this order: handler items, the header, one progress row while prepend or
 * refresh loads, a retry row for each of a prepend or refresh error, the entities, and then a
 * progress row while appending. The bottom content padding doubles as the gap between items.
 */
@Composable
fun FoldersScreenNavEvents.FoldersListView(
    modifier: Modifier,
    folderState: FoldersScreenViewModel.FolderState.Success,
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    contentPadding: PaddingValues,
    lazyScopeMediatorHandler: (LazyScopeMediator.() -> Unit)? = null,
) {
    // Load states are read during composition, so any change to them recomposes this list with the
    // matching status rows.
    val prepend = pagedEntities.loadState.prepend
    val append = pagedEntities.loadState.append
    val refresh = pagedEntities.loadState.refresh
    LazyColumn(
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(contentPadding.calculateBottomPadding()),
    ) {
        lazyScopeMediatorHandler?.invoke(toListScopeMediator())
        item { listHeaderEntry(contentPadding, folderState, this) }
        // One condition covers both prepend and refresh loading, so only a single progress row
        // appears when both are loading.
        if (prepend is LoadState.Loading || refresh is LoadState.Loading) {
            item { CircularProgress(Modifier.fillMaxWidth()) }
        }
        // Prepend and refresh errors each get their own row. Both can show at once, and either
        // row's retry calls pagingItems.retry().
        if (prepend is LoadState.Error) {
            item { listRetryItemEntry(prepend, pagedEntities, this) }
        }
        if (refresh is LoadState.Error) {
            item { listRetryItemEntry(refresh, pagedEntities, this) }
        }
        // The entities follow the status rows. Each slot is keyed by entity id, and unloaded slots
        // draw nothing.
        itemsOf(pagedEntities) { index, item ->
            listItemWithEvents(this@FoldersListView, pagedEntities, this, index, item)
        }
        if (append is LoadState.Loading) {
            item { CircularProgress(Modifier.fillMaxWidth()) }
        }
    }
}

/**
 * Mirrors FoldersListView in a fixed grid with `columns` columns. Header and error items span the
 * whole line, and loading is shown as one row of placeholder cells rather than a spinner. The
 * bottom content padding sets both the row and column gaps.
 */
@Composable
private fun FoldersScreenNavEvents.FoldersGridView(
    modifier: Modifier = Modifier,
    columns: Int,
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    folderState: FoldersScreenViewModel.FolderState.Success,
    contentPadding: PaddingValues,
    lazyScopeMediatorHandler: (LazyScopeMediator.() -> Unit)? = null,
) {
    val loadStates = pagedEntities.loadState
    val prepend = loadStates.prepend
    val append = loadStates.append
    val refresh = loadStates.refresh
    val folder = folderState.folder
    // One row of cell placeholders shown while loading
    val loadingPlaceholders = fun LazyGridScope.() {
        // Adds exactly `columns` placeholders, so one full row appears, for example 3 cells in a
        // GALLERY grid. Their titles are hidden whenever the folder hides item titles.
        repeat(columns) {
            item { VerticalCellPlaceholder(showName = !folder.hideItemTitles) }
        }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(contentPadding.calculateBottomPadding()),
        horizontalArrangement = Arrangement.spacedBy(contentPadding.calculateBottomPadding()),
    ) {
        lazyScopeMediatorHandler?.invoke(toGridScopeMediator())
        // The full-line span keeps the header from being squeezed into a single column.
        item(span = { itemSpanOfFirst(this) }) { gridHeaderEntry(contentPadding, folder, this) }
        if (prepend is LoadState.Loading || refresh is LoadState.Loading) {
            // Placeholders appear above the entities while prepending or refreshing.
            loadingPlaceholders()
        }
        if (prepend is LoadState.Error) {
            // Error rows take the full line so the page error is not squeezed into one cell.
            item(span = { itemSpanOfFirst(this) }) { gridErrorItemEntry(prepend, pagedEntities, this) }
        }
        if (refresh is LoadState.Error) {
            item(span = { itemSpanOfFirst(this) }) { gridErrorItemEntry(refresh, pagedEntities, this) }
        }
        itemsOf(pagedEntities) { index, item ->
            gridItemWithEventsEntry(this@FoldersGridView, pagedEntities, this, index, item)
        }
        if (append is LoadState.Loading) {
            // A second placeholder row appears below the entities while appending. It can show
            // together with the top row when both loads run.
            loadingPlaceholders()
        }
    }
}

/**
 * Maps the load error's throwable to a message with the remembered mapper and shows a full-width
 * page error with the given retry.
 */
@Composable
private fun LoadState.Error.FolderError(
    modifier: Modifier = Modifier,
    retry: () -> Unit,
) {
    val message = rememberErrorMapper().getErrorMessage(error)
    PageError(
        modifier.semanticsTag("folders_content_error").fillMaxWidth(),
        message,
        retry,
    )
}

/**
 * Makes the whole cell clickable and dispatches by entity type: a folder cell reports its Folder,
 * and an asset cell reports its Asset.
 */
@Composable
private fun FolderEntityCell(
    modifier: Modifier = Modifier,
    entity: UiFolderEntity,
    onFolderClick: (Folder) -> Unit,
    onAssetClick: (Asset) -> Unit,
) {
    when (entity) {
        is UiFolder -> {
            // The cast inside invokeFolderClickEntry holds because this branch runs only when the
            // entity is a UiFolder.
            FolderCell(modifier.clickable(onClick = { invokeFolderClickEntry(onFolderClick, entity) }), entity)
        }
        is UiAsset -> {
            AssetCell(modifier.clickable(onClick = { invokeAssetClickEntry(onAssetClick, entity) }), entity)
        }
    }
}

/** A tapped asset opens with the paged items around it; named for FoldersScreenItemHandler. */
fun openAsset(navEvents: FoldersScreenNavEvents, items: LazyPagingItems<UiFolderEntity>, asset: Asset) {
    // Bundles the tapped asset with the live paging items into one command for the asset click
    // event.
    navEvents.onAssetClick(OpenAssetCommand(asset, items))
}

/** A folder cell's tap; named for FolderClickAction. */
fun invokeFolderClickEntry(onFolderClick: (Folder) -> Unit, entity: UiFolderEntity) {
    // Casts without checking, so a non-UiFolder argument throws ClassCastException.
    // FolderEntityCell calls it only from its UiFolder branch.
    onFolderClick((entity as UiFolder).folder)
}

/** An asset cell's tap; named for FolderClickAction. */
fun invokeAssetClickEntry(onAssetClick: (Asset) -> Unit, entity: UiFolderEntity) {
    // Like invokeFolderClickEntry, this casts without checking, and its only caller is
    // FolderEntityCell's UiAsset branch.
    onAssetClick((entity as UiAsset).asset)
}

/** The top bar's actions; named for FoldersScreenComposable. */
@Composable
fun centerAlignedTopAppBarContentEntry(
    events: FoldersScreenNavEvents,
    bookmarkState: FoldersScreenViewModel.BookmarkState,
    actions: TopAppBarActions,
) {
    // The shared actions are drawn first, then search, then the bookmark action, in that order.
    actions.Content()
    FoldersSearchButton(onClick = events.onSearchClick)
    FolderBookmarkAction(state = bookmarkState)
}

/** The single item of BoxedLazyList, sized to the viewport; named for FoldersScreenComposable. */
@Composable
fun boxItem(
    constraints: BoxWithConstraintsScope,
    content: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
) {
    // The box takes its size from the outer BoxWithConstraints scope rather than from the lazy
    // item, which has no height bound.
    Box(modifier = Modifier.matchConstraints(constraints)) {
        content()
    }
}

/** The list's header row; named for FoldersScreenComposable. */
@Composable
fun listHeaderEntry(
    contentPadding: PaddingValues,
    folderState: FoldersScreenViewModel.FolderState.Success,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
) {
    FolderHeader(
        modifier = Modifier.semanticsTag("folders_header").fillMaxWidth(),
        contentPadding = contentPadding,
        folder = folderState.folder,
    )
}

/** The grid's full-width header; named for FoldersScreenComposable. */
@Composable
fun gridHeaderEntry(
    contentPadding: PaddingValues,
    folder: Folder,
    @Suppress("UNUSED_PARAMETER") scope: LazyGridItemScope,
) {
    FolderHeader(
        modifier = Modifier.semanticsTag("folders_header").fillMaxWidth(),
        contentPadding = contentPadding,
        folder = folder,
    )
}

/** The header's cover, sized from the box it is drawn in; named for FoldersScreenComposable. */
@Composable
fun imageHeader(density: Density, image: Image, scope: BoxWithConstraintsScope) {
    // Draws the cover at full width in a 16:9 ratio. The model lambda asks the image for a version
    // using the box's max width and height in pixels; for example, 360.dp at density 3 is 1080 px.
    // When no version is found, the url is null.
    RemoteImage(
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).semanticsTag("folders_header_cover"),
        imageModel = {
            val imageVersion = image.findVersionAtLeast(
                with(density) { scope.maxWidth.toPx() },
                with(density) { scope.maxHeight.toPx() },
            )
            imageVersion?.url
        },
        contentDescription = null,
    )
}

/** A list row's load error with its retry; named for FolderGridItemContent. */
@Composable
fun listRetryItemEntry(
    loadState: LoadState,
    pagingItems: LazyPagingItems<UiFolderEntity>,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
) {
    (loadState as LoadState.Error).FolderError(modifier = Modifier.padding(top = 16.dp)) { pagingItems.retry() }
}

/** A grid row's load error with its retry; named for FolderGridItemContent. */
@Composable
fun gridErrorItemEntry(
    loadState: LoadState,
    pagingItems: LazyPagingItems<UiFolderEntity>,
    @Suppress("UNUSED_PARAMETER") scope: LazyGridItemScope,
) {
    (loadState as LoadState.Error).FolderError { pagingItems.retry() }
}

/** One list row: the entity's cell, tagged by index; named for FolderItemContent. */
@Composable
fun listItemWithEvents(
    navEvents: FoldersScreenNavEvents,
    pagingItems: LazyPagingItems<UiFolderEntity>,
    @Suppress("UNUSED_PARAMETER") scope: LazyItemScope,
    index: Int,
    item: UiFolderEntity,
) {
    // The index is the entity's position in the paged items, not in the list, so the header and
    // status rows do not shift it.
    Box(modifier = Modifier.semanticsTag("folder_grid_item_$index").fillMaxWidth()) {
        FolderEntityCell(
            modifier = Modifier.fillMaxWidth(),
            entity = item,
            onFolderClick = navEvents.onFolderClick,
            onAssetClick = { asset -> openAsset(navEvents, pagingItems, asset) },
        )
    }
}

/** One grid cell: the entity's cell, tagged by index; named for FolderItemContent. */
@Composable
fun gridItemWithEventsEntry(
    navEvents: FoldersScreenNavEvents,
    pagingItems: LazyPagingItems<UiFolderEntity>,
    @Suppress("UNUSED_PARAMETER") scope: LazyGridItemScope,
    index: Int,
    item: UiFolderEntity,
) {
    // Unlike the list row, there is no wrapping Box here, so the tag goes straight on the cell.
    FolderEntityCell(
        modifier = Modifier.semanticsTag("folder_grid_item_$index").fillMaxWidth(),
        entity = item,
        onFolderClick = navEvents.onFolderClick,
        onAssetClick = { asset -> openAsset(navEvents, pagingItems, asset) },
    )
}

/**
 * One list slot of the paged items. Null entries are not-yet-loaded placeholders: they keep their
 * index in the count but draw nothing. Named for LazyItemsComposable.
 */
@Composable
fun listItemEntry(
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    itemContent: @Composable LazyItemScope.(index: Int, item: UiFolderEntity) -> Unit,
    scope: LazyItemScope,
    index: Int,
) {
    // Reading through the index operator also reports the access to paging, which is what triggers
    // loading of further pages as rows scroll into view.
    val entity = pagedEntities[index]
    if (entity != null) {
        scope.itemContent(index, entity)
    }
}

/** The grid twin of listItemEntry; named for LazyItemsComposable. */
@Composable
fun gridItemContentEntry(
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: UiFolderEntity) -> Unit,
    scope: LazyGridItemScope,
    index: Int,
) {
    // Same null handling as listItemEntry: a slot whose page has not loaded keeps its grid
    // position but draws nothing.
    val entity = pagedEntities[index]
    if (entity != null) {
        scope.itemContent(index, entity)
    }
}

/**
 * Adds one item per paged slot. Keys are the folder id for folders, the asset id for assets, and
 * "placeholder_$index" for unloaded slots, so item state follows entities when pages shift.
 * Content goes through listItemEntry, which skips null slots.
 */
private fun LazyListScope.itemsOf(
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    itemContent: @Composable LazyItemScope.(index: Int, item: UiFolderEntity) -> Unit,
) {
    items(
        count = pagedEntities.itemCount,
        key = { index ->
            when (val entity = pagedEntities[index]) {
                is UiFolder -> entity.folder.id
                is UiAsset -> entity.asset.id
                else -> "placeholder_$index"
            }
        },
    ) { index -> listItemEntry(pagedEntities, itemContent, this, index) }
}

/**
 * Grid version of the list itemsOf above, with the same keys and with null slots skipped through
 * gridItemContentEntry.
 */
private fun LazyGridScope.itemsOf(
    pagedEntities: LazyPagingItems<UiFolderEntity>,
    itemContent: @Composable LazyGridItemScope.(index: Int, item: UiFolderEntity) -> Unit,
) {
    items(
        count = pagedEntities.itemCount,
        key = { index ->
            when (val entity = pagedEntities[index]) {
                is UiFolder -> entity.folder.id
                is UiAsset -> entity.asset.id
                else -> "placeholder_$index"
            }
        },
    ) { index -> gridItemContentEntry(pagedEntities, itemContent, this, index) }
}

/**
 * Draws nothing when folder is null. Otherwise it stacks an optional cover, title and description,
 * and stretches them edge to edge across the parent's content padding.
 */
@Composable
fun FolderHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    folder: Folder? = null,
) {
    if (folder == null) return
    // The bottom content padding stands in for the padding on every side, converted to whole
    // pixels.
    val paddingPx = LocalDensity.current.run { contentPadding.calculateBottomPadding().roundToPx() }
    Column(
        modifier = modifier
            .semanticsTag("folders_header")
            .fillMaxWidth()
            .background(backgroundColor)
            // Widens the header across the horizontal content padding and shifts it up into the top padding
            .layout { measurable, constraints ->
                val doublePadding = paddingPx * 2
                // Worked example: 16.dp at density 2 gives paddingPx 32 and doublePadding 64. In a
                // 400 px slot the content is measured up to 464 px wide, and Compose centres that
                // oversized width, so 32 px spill past each side.
                val placeable = measurable.measure(constraints.offset(horizontal = doublePadding))
                // Continuing the example, content 500 px tall reports 436 px and is placed at y =
                // -32. It therefore rises into the top padding, and the following item starts 32
                // px above the content's bottom edge.
                layout(placeable.width, placeable.height - doublePadding) {
                    placeable.place(0, -paddingPx)
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The density is read outside BoxWithConstraints and passed in so the cover's box
        // constraints can be converted to pixels.
        folder.image?.also { image ->
            val density = LocalDensity.current
            BoxWithConstraints { imageHeader(density, image, this) }
        }

        val name = folder.name
        // The title is shown unless the folder hides it or the name is null or blank. It is capped
        // at two lines with an ellipsis, and its line height of 22sp × 0.8 = 17.6sp is tighter
        // than the font size.
        if (!folder.hideFolderTitle && !name.isNullOrBlank()) {
            val style = TextStyle(
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp * 0.8f,
            )
            val color = textColor
            Text(
                text = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .semanticsTag("folders_header_title"),
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = style,
            )
        }

        // The description shows whenever it is non-null, even if empty, and it has no visibility
        // flag of its own.
        folder.description?.also { description ->
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp)
                    .semanticsTag("folders_header_description"),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Title and navigation icon are empty, so the bar shows only its actions.
 */
@Composable
private fun FoldersTopBarWithBookmark(
    events: FoldersScreenNavEvents,
    topBarColors: TopAppBarColors,
    bookmarkState: FoldersScreenViewModel.BookmarkState,
) {
    CenterAlignedTopAppBar(
        title = {},
        navigationIcon = {},
        actions = { centerAlignedTopAppBarContentEntry(events, bookmarkState, this) },
        colors = topBarColors,
    )
}

@Composable
private fun FoldersSearchButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        modifier = modifier.semanticsTag("folders_search_button"),
        onClick = onClick,
    ) {
        // The icon has no content description of its own.
        Icon(Icons.searchIcon, null, Modifier)
    }
}

@Composable
private fun FolderBookmarkAction(
    modifier: Modifier = Modifier,
    state: FoldersScreenViewModel.BookmarkState,
) {
    val iconModifier = Modifier.size(24.dp)
    // One remembered mapper serves both the toggle's side-effect error and the error snackbar.
    val errorMapper = rememberErrorMapper()
    // Disabled button behind a progress indicator
    val loadingButton: @Composable () -> Unit = { bookmarkLoadingButtonEntry(iconModifier, modifier) }
    when (state) {
        is FoldersScreenViewModel.BookmarkState.Available -> {
            val toggleBookmark = state.toggleBookmark
            val isBookmarked = state.isBookmarked
            // The toggle's collected state supplies isRunning, which swaps the button for the
            // spinner while a toggle is in flight.
            val toggleState = toggleBookmark.collectState().value
            val running = toggleState.isRunning
            // The toggle state is passed to the side-effect helper along with a function that
            // turns its error into a message.
            ShowSideEffectError(toggleState) { mapErrorMessage(errorMapper, it) }
            // Spinner and button are both always composed and swapped by alpha, so the box keeps
            // one size. The button is also disabled while running, which stops repeated taps.
            Box(contentAlignment = Alignment.Center) {
                CircularProgress(iconModifier.alpha(if (running) 1f else 0f))
                IconButton(
                    modifier = modifier.semanticsTag("folders_bookmark_button").alpha(if (running) 0f else 1f),
                    enabled = !running,
                    onClick = { toggleBookmark.invoke() },
                ) {
                    BookmarkIcon(isBookmarked, iconModifier)
                }
            }
        }
        is FoldersScreenViewModel.BookmarkState.Error -> {
            val snackbarHostState = LocalSnackbarHostState.current
            // Keyed on Unit, so the snackbar shows once each time this branch enters composition,
            // and not again if another Error state replaces this one while the branch stays
            // composed.
            LaunchedEffect(Unit) {
                snackbarHostState.showSnackbar(
                    ErrorSnackbar(errorMapper.getErrorMessage(state.error))
                )
            }
            // After a bookmark state error, the disabled loading button is shown in place of the
            // toggle.
            loadingButton()
        }
        is FoldersScreenViewModel.BookmarkState.Unavailable -> Unit
        else -> loadingButton()
    }
}

/** The bookmark action while it loads; named for ComposableFunction2. */
@Composable
fun bookmarkLoadingButtonEntry(iconModifier: Modifier, modifier: Modifier) {
    // The spinner shows over a button that is still composed with the same tag and icon size but
    // is invisible and disabled, so it takes the same space as the real button.
    Box(contentAlignment = Alignment.Center) {
        CircularProgress(iconModifier)
        IconButton(
            modifier = modifier.semanticsTag("folders_bookmark_button").alpha(0f),
            enabled = false,
            onClick = {},
        ) {
            Icon(Icons.bookmarkOutlineIcon, null, iconModifier)
        }
    }
}

/** The bookmark toggle's error text; named for ErrorMappingFunction. */
fun mapErrorMessage(mapper: ErrorMapper, error: Throwable): String = mapper.getErrorMessage(error)

@Composable
private fun BookmarkIcon(isBookmarked: Boolean, modifier: Modifier) {
    // Both the icon and its spoken description follow isBookmarked: filled with the remove text
    // when bookmarked, and outlined with the add text otherwise.
    val imageVector = if (isBookmarked) Icons.Filled.bookmarkIcon else Icons.bookmarkOutlineIcon
    val contentDescription = if (isBookmarked) {
        stringResource(R.string.bookmark_remove)
    } else {
        stringResource(R.string.bookmark_add)
    }
    Icon(imageVector, contentDescription, modifier)
}

// The span of a header or error row: the whole line, whatever the column count.
fun itemSpanOfFirst(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxLineSpan)
