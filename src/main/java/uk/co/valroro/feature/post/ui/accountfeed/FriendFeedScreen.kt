/*
 * Draws another member's profile from two streams of FriendFeedScreenViewModel: a paged flow of
 * feed items and a state flow that is Loading, Ready or Failed. FriendFeedScreen wraps everything
 * in a color family and a snackbar provider. FriendFeedContent then shows either a full-page error
 * or a pull-to-refresh PostFeed whose first list item is the profile header. The toolbar, header
 * and action buttons all read the same Ready value. Each of its actions exposes a state that is
 * collected to disable buttons and to send failures to the snackbar through sideEffect.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import uk.co.valroro.feature.image.domain.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.ApplyStatusBarsColor
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TextField
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.snackbarProvider
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.organism.VerifiedUserAvatar
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.sideEffect
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.FeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.feedCard
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * Another member's profile: header (avatar, name, stats, follow/unfollow and message buttons,
 * badges, custom fields) above the member's posts, with report and block in the toolbar menu.
 */
@Composable
fun FriendFeedScreen(modifier: Modifier = Modifier, viewModel: FriendFeedScreenViewModel, events: NavEvents = NavEvents()) {
    ProvideColorFamily {
        // Supplies LocalSnackbarHostState, which the content and the action buttons read.
        snackbarProvider {
            FriendFeedContent(modifier, viewModel, events)
        }
    }
}

/** [FriendFeedScreen] and [FriendFeedContent] as their restart lambdas call them ([changed] and [default] are the caller's flags). */
@Composable
fun friendFeedScreenEntry(modifier: Modifier, viewModel: FriendFeedScreenViewModel, events: NavEvents, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    FriendFeedScreen(modifier, viewModel, events)

@Composable
fun friendFeedContentEntry(modifier: Modifier, viewModel: FriendFeedScreenViewModel, events: NavEvents, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") default: Int) =
    FriendFeedContent(modifier, viewModel, events)

/**
 * While the state is Loading, ready is null, so the toolbar and header draw with an empty name and
 * default stats. Failed swaps only the feed for PageError and keeps the toolbar and the snackbar
 * host.
 */
@Composable
private fun FriendFeedContent(modifier: Modifier, viewModel: FriendFeedScreenViewModel, events: NavEvents) {
    ApplyStatusBarsColor(TopAppBarDefaults.defaultColors().containerColor)
    // The view model already caches this flow in its viewModelScope, so paging data survives
    // recomposition and configuration changes.
    val items = viewModel.feedItems.collectAsLazyPagingItems()
    val state = viewModel.state.collectAsState().value
    // This is null for both Loading and Failed. Every header value below falls back through ?. to
    // an empty or default value.
    val ready = state as? FriendFeedScreenState.Ready
    // Only the paging refresh drives the spinner.
    val isRefreshing = items.loadState.refresh is LoadState.Loading
    val colorFamily = ColorFamilyDefaults.wallColorFamily
    // Keyed on the raw color, so the Color wrapper is rebuilt only when the family's background
    // changes.
    val backgroundColor = remember(colorFamily.backgroundColor) { Color(colorFamily.backgroundColor) }
    Column(modifier.background(backgroundColor)) {
        FriendFeedToolbar(ready, events)
        if (state is FriendFeedScreenState.Failed) {
            // state.retry re-emits into the view model's reload stream, which starts a fresh fetch
            // of the member.
            PageError(Modifier.fillMaxSize(), rememberErrorMapper().toFriendlyFormat(state.throwable), state.retry)
        } else {
            ColorFamilyPullToRefreshBox(
                isRefreshing,
                {
                    // The posts and the member are reloaded together.
                    items.refresh()
                    // While the member is still Loading, ready is null and only the posts reload.
                    ready?.refresh?.invoke()
                },
                Modifier.weight(1f),
            ) {
                // Action button clicks are reported as the profile feed of this member.
                val actionButtonClickEvent by rememberUpdatedState<(FeedItem.Data) -> Event?> { feedData -> profileFeedActionEventEntry(viewModel, feedData) }
                provideHighlightClickHandler {
                    // Every card's navigation is wrapped so that taps on this member's own name
                    // are ignored.
                    ProvideFeedCardNavigation(actionButtonClickEvent, { withProfileNavigation(viewModel, it) }) {
                        // The header goes in as a single list item ahead of the paged posts, so it
                        // scrolls away with them.
                        PostFeed(
                            Modifier.testTagAsResourceId("friend_feed"),
                            items,
                            { item { FriendFeedHeader(ready, events) } },
                        ) { addPagedFeedItems(items, this) }
                    }
                }
            }
        }
        // Placed last in the Column, so snackbars appear below the feed, using the host supplied
        // by snackbarProvider.
        SnackbarHost(LocalSnackbarHostState.current)
    }
}

/**
 * A tap on this member's own name in a card does nothing, since the profile is already shown.
 */
internal fun withProfileNavigation(viewModel: FriendFeedScreenViewModel, navigation: FeedCardNavigation): FeedCardNavigation =
    navigation.copy(
        openProfile = { profileId ->
            if (profileId != viewModel.userId) navigation.openProfile(profileId)
        },
    )

/**
 * showOptions and showReport live only in this composition, so the menu and the report sheet close
 * if the toolbar leaves it.
 */
@Composable
private fun FriendFeedToolbar(ready: FriendFeedScreenState.Ready?, events: NavEvents) {
    var showOptions by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }
    CenterAlignedTopAppBar(
        { Text(ready?.displayName.orEmpty(), Modifier.testTagAsResourceId("toolbar_title")) },
        Modifier.testTagAsResourceId("friend_feed_toolbar"),
        {
            IconButton(Modifier.testTagAsResourceId("back_button"), onClick = events.onNavigateBack) {
                IconVector(Icons.backIcon, null)
            }
        },
        {
            // The menu is offered once the member has loaded.
            if (ready != null) {
                IconButton(Modifier.testTagAsResourceId("friend_feed_menu"), onClick = { showOptions = true },
                    content = ComposableSingletonsFriendFeedScreen.`moreIconLambda-10`)
                DropdownMenu(expanded = showOptions, onDismissRequest = { showOptions = false }) {
                    // Closing the menu before opening the sheet keeps both from being on screen at
                    // once.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.report)) },
                        onClick = {
                            showOptions = false
                            showReport = true
                        },
                        modifier = Modifier.testTagAsResourceId("report_menu_item"),
                    )
                    // Block is offered only while the member is not blocked.
                    val block = ready.blockUser
                    if (block != null) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.block_user)) },
                            onClick = {
                                showOptions = false
                                block.run()
                            },
                            modifier = Modifier.testTagAsResourceId("block_menu_item"),
                        )
                    }
                }
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
    )
    if (ready != null) {
        // Errors from report and block are watched here rather than in the menu items, because the
        // menu's items exist only while it is expanded. A failure arriving after the menu or sheet
        // closes would otherwise go unseen.
        ActionErrors(ready.reportUser)
        // blockUser is null once the member is blocked. After a block succeeds the view model
        // reloads, the new Ready has no block action, and this observer goes away.
        ready.blockUser?.let { ActionErrors(it) }
        if (showReport) {
            // One callback closes the sheet in all three cases: cancel, a dismiss outside the
            // sheet, or after sending.
            ReportReasonSheet(ready.reportUser) { showReport = false }
        }
    }
}

/**
 * The reason is sent as typed; an empty reason cannot be sent.
 */
@Composable
private fun ReportReasonSheet(report: Action1<String>, onDismiss: () -> Unit) {
    // Remembered only while the sheet is shown, so reopening the sheet starts with an empty
    // reason.
    var reason by remember { mutableStateOf(TextFieldValue("")) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        TextField(
            reason,
            { reason = it },
            Modifier.fillMaxWidth().padding(16.dp).testTagAsResourceId("report_reason"),
            placeholder = { Text(stringResource(R.string.friend_feed_report_reason)) },
        )
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        ) {
            OutlinedButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
            // The report is fired without waiting for its result and the sheet closes at once. A
            // failure surfaces through ActionErrors in the toolbar. A reason of only spaces counts
            // as blank and keeps the button disabled; " spam " is sent with its spaces.
            Button(
                Modifier.testTagAsResourceId("send_report"),
                onClick = {
                    report(reason.text)
                    onDismiss()
                },
                enabled = reason.text.isNotBlank(),
            ) { Text(stringResource(R.string.friend_feed_send_report)) }
        }
    }
}

/** The friend's avatar, with the verified icon when [verified]. */
@Composable
private fun FriendAvatar(modifier: Modifier = Modifier, avatar: Image?, verified: Boolean) {
    // Density turns the frame's dp size into pixels. For example, a 96 dp frame at density 2.0
    // asks for a version at least 192 by 192 px. A null avatar yields a null url.
    val density = LocalDensity.current
    VerifiedUserAvatar(modifier, withIcon = verified) {
        // The smallest version that still covers the frame in pixels.
        avatar?.findVersionAtLeast(with(density) { maxWidth.toPx() }, with(density) { maxHeight.toPx() })?.url
    }
}

/**
 * [FriendAvatar] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun friendAvatarEntry(modifier: Modifier, avatar: Image?, verified: Boolean, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    FriendAvatar(if (default and 1 != 0) Modifier else modifier, avatar, verified)

/**
 * Drawn as the first item of the feed list, not above it, so the whole profile scrolls as one
 * list.
 */
@Composable
private fun FriendFeedHeader(ready: FriendFeedScreenState.Ready?, events: NavEvents) {
    Column(
        Modifier.fillMaxWidth().padding(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            Modifier.fillMaxWidth().padding(16.dp).testTagAsResourceId("friend_header"),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While Loading, there is no avatar and no verified icon.
            FriendAvatar(Modifier.size(96.dp), ready?.avatar, ready?.verified ?: false)
            Text(
                ready?.displayName.orEmpty(),
                Modifier.weight(1f).testTagAsResourceId("friend_display_name"),
                fontWeight = FontWeight.Bold,
            )
        }
        // Followers open with onFollowersClick, followed members with onFollowingClick.
        MemberStatsRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTagAsResourceId("members_stats"),
            ready?.memberStats ?: MemberStats(),
            events.onFollowersClick,
            events.onFollowingClick,
        )
        // The follow, unfollow and message buttons appear only once the member has loaded.
        if (ready != null) {
            FriendActions(ready, events)
        }
        // Badges and fields show Loading until the state is Ready.
        val badges = ready?.badges?.collectAsState()
        // badges is a StateFlow owned by each Ready value. A reload builds a new Ready whose flow
        // starts at Loading, so the row shows Loading again until the new badges arrive.
        MemberBadgesRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTagAsResourceId("members_badges"),
            badges?.value ?: PendingResult.Loading,
        )
        // Fields behave like badges: they are reloaded with every new Ready and show Loading until
        // then.
        val fields = ready?.fields?.collectAsState()
        MemberFieldsRow(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTagAsResourceId("members_fields"),
            fields?.value ?: PendingResult.Loading,
        )
    }
}

/**
 * Up to three buttons share the row equally through weight(1f). The view model never offers follow
 * and unfollow together, so at most two appear side by side.
 */
@Composable
private fun FriendActions(ready: FriendFeedScreenState.Ready, events: NavEvents) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // followUser is null when the member is already a friend. After a follow succeeds the
        // reload swaps this button for unfollow.
        val follow = ready.followUser
        if (follow != null) {
            ActionButton(Modifier.weight(1f).testTagAsResourceId("follow_button"), follow, stringResource(R.string.follow))
        }
        val unfollow = ready.unfollowUser
        if (unfollow != null) {
            ActionButton(Modifier.weight(1f).testTagAsResourceId("unfollow_button"), unfollow, stringResource(R.string.unfollow))
        }
        // createConversation is null unless the member uses messages and friend messaging is
        // allowed, so the message button can be absent.
        val conversation = ready.createConversation
        if (conversation != null) {
            ConversationButton(Modifier.weight(1f).testTagAsResourceId("message_button"), conversation, events)
        }
    }
}

/**
 * Disabled while its action runs, so repeated taps cannot start it again.
 */
@Composable
private fun ActionButton(modifier: Modifier, action: Action, title: String) {
    val state = action.state.collectAsState().value
    // Passes the action's state to sideEffect, which reports a failure in the snackbar from
    // LocalSnackbarHostState.
    sideEffect(state, rememberErrorMapper()::toFriendlyFormat)
    // Each button collects only its own action's state, so a running follow does not disable the
    // message button.
    OutlinedButton(modifier, onClick = { action.run() }, enabled = !state.isRunning) {
        Text(title)
    }
}

/**
 * Once the conversation exists its id goes to onConversationOpenRequested, and the action is set
 * back to Idle so a recreated screen does not open it again.
 */
@Composable
private fun ConversationButton(modifier: Modifier, conversation: ActionWithResult<String>, events: NavEvents) {
    val state = conversation.state.collectAsState().value
    sideEffect(state, rememberErrorMapper()::toFriendlyFormat)
    // Keyed on the state, so the effect restarts with each new state of the conversation action
    // and acts only on Done.
    LaunchedEffect(state) {
        if (state is SideEffect.Done) {
            // The action is reset before navigating. If the screen is recreated during navigation,
            // the collected state is already Idle and the conversation does not open twice.
            conversation.setState(SideEffect.Idle)
            // state.value is the id of the created conversation returned by the view model's
            // action.
            events.onConversationOpenRequested(state.value)
        }
    }
    Button(modifier, onClick = { invokeActionWithResultEntry(conversation) }, enabled = !state.isRunning) {
        Text(stringResource(R.string.friend_feed_message))
    }
}

/**
 * Shows a failed action's error in the snackbar.
 */
@Composable
private fun ActionErrors(action: SideEffect<*>) {
    // Draws nothing itself: it only keeps the action's state collected so failures reach the
    // snackbar.
    val state = action.state.collectAsState().value
    sideEffect(state, rememberErrorMapper()::toFriendlyFormat)
}

/**
 * Always returns an event even though the type allows null. It reports the card's item id under
 * the PROFILE feed type, keyed by this member's userId, which is read at each click.
 */
internal fun profileFeedActionEventEntry(viewModel: FriendFeedScreenViewModel, feedData: FeedItem.Data): Event? =
    PostFeedActionButtonClick(feedData.itemId, FeedType.PROFILE, FeedKey.Profile(viewModel.userId))

/**
 * Called inside PostFeed's list builder after the header. For example, with zero items and nothing
 * loading, one empty-state item is added. With zero items while loading, items(0) adds nothing and
 * only the refresh spinner shows.
 */
internal fun addPagedFeedItems(items: LazyPagingItems<FeedItem>, scope: LazyListScope) = with(scope) {
    // Nothing to show and nothing loading: the empty placeholder
    if (items.itemCount == 0 && !CombinedLoadStatesExt.isLoading(items.loadState)) {
        item(content = ComposableSingletonsFriendFeedScreen.`emptyStateItemLambda-1`)
    } else {
        // Reading items[index] tells Paging which position is in view. A
        // null entry is a row not yet loaded and draws no card.
        items(items.itemCount) { index -> feedItem(items, this, index) }
    }
}

/** One post of the feed list; a null entry is a row not yet loaded and draws no card. */
@Composable
fun feedItem(items: LazyPagingItems<FeedItem>, @Suppress("UNUSED_PARAMETER") scope: LazyItemScope, index: Int) {
    // Reading by index is what lets Paging know which position is in view and load further pages.
    val item = items[index]
    if (item != null) {
        // The 1 dp bottom padding leaves a thin gap between cards, where the wall background shows
        // through.
        feedCard(Modifier.padding(bottom = 1.dp), item)
    }
}

/** The message button's click: starts the conversation action. */
fun invokeActionWithResultEntry(action: ActionWithResult<*>) = action.run()
