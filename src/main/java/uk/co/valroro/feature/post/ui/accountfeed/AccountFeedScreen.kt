/*
 * Runs the current lambda held in the State on every resume, so the caller's newest callback is
 * always the one used.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.ApplyStatusBarsColor as StatusBarColor
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.snackbarHost as AppSnackbarHost
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.FloatingActionButton
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.LocalSnackbarHostState as LocalSnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.snackbarProvider as ProvideSnackbarHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarActions
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.progressBorder
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.organism.UserAvatarFrame
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.sideEffect as HandleSideEffect
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTestTag
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.bookmark.ui.BookmarkUiEntity
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.feedCard
import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/** [AccountFeedToolbar] as its restart lambda (ComposableRenderer2) calls it. */
@Composable
fun accountToolbarAction(
    onSettings: () -> Unit,
    onEdit: () -> Unit,
    isEditable: Boolean,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = AccountFeedToolbar(onSettings, onEdit, isEditable)

/**
 * Top bar with the actions slot filled: the lambda that receives the TopAppBarActions scope draws
 * the buttons, the two empty lambdas leave their slots blank, and WindowInsets(0) passes zero
 * insets to the bar.
 */
@Composable
private fun AccountFeedToolbar(onSettings: () -> Unit, onEdit: () -> Unit, isEditable: Boolean) {
    val modifier = Modifier.semanticsTestTag("account_feed_toolbar")
    CenterAlignedTopAppBar(
        {},
        modifier,
        {},
        { AccountTopBarActions(isEditable, onEdit, onSettings, this) },
        windowInsets = WindowInsets(0),
    )
}

/**
 * The edit button is composed only when isEditable is true, which AccountFeedContent derives from
 * the Ready state's custom fields having a value; the settings button is always composed.
 */
@Composable
fun AccountTopBarActions(isEditable: Boolean, onEdit: () -> Unit, onSettings: () -> Unit, actions: TopAppBarActions) {
    if (isEditable) {
        val modifier = Modifier.semanticsTestTag("edit_profile_button")
        IconButton(modifier, onClick = { invokeCallback(onEdit) }) {}
    }
    val modifier = Modifier.semanticsTestTag("settings_button")
    IconButton(modifier, onClick = { invokeAction(onSettings) }) {}
}

/**
 * Calls the lambda directly; invokeAction below does the same.
 */
private fun invokeCallback(function: () -> Unit) {
    function()
}

private fun invokeAction(function: () -> Unit) {
    function()
}

/**
 * Public entry point; events falls back to a new AccountFeedNavEvents() and everything below is
 * composed inside AppTheme, so theme lookups such as TopAppBarDefaults.colors() resolve against
 * it.
 */
@Composable
internal fun AccountFeedScreen(modifier: Modifier = Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents = AccountFeedNavEvents()) {
    AppTheme { renderAccountFeedScreen(modifier, viewModel, events) }
}

/** The themed screen: status bar colour, and the content inside the snackbar host. */
@Composable
internal fun renderAccountFeedScreen(modifier: Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents) {
    // Status bar takes the top app bar's container colour so the two read as one band.
    StatusBarColor(TopAppBarDefaults.colors().containerColor)
    // Content is composed inside the snackbar provider; AccountFeedContent later reads
    // LocalSnackbarHostStateWrapper.current and hands it to AppSnackbarHost.
    ProvideSnackbarHost { renderAccountFeedContent(modifier, viewModel, events) }
}

@Composable
internal fun renderAccountFeedContent(modifier: Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents) =
    AccountFeedContent(modifier, viewModel, events)

/** [AccountFeedScreen] and [AccountFeedContent] as their restart lambdas call them ([changed] and [default] are the caller's flags). */
@Composable
internal fun restartAccountFeedScreen(modifier: Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    AccountFeedScreen(modifier, viewModel, events)

@Composable
internal fun restartAccountFeedContent(modifier: Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    AccountFeedContent(modifier, viewModel, events)

/**
 * Collects both paging flows and the screen state; casting to Ready yields null for every other
 * state, so each ready?.x read below falls back to a default while loading or failed.
 */
@Composable
private fun AccountFeedContent(modifier: Modifier = Modifier, viewModel: AccountFeedScreenViewModel, events: AccountFeedNavEvents) {
    val bookmarks = viewModel.bookmarks.collectAsLazyPagingItems()
    val feedItems = viewModel.feed.collectAsLazyPagingItems()
    // The current value is read once per recomposition; a new state emission recomposes this
    // function.
    val state = viewModel.state.collectAsState().value
    val ready = state as? AccountFeedScreenState.Ready
    // Only the refresh load state counts, so appending further pages does not show the
    // pull-to-refresh indicator.
    val isRefreshing = feedItems.loadState.refresh is LoadState.Loading
    val colorFamily = ColorFamilyDefaults.wallColorFamily
    // Keyed on the family's background, so a later change to colorFamily is picked up.
    val backgroundColor = remember(colorFamily.backgroundColor) { Color(colorFamily.backgroundColor) }
    val snackbarHostState = LocalSnackbarHostStateWrapper.current
    // Captures the feedItems, bookmarks and ready of the current composition, and the State is
    // updated on every recomposition, so the lifecycle observer and pull-to-refresh, which hold
    // the State or its value, refresh the newest objects; ready's refresh runs only when the state
    // is Ready.
    val onRefreshState = rememberUpdatedState<() -> Unit> {
        feedItems.refresh()
        bookmarks.refresh()
        ready?.refresh?.invoke()
    }
    if (state is AccountFeedScreenState.Failed) {
        val context = LocalContext.current
        val errorMapper = rememberErrorMapper()
        // Keyed on Unit, so one snackbar is shown per entry into the Failed branch: a second
        // Failed with another throwable while still Failed shows nothing new, but leaving Failed
        // and failing again restarts the effect.
        LaunchedEffect(Unit) {
            val message = errorMapper.mapToMessage(state.throwable)
            snackbarHostState.showSnackbar(ErrorSnackbar(message, context.getString(R.string.error_snackbar_action)))
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Registers the observer once, keyed on Unit. A lifecycle registry brings a new observer up to
    // its current state, so if the owner is already resumed, onResume and the refresh run right
    // after registration; disposal removes the observer.
    DisposableEffect(Unit) {
        observeLifecycleEffect(lifecycleOwner, onRefreshState, this)
    }
    Box(modifier.background(backgroundColor)) {
        Column {
            // Edit is offered when the Ready state's fields flow holds a non-null value; before
            // Ready, customFields is null and the button is hidden.
            val customFields = ready?.fields?.collectAsState()
            AccountFeedToolbar(events.onSettingsClick, events.onEditProfileClick, customFields?.value != null)
            // The refresh lambda is read at composition; weight(1f) gives the list all column
            // height left over by the toolbar and snackbar host.
            ColorFamilyPullToRefreshBox(isRefreshing, onRefreshState.value, Modifier.weight(1f)) {
                // No analytics event is produced until a Ready state supplies an accountId; after
                // that, action-button clicks are tagged with the post id, the PROFILE feed type
                // and a FeedKey.Profile for this account.
                val analyticsEvent = rememberUpdatedState<(FeedItem.Data) -> Event?> { feedData ->
                    val accountId = ready?.accountId
                    if (accountId != null) {
                        PostFeedActionButtonClick(feedData.itemId, FeedType.PROFILE, FeedKey.Profile(accountId))
                    } else {
                        null
                    }
                }
                provideHighlightClickHandler {
                    // Takes the inherited FeedCardNavigation and replaces two callbacks: a
                    // bookmark toggle refreshes the whole bookmarks list whichever post changed,
                    // and opening a profile is passed through only for accounts other than this
                    // one.
                    ProvideFeedCardNavigation(
                        analyticsEvent.value,
                        { delegate: FeedCardNavigation ->
                            delegate.copy(
                                onBookmarked = { postId, bookmarked -> refreshBookmarks(bookmarks, postId, bookmarked) },
                                openProfile = { profileId -> navigateToProfile(ready, delegate, profileId) },
                            )
                        },
                    ) {
                        AccountFeedPostsList(Modifier.semanticsTestTag("account_feed"), state, bookmarks, feedItems, events)
                    }
                }
            }
            // Placed after the pull box in the column, so snackbars appear below the list.
            AppSnackbarHost(snackbarHostState)
        }
        // The new-post button exists only in the Ready state and sits 16 dp from the bottom-end
        // corner of the outer Box, above the column.
        if (ready != null) {
            FloatingActionButton(
                { onNewPostButtonClick(events) },
                Modifier.align(Alignment.BottomEnd).padding(16.dp).semanticsTestTag("floating_action_button"),
            ) {}
        }
    }
}

/**
 * Registers a photo picker whose result is passed on as a string URI; with no onImageSelected, the
 * avatar is not clickable and no result is delivered.
 */
@Composable
private fun AccountAvatar(modifier: Modifier = Modifier, image: Image?, verified: Boolean, onImageSelected: ((String) -> Unit)? = null) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onImageUriPicked(onImageSelected, uri)
    }
    UserAvatarFrame(modifier.semanticsTestTag("account_avatar").size(96.dp), verified) {
        AccountAvatarPicker(onImageSelected, launcher, image)
    }
}

/**
 * A cancelled picker returns a null uri, so nothing is called; a missing callback is also skipped.
 */
private fun onImageUriPicked(function: ((String) -> Unit)?, uri: Uri?) {
    if (uri != null && function != null) {
        function(uri.toString())
    }
}

@Composable
private fun AccountAvatarPicker(onImageSelected: ((String) -> Unit)?, launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>, image: Image?) {
    val density = LocalDensity.current
    val modifier = Modifier.clip(CircleShape).fillMaxSize()
    // Clicks are enabled only when a selection callback exists, and each click opens the
    // images-only picker.
    UserAvatar(modifier.clickable(enabled = onImageSelected != null) { launchPicker(launcher) }) {
        accountAvatarUrl(density, image, this)
    }
}

internal fun launchPicker(launcher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>) {
    val builder = PickVisualMediaRequest.Builder()
    builder.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
    launcher.launch(builder.build())
}

/**
 * Converts the box's max width and height from dp to pixels and asks the image for a version at
 * least that large; for a 96 dp box at density 2.0 both requests are 192 px. The result is null
 * when there is no image or findVersionAtLeast returns null.
 */
@Composable
private fun accountAvatarUrl(density: Density, image: Image?, box: BoxWithConstraintsScope): String? {
    val version = image?.findVersionAtLeast(
        with(density) { box.maxWidth.toPx() },
        with(density) { box.maxHeight.toPx() },
    )
    return version?.url
}

/**
 * [AccountFeedHeader] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit 0 of [default] means the modifier was left to its default.
 */
@Composable
fun accountHeaderInvoke(
    modifier: Modifier,
    name: String,
    image: Image?,
    verified: Boolean,
    result: ActionWithResult1<String, Int>?,
    onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = AccountFeedHeader(if (default and 1 != 0) Modifier else modifier, name, image, verified, result, onDone)

/**
 * Header row of avatar and bold name. The collected upload SideEffect selects the avatar. Done
 * below 100 draws a progress border and no picker; e.g. 40 gives progressBorder(40). Exactly 100
 * runs onDone once and restores the picker. Any other state, or a null result, shows the clickable
 * picker.
 */
@Composable
private fun AccountFeedHeader(
    modifier: Modifier = Modifier,
    name: String,
    image: Image?,
    verified: Boolean,
    result: ActionWithResult1<String, Int>?,
    onDone: () -> Unit,
) {
    // Read during composition so the draw lambda captures plain Color values; the overlay is the
    // text colour at 15% alpha.
    val overlayColor = textColor.copy(alpha = 0.15f)
    val backgroundColor = backgroundColor
    Row(
        modifier =
            modifier.drawWithContent { drawHeaderBackground(backgroundColor, overlayColor, this) }.padding(
                start = 16.dp,
                top = 16.dp,
                bottom = 12.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val uploadState = result?.collectState()
        val sideEffectState = uploadState?.value
        val context = LocalContext.current
        if (sideEffectState != null) {
            // Every non-null upload state is handed to HandleSideEffect, with a lambda that gives
            // the avatar-upload error text.
            HandleSideEffect(sideEffectState) { context.getString(R.string.avatar_upload_error) }
        }
        if (sideEffectState is SideEffect.Done<Int>) {
            if (sideEffectState.value == 100) {
                // Keyed on Unit, so onDone fires once when the value first reaches 100 and not
                // again while it stays there.
                LaunchedEffect(Unit) {
                    onDone()
                }
            }
            if (sideEffectState.value < 100) {
                AccountAvatar(Modifier.progressBorder(progress = sideEffectState.value), image, verified)
            } else {
                AccountAvatar(image = image, verified = verified, onImageSelected = { handleResultString(result, it) })
            }
        } else {
            AccountAvatar(image = image, verified = verified, onImageSelected = { handleResultString(result, it) })
        }
        Text(
            name,
            Modifier.semanticsTestTag("account_display_name").align(Alignment.Bottom).weight(1f).padding(16.dp),
            fontWeight = FontWeight.Bold,
            style = TextStyleTokens.titleLargeStyle(LocalTextStyle.current),
        )
    }
}

// Fills the whole header with the background colour and overlays the top half before drawing the content.
private fun drawHeaderBackground(backgroundColor: Color, overlayColor: Color, scope: ContentDrawScope) {
    scope.drawRect(backgroundColor, Offset(0f, 0f), Size(scope.size.width, scope.size.height))
    // The overlay covers the top half only: for a header 200 px high it spans y 0 to 100, over the
    // full-height background drawn first.
    scope.drawRect(overlayColor, Offset(0f, 0f), Size(scope.size.width, scope.size.height / 2))
    // Content is drawn last so the avatar and name sit above both rectangles.
    scope.drawContent()
}

/**
 * With a null result, a picked image is dropped; the avatar stays clickable because the callback
 * passed to it is non-null.
 */
fun handleResultString(result: ActionWithResult1<String, Int>?, value: String) {
    result?.perform(value)
}

/**
 * The account id string is parsed to a Long: "42" gives 42, and a non-numeric or missing id gives
 * null, which turns the followers and following clicks into no-ops. rememberUpdatedState lets
 * those click lambdas read the newest value.
 */
@Composable
private fun AccountFeedPostsList(modifier: Modifier = Modifier, state: AccountFeedScreenState, bookmarks: LazyPagingItems<BookmarkUiEntity>, feedItems: LazyPagingItems<FeedItem>, events: AccountFeedNavEvents) {
    val ready = state as? AccountFeedScreenState.Ready
    val accountId = rememberUpdatedState(ready?.accountId?.toLongOrNull())
    // The first builder adds the single header item and the second adds one slot per feed entry.
    PostFeed(
        modifier,
        feedItems,
        { buildPostFeed(ready, feedItems, accountId, events, bookmarks, this) },
        { buildPostFeedItems(feedItems, this) },
    )
}

/**
 * Before Ready, it shows an empty name, no avatar, unverified, default MemberStats and Loading for
 * badges and fields. A finished avatar upload and the bookmarks row callback both refresh the feed
 * items.
 */
@Composable
private fun AccountHeaderItem(
    ready: AccountFeedScreenState.Ready?,
    items: LazyPagingItems<FeedItem>,
    accountId: State<Long?>,
    events: AccountFeedNavEvents,
    bookmarks: LazyPagingItems<BookmarkUiEntity>,
    scope: LazyItemScope,
) {
    val backgroundColor = backgroundColor
    Column(
        modifier = Modifier.background(backgroundColor),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        AccountFeedHeader(
            modifier = Modifier.fillMaxWidth().semanticsTestTag("account_header"),
            name = ready?.displayName ?: "",
            image = ready?.avatar,
            verified = ready?.verified ?: false,
            result = ready?.uploadAvatar,
            onDone = { refreshItemsNow(items) },
        )
        MemberStatsRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).semanticsTestTag("members_stats"),
            ready?.memberStats ?: MemberStats(),
            { invokeFollowersClick(accountId, events) },
            { invokeFollowingClick(accountId, events) },
        )
        BookmarksRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).semanticsTestTag("bookmarks_row"),
            bookmarks,
            events.onBookmarkClick,
            { refreshItemsNow(items) },
            events.onSeeAllBookmarksClick,
        )
        // The badges and fields flows are collected only when Ready; otherwise both rows get
        // PendingResult.Loading.
        val badges = ready?.badges?.collectAsState()
        MemberBadgesRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).semanticsTestTag("members_badges"),
            badges?.value ?: PendingResult.Loading,
        )
        val customFields = ready?.fields?.collectAsState()
        MemberFieldsRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).semanticsTestTag("members_fields"),
            customFields?.value ?: PendingResult.Loading,
        )
        Text(
            stringResource(R.string.account_feed_posts_title),
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 4.dp),
            fontWeight = FontWeight.Bold,
        )
    }
}

private fun buildPostFeed(
    ready: AccountFeedScreenState.Ready?,
    items: LazyPagingItems<FeedItem>,
    accountId: State<Long?>,
    events: AccountFeedNavEvents,
    bookmarks: LazyPagingItems<BookmarkUiEntity>,
    scope: LazyListScope,
) {
    scope.item {
        AccountHeaderItem(ready, items, accountId, events, bookmarks, this)
    }
}

/**
 * Refreshes the whole bookmarks paging list whichever post was toggled.
 */
private fun refreshBookmarks(items: LazyPagingItems<BookmarkUiEntity>, postId: String, bookmarked: Boolean) {
    items.refresh()
}

private fun navigateToProfile(ready: AccountFeedScreenState.Ready?, navigation: FeedCardNavigation, profileId: String) {
    // With accountId "7", a click on profile "7" does nothing; before Ready the comparison is
    // against null, so every profile opens.
    if (profileId != ready?.accountId) {
        navigation.openProfile(profileId)
    }
}

internal fun onNewPostButtonClick(events: AccountFeedNavEvents) {
    events.onNewPostClick()
}

/**
 * Read at click time, so the newest parsed id is used.
 */
private fun unwrapLongState(state: State<Long?>): Long? = state.value

private fun invokeFollowersClick(state: State<Long?>, events: AccountFeedNavEvents) {
    val number = unwrapLongState(state)
    if (number != null) {
        events.onFollowersClick(number)
    }
}

private fun invokeFollowingClick(state: State<Long?>, events: AccountFeedNavEvents) {
    val number = unwrapLongState(state)
    if (number != null) {
        events.onFollowingClick(number)
    }
}

private fun refreshItemsNow(items: LazyPagingItems<FeedItem>) {
    items.refresh()
}

internal fun buildPostFeedItems(items: LazyPagingItems<FeedItem>, scope: LazyListScope) {
    // One slot per itemCount, which can include placeholders not yet loaded.
    scope.items(items.itemCount) { index -> feedItemContent(items, this, index) }
    if (items.itemCount == 0 && !CombinedLoadStatesExt.isAnyLoading(items.loadState)) {
        scope.item {
        }
    }
}

/**
 * Pairs with the DisposableEffect in AccountFeedContent: the observer is added here, and the
 * returned AccountFeedDisposable removes it when the effect leaves composition.
 */
fun observeLifecycleEffect(owner: LifecycleOwner, state: State<() -> Unit>, scope: DisposableEffectScope): DisposableEffectResult {
    val observer = AccountFeedLifecycleObserver(state)
    owner.lifecycle.addObserver(observer)
    return AccountFeedDisposable(owner, observer)
}

/** One post of the feed list; a null entry is a placeholder not yet loaded and draws nothing. */
@Composable
fun feedItemContent(items: LazyPagingItems<FeedItem>, @Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
    // Indexing LazyPagingItems with get also tells Paging which slot was accessed, which can
    // trigger the next page load.
    val item = items[index]
    if (item != null) {
        feedCard(Modifier.padding(bottom = 1.dp), item)
    }
}
