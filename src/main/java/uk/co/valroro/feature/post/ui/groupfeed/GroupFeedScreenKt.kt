/*
 * Renders a group's post feed screen, wrapping everything in the app theme and a snackbar host
 * provider before choosing one of two feed implementations from FeedConfig.enabled. The Compose
 * path builds a paging lazy list with PostFeed. The other path hosts a RecyclerView whose
 * ConcatAdapter puts a Compose header ahead of the presenter's post adapter. Both paths share
 * GroupFeedScaffold (top bar, create-post button, snackbar host) and the same group header, and
 * both register GroupFeedSideEffects and OnPostChange. OnPostChange either navigates to another
 * group or refreshes the current feed. The header's membership controls drive a bottom sheet and a
 * confirmation dialog through MutableState objects shared with small non-composable helpers.
 */
@file:JvmName("GroupFeedScreenKt")
@file:JvmMultifileClass

package uk.co.valroro.feature.post.ui.groupfeed

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.layout.toListScopeMediator as toLazyScopeMediator
import uk.co.valroro.compose.molecule.AlertDialogWithText as AlertDialog
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.FloatingActionButton
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.TopAppBarActions
import uk.co.valroro.compose.molecule.LocalSnackbarHostState as LocalSnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.snackbarProvider as ProvideSnackbarHostState
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler as HighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.feedCard as FeedCard
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation as FeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.ScheduledPostsButton
import uk.co.valroro.feature.post.ui.member.MembersRow
import uk.co.valroro.lib.resources.R

/**
 * Public entry point: the theme is applied outermost, so the snackbar provider and everything
 * below it read the same theme values.
 */
@Composable
fun GroupFeedScreen(
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    groupFeedPresenter: GroupFeedPresenter,
    groupFeedNavEvents: GroupFeedNavEvents,
) {
    AppTheme {
        snackbarWrapper(modifier, groupFeedViewModel, groupFeedNavEvents, groupFeedPresenter)
    }
}

/**
 * Provides the snackbar host state that GroupFeedScaffold later reads from
 * LocalSnackbarHostStateWrapper.current, so this wrapper must stay above any composable that shows
 * the snackbar host.
 */
@Composable
fun snackbarWrapper(modifier: Modifier, groupFeedViewModel: GroupFeedViewModel, groupFeedNavEvents: GroupFeedNavEvents, groupFeedPresenter: GroupFeedPresenter) {
        ProvideSnackbarHostState {
            groupFeedBody(modifier, groupFeedViewModel, groupFeedNavEvents, groupFeedPresenter)
        }
}

@Composable
fun groupFeedBody(modifier: Modifier, groupFeedViewModel: GroupFeedViewModel, groupFeedNavEvents: GroupFeedNavEvents, groupFeedPresenter: GroupFeedPresenter) {
            // The flag is read on every composition of this body, so the chosen implementation
            // follows whatever FeedConfig.enabled holds at that moment.
            if (FeedConfig.enabled) {
                ComposeGroupFeed(modifier, groupFeedViewModel, groupFeedNavEvents)
            } else {
                PostListGroupFeed(modifier, groupFeedViewModel, groupFeedPresenter, groupFeedNavEvents)
            }
}

/**
 * Compose-based variant: the scaffold flags come from the observed group header, and the feed
 * itself is delegated to GroupFeed, which registers its own side effects.
 */
@Composable
private fun ComposeGroupFeed(
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    groupFeedNavEvents: GroupFeedNavEvents,
) {
    // observeAsState yields null until the LiveData emits, so while the header is loading both the
    // info button and the create-post button stay hidden.
    val header by groupFeedViewModel.getGroupHeader().observeAsState()
    val isJoined = header?.isMember == true
    GroupFeedScaffold(
        modifier = modifier,
        showInfoButton = header?.membershipType == MembershipType.PRIVATE,
        showCreatePostButton = isJoined,
        onCreatePostClick = groupFeedNavEvents.onCreatePost,
        onInfoClick = groupFeedNavEvents.onGroupInfo,
    ) {
        GroupFeed(groupFeedViewModel = groupFeedViewModel, groupFeedNavEvents = groupFeedNavEvents)
    }
}

/**
 * RecyclerView-based variant: it registers the error and leave side effects itself, then places
 * the group header as the first list row through PostList.
 */
@Composable
fun PostListGroupFeed(
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    groupFeedPresenter: GroupFeedPresenter,
    groupFeedNavEvents: GroupFeedNavEvents,
) {
    val header by groupFeedViewModel.getGroupHeader().observeAsState()
    // The four side-effect calls below are made on every composition; leaving the group is handed
    // the back navigation callback so the screen can close after a leave.
    val sideEffects = GroupFeedSideEffects.rememberGroupFeedSideEffects(groupFeedViewModel)
    sideEffects.showGroupLoadError()
    sideEffects.showJoinError()
    sideEffects.showLeaveGroup(groupFeedNavEvents.onBackClick)
    sideEffects.showCancelJoinError()
    val isJoined = header?.isMember == true
    GroupFeedScaffold(
        modifier = modifier,
        showInfoButton = header?.membershipType == MembershipType.PRIVATE,
        showCreatePostButton = isJoined,
        onCreatePostClick = groupFeedNavEvents.onCreatePost,
        onInfoClick = groupFeedNavEvents.onGroupInfo,
    ) {
        // Pull-to-refresh runs the presenter refresh first, then this callback, so both the post
        // list and the group data reload.
        PostList(
            groupFeedPresenter = groupFeedPresenter,
            onRefresh = { groupFeedViewModel.refreshGroup() },
        ) {
            GroupHeaderContent(header = header)
        }
    }
    // Example: if the home screen name is "a", a query of "b" navigates to group "b", while "a",
    // null or "  " resets the sort type and refreshes the presenter's posts in place.
    OnPostChange { query ->
        val isSameQuery = groupFeedViewModel.getHomeScreenName() == query
        if (!query.isNullOrBlank() && !isSameQuery) {
            groupFeedNavEvents.onGroupSelected(query)
        } else {
            groupFeedViewModel.resetSortType()
            groupFeedPresenter.refresh()
        }
    }
}

/**
 * Paging-based group feed; the optional content lambda adds caller-defined lazy items, which are
 * placed before the group header in the list.
 */
@Composable
fun GroupFeed(
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    groupFeedNavEvents: GroupFeedNavEvents,
    content: (LazyScopeMediator.() -> Unit)? = null,
) {
    val sideEffects = GroupFeedSideEffects.rememberGroupFeedSideEffects(groupFeedViewModel)
    sideEffects.showGroupLoadError()
    sideEffects.showJoinError()
    sideEffects.showLeaveGroup(groupFeedNavEvents.onBackClick)
    sideEffects.showCancelJoinError()

    // Paging items and the three StateFlows are collected here rather than in GroupPostFeed, so
    // their State objects can be handed to the row lambdas below.
    val feedItems = groupFeedViewModel.feedItems.collectAsLazyPagingItems()
    val pendingRequestCount = groupFeedViewModel.membershipRequests.collectAsState()
    val members = groupFeedViewModel.newMembers.collectAsState()
    // The friends row is fed from newAdmins, while the members row is fed from newMembers.
    val friends = groupFeedViewModel.newAdmins.collectAsState()

    // The request and member rows are passed as composable lambdas, so GroupPostFeed decides where
    // in the list they appear, depending on how many posts are loaded.
    GroupPostFeed(
        groupFeedNavEvents = groupFeedNavEvents,
        modifier = modifier,
        groupFeedViewModel = groupFeedViewModel,
        feedItems = feedItems,
        content = content,
        pendingRequests = { pendingRequestsRowWrapper(groupFeedNavEvents, pendingRequestCount) },
        membersRow = { membersRowWrapper(groupFeedNavEvents, members) },
        friendsRow = { friendsRowWrapper(groupFeedNavEvents, friends) },
    )

    // Same rule as the RecyclerView variant, except that a matching or blank query only refreshes
    // the paging items and leaves the sort type alone.
    OnPostChange { query ->
        val isSameQuery = groupFeedViewModel.getHomeScreenName() == query
        if (!query.isNullOrBlank() && !isSameQuery) {
            groupFeedNavEvents.onGroupSelected(query)
        } else {
            feedItems.refresh()
        }
    }
}

@Composable
fun pendingRequestsRowWrapper(groupFeedNavEvents: GroupFeedNavEvents, pendingRequestCount: State<Int>) {
            // A count of zero or less renders nothing at all, so the row does not take up any
            // space in the list.
            if (pendingRequestCount.value > 0) {
                PendingRequests(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    pendingRequestCount.value,
                    groupFeedNavEvents.onMembers,
                )
            }
}

@Composable
fun membersRowWrapper(groupFeedNavEvents: GroupFeedNavEvents, members: State<FriendsWithTotalCount>) {
            // Shows the new-members summary under the group_members label; tapping it opens the
            // members screen through onMembers.
            MembersRow(Modifier.fillMaxWidth(), R.string.group_members, members.value, groupFeedNavEvents.onMembers)
}

@Composable
fun friendsRowWrapper(groupFeedNavEvents: GroupFeedNavEvents, friends: State<FriendsWithTotalCount>) {
            // Shows the summary collected from newAdmins under the group_friends label; it opens
            // the same members screen as the members row.
            MembersRow(Modifier.fillMaxWidth(), R.string.group_friends, friends.value, groupFeedNavEvents.onMembers)
}

/**
 * [GroupPostFeed] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 1
 * of [default] means the modifier was left to its default.
 */
@Composable
fun groupFeedBodyAlt(
    groupFeedNavEvents: GroupFeedNavEvents,
    modifier: Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    feedItems: LazyPagingItems<FeedItem>,
    content: (LazyScopeMediator.() -> Unit)?,
    pendingRequests: @Composable () -> Unit,
    friendsRow: @Composable () -> Unit,
    membersRow: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = GroupPostFeed(
    groupFeedNavEvents,
    if (default and 2 != 0) Modifier else modifier,
    groupFeedViewModel,
    feedItems,
    content,
    pendingRequests,
    friendsRow,
    membersRow,
)

/**
 * Builds the lazy feed through two builders passed to PostFeed: the first holds caller content and
 * the header block, and the second holds the posts along with the request and member rows that are
 * woven between them.
 */
@Composable
private fun GroupPostFeed(
    groupFeedNavEvents: GroupFeedNavEvents,
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    feedItems: LazyPagingItems<FeedItem>,
    content: (LazyScopeMediator.() -> Unit)?,
    pendingRequests: @Composable () -> Unit,
    friendsRow: @Composable () -> Unit,
    membersRow: @Composable () -> Unit,
) {
    val header by groupFeedViewModel.getGroupHeader().observeAsState()
    // isRefreshing is recomputed on each load-state change and keeps the empty-state rows from
    // showing while the first page is still loading.
    val isRefreshing = CombinedLoadStatesExt.isRefreshing(feedItems.loadState)
    // rememberUpdatedState lets FeedCardNavigation always call the latest lambda; a feed item
    // without a groupKey yields a null event, so no action-button click is recorded for it.
    val actionButtonClickEvent by rememberUpdatedState<(FeedItem.Data) -> Event?> { feedData ->
        feedData.groupKey?.let { groupId ->
            val feedKey = FeedKey.Group(groupId)
            PostFeedActionButtonClick(feedData.itemId, FeedType.GROUP, feedKey)
        }
    }
    // Nesting order matters: the highlight click handler encloses the card navigation provider,
    // which encloses PostFeed, so every feed card can reach both.
    HighlightClickHandler {
        FeedCardNavigation(actionButtonClickEvent) {
            PostFeed(
                modifier.semanticsTag("group_content"),
                feedItems,
                {
                    // The list scope is converted to a LazyScopeMediator before invoking the
                    // caller's content, so any items it adds come ahead of the header item.
                    val mediator = toLazyScopeMediator()
                    content?.invoke(mediator)
                    // A single lazy item holds the header, the sort button and the scheduled-posts
                    // button; the last two use the post colour family, while the header keeps the
                    // default theme.
                    item {
                        AppTheme {
                            Column {
                                GroupHeaderContent(header = header)
                                AppTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
                                    Column {
                                        SortTypeButton(groupFeedViewModel = groupFeedViewModel)
                                        ScheduledPosts(
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(8.dp),
                                            groupFeedViewModel,
                                            groupFeedNavEvents.onScheduledPostsClick,
                                        )
                                    }
                                }
                            }
                        }
                    }
                },
                {
                    // With no posts and no refresh in progress, the pending-request and member
                    // rows become standalone items, because there is no post card to attach them
                    // to.
                    if (feedItems.itemCount == 0 && !isRefreshing) {
                        item {
                            AppTheme {
                                pendingRequests()
                            }
                        }
                        item { itemWithLabelsWrapper(friendsRow, membersRow, this) }
                    }
                    // Member rows follow the third post, or the last one when there are fewer
                    val membersRowIndex = if (feedItems.itemCount >= 3) 2 else feedItems.itemCount - 1
                    // Example: with 5 posts membersRowIndex is 2, so the rows follow the third
                    // card; with 2 posts it is 1; with 0 posts it is -1, but this loop then runs
                    // zero times.
                    items(feedItems.itemCount) { index ->
                        val item = feedItems[index]
                        // A null entry is a placeholder that has not loaded yet and renders
                        // nothing, so rows tied to its index are not shown until it loads.
                        if (item != null) {
                            AppTheme {
                                Column {
                                    // The 1dp bottom padding leaves a thin gap of the screen
                                    // background between consecutive cards.
                                    FeedCard(Modifier.padding(bottom = 1.dp), item)
                                    if (index == 0) {
                                        pendingRequests()
                                    }
                                    // Friends are shown above members, the same order
                                    // itemWithLabelsWrapper uses for the empty-feed case.
                                    if (index == membersRowIndex) {
                                        friendsRow()
                                        membersRow()
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}

/**
 * Stacks the friends row above the members row inside the theme; it is used only as the standalone
 * lazy item when the feed has no posts.
 */
@Composable
fun itemWithLabelsWrapper(friendsRow: @Composable () -> Unit, membersRow: @Composable () -> Unit, scope: LazyItemScope) {
                            AppTheme {
                                Column {
                                    friendsRow()
                                    membersRow()
                                }
                            }
}

/**
 * A Box layers a column with the FAB and snackbar host over the main column, which holds the top
 * bar and the content; the background comes from the post colour family.
 */
@Composable
private fun GroupFeedScaffold(
    modifier: Modifier = Modifier,
    showInfoButton: Boolean,
    showCreatePostButton: Boolean,
    onCreatePostClick: () -> Unit,
    onInfoClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val backgroundColor = Color(ColorFamilyDefaults.postColorFamily.backgroundColor)
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .background(backgroundColor, RectangleShape)
                .fillMaxSize(),
        ) {
            // Within this column, the top bar's z-index of 2 draws it over the content box, which
            // has a z-index of 1, wherever the two overlap.
            GroupFeedTopAppBar(Modifier.zIndex(2f), showInfoButton, onInfoClick)
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .weight(1f),
            ) {
                content()
            }
        }
        // Aligned to the bottom-end corner, the create-post button sits above the snackbar host,
        // so snackbars appear below the button.
        Column(modifier = Modifier.align(Alignment.BottomEnd)) {
            if (showCreatePostButton) {
                FloatingActionButton(
                    onClick = { onCreatePostClick() },
                    modifier = Modifier
                        .semanticsTag("create_post_button")
                        .align(Alignment.End)
                        .padding(16.dp),
                ) {}
            }
            // Reads the host state provided by snackbarWrapper; without that provider higher up,
            // there is no state here for the host to show.
            SnackbarHost(LocalSnackbarHostStateWrapper.current)
        }
    }
}

/** [GroupFeedTopAppBar] as its restart lambda (ComposableRenderer2) calls it. */
@Composable
fun groupTopAppBar(
    modifier: Modifier,
    showInfoButton: Boolean,
    onInfoClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = GroupFeedTopAppBar(modifier, showInfoButton, onInfoClick)

/**
 * [GroupFeedScaffold] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit 0 of [default] means the modifier was left to its default.
 */
@Composable
fun groupContentWrapper(
    modifier: Modifier,
    showInfoButton: Boolean,
    showCreatePostButton: Boolean,
    onCreatePostClick: () -> Unit,
    onInfoClick: () -> Unit,
    content: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = GroupFeedScaffold(
    if (default and 1 != 0) Modifier else modifier,
    showInfoButton,
    showCreatePostButton,
    onCreatePostClick,
    onInfoClick,
    content,
)

/**
 * The title and navigation slots are empty lambdas, and only the actions slot has content; the
 * zero window insets stop the bar from adding padding for the system bars.
 */
@Composable
private fun GroupFeedTopAppBar(modifier: Modifier, showInfoButton: Boolean, onInfoClick: () -> Unit) {
    CenterAlignedTopAppBar(
        {},
        modifier,
        {},
        { centerAlignedTopAppBar(showInfoButton, onInfoClick, this) },
        windowInsets = WindowInsets(0),
    )
}

/** The group top app bar's actions: the info button, when [showInfoButton]. */
@Composable
fun centerAlignedTopAppBar(showInfoButton: Boolean, onInfoClick: () -> Unit, @Suppress("UNUSED_PARAMETER") actions: TopAppBarActions): Any {
    // With showInfoButton false, no action is emitted and the actions area stays empty.
    if (showInfoButton) {
        IconButton(
            modifier = Modifier.semanticsTag("info_indicator"),
            onClick = { onInfoClick() },
        ) {}
    }
    return Unit
}

/**
 * Pull-to-refresh around a RecyclerView; the refreshing flag lives in a MutableState, and the
 * presenter's load-state callback receives it, so this callback can change it.
 */
@Composable
private fun PostList(
    modifier: Modifier = Modifier,
    groupFeedPresenter: GroupFeedPresenter,
    onRefresh: () -> Unit,
    header: @Composable () -> Unit,
) {
    // The State object itself is kept, not just its value, because it is passed to
    // observeLoadStatesWrapper outside composition; changes to it then flip the refresh indicator.
    val isRefreshingState = remember { mutableStateOf(false) }
    val isRefreshing by isRefreshingState
    // The update block can run again on later recompositions; this flag ensures the adapters are
    // created and attached only once for each composition of PostList.
    var isAdapterSet by remember { mutableStateOf(false) }
    ColorFamilyPullToRefreshBox(
        isRefreshing,
        { refreshPresenterWrapper(groupFeedPresenter, onRefresh) },
        modifier,
    ) {
        AndroidView(
            factory = {
                RecyclerView(it, null).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT,
                    )
                    layoutManager = LinearLayoutManager(it)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { recyclerView ->
                if (!isAdapterSet) {
                    // The presenter builds the posts adapter for this RecyclerView, and its
                    // callback passes the adapter and isRefreshingState to
                    // observeLoadStatesWrapper.
                    val postsAdapter = groupFeedPresenter.createGroupFeedAdapter(recyclerView) { adapter ->
                        observeLoadStatesWrapper(isRefreshingState, adapter)
                    }
                    // The group header is shown as a single Compose item above the posts
                    val headerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                        // Each view holder wraps a ComposeView whose content is set once at
                        // creation; the header lambda captures the group header, so
                        // onBindViewHolder has nothing to bind.
                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                            object : RecyclerView.ViewHolder(
                                ComposeView(parent.context).apply { setContent(header) },
                            ) {}

                        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

                        // Exactly one header row.
                        override fun getItemCount(): Int = 1
                    }
                    // The header adapter is listed first, so the header takes position 0 and the
                    // posts start at position 1.
                    recyclerView.adapter = ConcatAdapter(headerAdapter, postsAdapter)
                    isAdapterSet = true
                }
            },
        )
    }
}

/**
 * The presenter refresh always runs before the caller's extra refresh action.
 */
fun refreshPresenterWrapper(groupFeedPresenter: GroupFeedPresenter, onRefresh: () -> Unit) {
            groupFeedPresenter.refresh()
            onRefresh()
}

/**
 * Subscribes once to post changes through the observePostChanges extension on the current View,
 * passing each query to onPostChange.
 */
@Composable
internal fun OnPostChange(onPostChange: (String?) -> Unit) {
    val view = LocalView.current
    // Saved with the screen, so it is still set when the screen comes back from the composer.
    var shown by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, so the effect starts once per entry into composition and keeps the
    // onPostChange captured at that time, even if a later recomposition passes a new lambda.
    LaunchedEffect(Unit) {
        view.observePostChanges(clearStale = !shown) { query -> onPostChange(query) }
        // shown is set only after observePostChanges returns.
        shown = true
    }
}

/**
 * A null header still lays out the background and logo boxes, with null image models, while the
 * info section emits nothing.
 */
@Composable
fun GroupHeaderContent(modifier: Modifier = Modifier, header: GroupHeader?) {
    // The theme background colour is read once, so the header fill and the logo's border ring use
    // the same colour.
    val backgroundColor = backgroundColor
    val logoShape = RoundedCornerShape(RadiusTokens.mediumRadius)
    HeaderLayout(
        modifier = modifier.background(backgroundColor, RectangleShape),
        background = { groupHeaderBackground(header) },
        logo = {
            Box(
                modifier = Modifier
                    .semanticsTag("group_header_logo_container")
                    .size(128.dp, 84.dp)
                    .border(3.dp, backgroundColor, logoShape),
            ) {
                RemoteImage(
                    modifier = Modifier
                        .clip(logoShape)
                        .padding(3.dp),
                    imageModel = { header?.thumbnailUrl },
                )
            }
        },
        info = { headerOptionalWrapper(header) },
    )
}

@Composable
fun groupHeaderBackground(header: GroupHeader?) {
            // aspectRatio(4f) makes the height a quarter of the width; for example, a 360dp-wide
            // header gets a 90dp-tall background image.
            Box(
                modifier = Modifier
                    .semanticsTag("group_header_background_image")
                    .fillMaxWidth()
                    .aspectRatio(4f),
            ) {
                RemoteImage(imageModel = { header?.largeImageUrl })
            }
}

@Composable
fun headerOptionalWrapper(header: GroupHeader?) {
            // When the header is not yet loaded, nothing is emitted, so HeaderLayout sees only two
            // children.
            if (header != null) {
                GroupInfo(Modifier.fillMaxWidth(), header)
            }
}

/**
 * Custom layout that takes its children by position: background, then logo, then info.
 */
@Composable
private fun HeaderLayout(
    modifier: Modifier = Modifier,
    background: @Composable () -> Unit,
    logo: @Composable () -> Unit,
    info: @Composable () -> Unit,
) {
    // Places the logo centred over the bottom edge of the background, with the info below both
    val measurePolicy = remember {
        // The remember call has no keys, so the policy is built once; it reads only the
        // measurables and constraints, nothing from the parameters.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            // Children are matched purely by index, so a slot that emits nothing or several
            // layouts shifts the rest; a missing child counts as zero height and is not placed.
            val backgroundPlaceable = placeables.getOrNull(0)
            val logoPlaceable = placeables.getOrNull(1)
            val infoPlaceable = placeables.getOrNull(2)
            // The layout is as wide as its widest child, falling back to minWidth when there are
            // no children.
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val backgroundHeight = backgroundPlaceable?.height ?: 0
            val logoHeight = logoPlaceable?.height ?: 0
            // Example: a 100px background and an 84px logo give logoTop = 100 - 42 = 58, so the
            // logo straddles the bottom edge of the background.
            val logoTop = backgroundHeight - logoHeight / 2
            // Continuing the example, infoTop = max(100, 58 + 84) = 142, so the info starts below
            // whichever ends lower, the background or the logo.
            val infoTop = maxOf(backgroundHeight, logoTop + logoHeight)
            val height = infoTop + (infoPlaceable?.height ?: 0)
            layout(width, height) {
                backgroundPlaceable?.placeRelative(0, 0)
                // placeRelative mirrors the x positions in right-to-left layouts; the logo is
                // centred horizontally in either direction.
                logoPlaceable?.placeRelative((width - logoPlaceable.width) / 2, logoTop)
                infoPlaceable?.placeRelative(0, infoTop)
            }
        }
    }
    Layout(
        content = {
            background()
            logo()
            info()
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Title, membership label and one membership action; the bottom sheet and dialog flags are kept as
 * MutableState objects so the non-composable helpers can set them.
 */
@Composable
fun GroupInfo(modifier: Modifier = Modifier, header: GroupHeader) {
    val showMembershipSheetState = remember { mutableStateOf(false) }
    var showMembershipSheet by showMembershipSheetState
    val showCancelDialogState = remember { mutableStateOf(false) }
    var showCancelDialog by showCancelDialogState
    val contentColor = textColor
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = header.title,
            modifier = Modifier
                .semanticsTag("group_header_title")
                .padding(8.dp),
            color = textColor,
            fontSize = TypeScaleTokens.textSize22,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = painterResource(header.membershipIcon), contentDescription = null, tint = contentColor)
            Text(text = header.getMembershipLabel(LocalContext.current), color = contentColor)
        }
        // Groups with MANDATORY membership show no join, cancel or membership button at all.
        if (header.membershipType != MembershipType.MANDATORY) {
            when (header.membershipStatus) {
                // A pending request is cancelled directly through onCancelJoinClick, with no
                // confirmation step.
                UserMembership.REQUESTED -> {
                    OutlinedButton(
                        onClick = header.onCancelJoinClick,
                        modifier = Modifier
                            .padding(8.dp)
                            .semanticsTag("group_info_button_cancel"),
                    ) {}
                }

                UserMembership.NOT_MEMBER -> {
                    Button(
                        modifier = Modifier
                            .padding(8.dp)
                            .semanticsTag("group_info_button_request_to_join"),
                        onClick = header.onJoinClick,
                    ) {
                        ComposableSingletonsGroupFeedScreen.buttonTextContent(this)
                    }
                }

                else -> {
                    OutlinedButton(
                        onClick = { showMembershipSheet = true },
                        modifier = Modifier
                            .padding(8.dp)
                            .semanticsTag("membership"),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor),
                        border = ButtonDefaults.outlinedButtonBorder(true, contentColor),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(Icons.profileIcon, null, tint = contentColor)
                            Text(stringResource(R.string.group_member))
                            Icon(Icons.arrowDownIcon, null, tint = contentColor)
                        }
                    }
                }
            }
        }
        if (showMembershipSheet) {
            AppTheme {
                // Dismissing the sheet by swipe or scrim clears the flag, so the sheet is not
                // shown again on the next composition.
                ModalBottomSheet(modifier, { showMembershipSheet = false }) {
                    modalSheetContent(showMembershipSheetState, showCancelDialogState, this)
                }
            }
        }
        if (showCancelDialog) {
            val message = stringResource(R.string.group_cancel_join_request_message)
            val title = stringResource(R.string.group_cancel_join_request_title)
            val confirm = stringResource(R.string.confirm)
            // Confirming runs closeDialogAndLeave; DialogProperties(true, true) lets a back press
            // or a tap outside dismiss the dialog through onDismissRequest.
            AlertDialog(
                headlineText = title,
                confirmText = confirm,
                bodyText = message,
                onConfirm = { closeDialogAndLeave(header, showCancelDialogState) },
                onDismissRequest = { showCancelDialog = false },
                properties = DialogProperties(true, true),
            )
        }
    }
}

/**
 * The single sheet row opens the confirmation dialog when clicked.
 */
@Composable
fun modalSheetContent(showMembershipSheetState: MutableState<Boolean>, showCancelDialogState: MutableState<Boolean>, scope: ColumnScope) {
                    CancelJoinGroupRequestRow(
                        Modifier.clickable { openCancelDialog(showMembershipSheetState, showCancelDialogState) },
                    )
}

/**
 * The dialog flag is cleared before onLeaveClick runs, so the dialog is already gone while the
 * leave action is in progress.
 */
fun closeDialogAndLeave(header: GroupHeader, showCancelDialog: MutableState<Boolean>) {
                    showCancelDialog.value = false
                    header.onLeaveClick()
}

/**
 * The sheet is closed before the dialog is opened, so both never show in the same composition.
 */
fun openCancelDialog(showMembershipSheet: MutableState<Boolean>, showCancelDialog: MutableState<Boolean>) {
                            showMembershipSheet.value = false
                            showCancelDialog.value = true
}

/**
 * The caller's modifier, which carries the click handler, comes before the padding, so the whole
 * padded 16dp area responds to taps.
 */
@Composable
private fun CancelJoinGroupRequestRow(modifier: Modifier = Modifier) {
    val color = textColor
    Row(
        modifier = modifier
            .semanticsTag("cancel_join_group_request")
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.closeIcon, null, Modifier.size(24.dp), color)
        Text(
            text = stringResource(R.string.group_cancel_join_request),
            color = color,
            fontSize = TypeScaleTokens.textSize16,
            lineHeight = 27.sp,
        )
    }
}

/** [PendingRequests] as its restart lambda (HostBannerComposable) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun pendingRequestsBannerWrapper(
    modifier: Modifier,
    count: Int,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PendingRequests(if (default and 1 != 0) Modifier else modifier, count, onClick)

/**
 * The count is formatted into the string resource, and the spacer pushes the button to the end of
 * the row.
 */
@Composable
private fun PendingRequests(modifier: Modifier = Modifier, count: Int, onClick: () -> Unit) {
    AppTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.group_feed_requests_count_single, count))
            Spacer(Modifier.weight(1f))
            Button(onClick = onClick) {}
        }
    }
}

@Composable
private fun SortTypeButton(modifier: Modifier = Modifier, groupFeedViewModel: GroupFeedViewModel) {
    // Nothing is rendered until the group LiveData holds a successful value; a null or failed
    // result returns early.
    val group = groupFeedViewModel.getGroupLiveData().observeAsState().value?.getOrNull() ?: return
    // Groups without hottestFilterEnabled never show the sort toggle.
    if (!group.hottestFilterEnabled) return
    val sortType = groupFeedViewModel.getSortTypeLiveData().observeAsState().value ?: return
    val colors = ButtonDefaults.buttonColors(accentColor)
    Button(
        modifier = modifier,
        onClick = { groupFeedViewModel.onFeedSortTypeToggleClick() },
        colors = colors,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The when covers both SortType values, HOTTEST and RECENT, so it needs no else
            // branch.
            val text = when (sortType) {
                SortType.HOTTEST -> stringResource(R.string.group_feed_sort_type_hottest)
                SortType.RECENT -> stringResource(R.string.group_feed_sort_type_recent)
            }
            Text(text)
            Icon(Icons.arrowDownIcon, null, Modifier.size(24.dp))
        }
    }
}

/**
 * Shows the scheduled-posts button only when the view model reports scheduled posts, and re-checks
 * on every resume.
 */
@Composable
private fun ScheduledPosts(
    modifier: Modifier = Modifier,
    groupFeedViewModel: GroupFeedViewModel,
    onClick: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner removes the old observer and adds a new one; a
    // newly added observer is brought up to the current state, so an already-resumed owner
    // triggers a check at once.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                groupFeedViewModel.checkScheduledPosts()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val hasScheduledPosts = groupFeedViewModel.getScheduledPostsResult().observeAsState().value?.getOrNull()
    // A null, false or failed result hides the button entirely.
    if (hasScheduledPosts != true) return
    ScheduledPostsButton(modifier.fillMaxWidth(), onClick)
}
