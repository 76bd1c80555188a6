/*
 * Shows the feed of posts for one hashtag, choosing among a loading, ready or failed screen from
 * the view model's state. The ready screen collects the model's paged data into lazy items, lists
 * them as feed cards inside a pull-to-refresh box, and tags card action-button analytics with the
 * open hashtag. A shared toolbar shows the hashtag title and, once the follow state has loaded, a
 * follow or unfollow button that runs an action and stays disabled while that action runs. Every
 * screen sits inside a color family and a snackbar provider, and each draws its own snackbar host
 * last.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import uk.co.valroro.compose.ApplyStatusBarsColor
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarActions
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.snackbarProvider
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.sideEffect
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.common.provideHighlightClickHandler
import uk.co.valroro.feature.post.ui.feed.FeedItem
import uk.co.valroro.feature.post.ui.feed.PostFeed
import uk.co.valroro.feature.post.ui.feed.ProvideFeedCardNavigation
import uk.co.valroro.feature.post.ui.feed.feedCard
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

@Composable
fun HashtagFeedScreen(hashtagFeedScreenViewModel: HashtagFeedScreenViewModel) {
    // The color family is provided outermost and the snackbar provider inside it, so the body and
    // every SnackbarHost it draws run inside both.
    ProvideColorFamily {
        hashtagFeedSnackbar(hashtagFeedScreenViewModel)
    }
}

@Composable
fun hashtagFeedSnackbar(model: HashtagFeedScreenViewModel) {
    snackbarProvider {
        hashtagFeedBody(model)
    }
}

@Composable
fun hashtagFeedBody(model: HashtagFeedScreenViewModel) {
    // Called before the state switch, so the status bar takes the top app bar's container color in
    // the loading, ready and failed states alike.
    ApplyStatusBarsColor(TopAppBarDefaults.defaultColors().containerColor)

    // collectAsState recomposes on each new state, and exactly one of the three screens is drawn
    // for it.
    when (val state = model.state.collectAsState().value) {
        is HashtagFeedScreenState.Loading -> LoadingScreen()
        is HashtagFeedScreenState.Ready -> ReadyScreenContent(hashtagFeedScreenState = state, model = model)
        is HashtagFeedScreenState.Failed -> FailedScreen(hashtagFeedScreenState = state)
    }
}

@Composable
private fun LoadingScreen() {
    val colorFamily = ColorFamilyDefaults.wallColorFamily
    // Keyed on the raw value, so the Color is rebuilt only when the family's background value
    // changes.
    val backgroundColor = remember(colorFamily.backgroundColor) { Color(colorFamily.backgroundColor) }
    Column(
        Modifier.background(backgroundColor),
    ) {
        // The title is just "#" and no follow state or actions are passed, so the toolbar shows no
        // action button while loading.
        HashtagFeedToolbar("#", null, null, null)
        // weight(1f) gives the loading text all height left between the toolbar and the snackbar
        // host.
        Box(
            Modifier
                .weight(1f)
                .testTagAsResourceId("hashtag_loading_container"),
            contentAlignment = Alignment.Center,
        ) {
            Text(stringResource(R.string.loading))
        }
        SnackbarHost(LocalSnackbarHostState.current)
    }
}

@Composable
private fun ReadyScreenContent(
    hashtagFeedScreenState: HashtagFeedScreenState.Ready,
    model: HashtagFeedScreenViewModel,
) {
    val feedItems = model.pagingData.collectAsLazyPagingItems()
    // Only the refresh load drives the pull indicator; appending further pages leaves it hidden.
    val isRefreshing = feedItems.loadState.refresh is LoadState.Loading
    val colorFamily = ColorFamilyDefaults.wallColorFamily
    val backgroundColor = remember(colorFamily.backgroundColor) { Color(colorFamily.backgroundColor) }

    Column(
        Modifier.background(backgroundColor),
    ) {
        HashtagFeedToolbar(
            "#${hashtagFeedScreenState.hashtag}",
            hashtagFeedScreenState.followUnfollowButton,
            hashtagFeedScreenState.followAction,
            hashtagFeedScreenState.unfollowAction,
        )
        ColorFamilyPullToRefreshBox(
            isRefreshing,
            {
                // The paged posts and the screen state are both reloaded by one pull, paging
                // first, so the follow button state is reloaded along with the posts.
                feedItems.refresh()
                hashtagFeedScreenState.refresh()
            },
            Modifier.weight(1f),
        ) {
            // Each recomposition stores the newest lambda, so analytics events are built from the
            // current Ready state's hashtag.
            val actionButtonClickEvent by rememberUpdatedState<(FeedItem.Data) -> Event> { feedData ->
                feedActionButtonEvent(hashtagFeedScreenState, feedData)
            }

            provideHighlightClickHandler {
                ProvideFeedCardNavigation(actionButtonClickEvent) {
                    PostFeed(
                        Modifier.testTagAsResourceId("hashtag_post_feed"),
                        feedItems,
                    ) {
                        renderFeedItems(feedItems, this)
                    }
                }
            }
        }
        SnackbarHost(LocalSnackbarHostState.current)
    }
}

/** The analytics event of a feed card's action button, keyed to the open hashtag. */
fun feedActionButtonEvent(hashtagFeedScreenState: HashtagFeedScreenState.Ready, feedData: FeedItem.Data): Event =
    PostFeedActionButtonClick(
        feedData.itemId,
        FeedType.HASHTAG,
        FeedKey.HashTag(hashtagFeedScreenState.hashtag),
    )

/** The hashtag feed's list: an empty filler when nothing is shown or loading, else one card a loaded post. */
fun renderFeedItems(feedItems: LazyPagingItems<FeedItem>, scope: LazyListScope) = with(scope) {
    // Nothing to show and nothing loading: fill the list with an empty placeholder
    if (feedItems.itemCount == 0 && !CombinedLoadStatesExt.isLoading(feedItems.loadState)) {
        item {
            // fillParentMaxSize makes the empty item as large as the list's viewport.
            Box(Modifier.fillParentMaxSize())
        }
    } else {
        // Reading an index through LazyPagingItems also tells Paging which positions are in view,
        // which drives loading of further pages.
        items(feedItems.itemCount) { index ->
            val item = feedItems[index]
            // A null entry is a position whose post has not loaded yet, and it draws nothing.
            if (item != null) {
                // The 1dp bottom padding leaves a gap under each card.
                feedCard(Modifier.padding(bottom = 1.dp), item)
            }
        }
    }
}

@Composable
private fun FailedScreen(hashtagFeedScreenState: HashtagFeedScreenState.Failed) {
    // The wall color family is provided explicitly here, where the loading and ready screens read
    // it straight from ColorFamilyDefaults.
    ProvideColorFamily(
        ColorFamilyDefaults.wallColorFamily,
    ) {
        Column(
            Modifier.background(backgroundColor),
        ) {
            HashtagFeedToolbar("#", null, null, null)
            // The failure is mapped to friendly text, and the state's retry is handed to the error
            // page.
            PageError(
                Modifier.fillMaxSize(),
                rememberErrorMapper().toFriendlyFormat(hashtagFeedScreenState.throwable),
                hashtagFeedScreenState.retry,
            )
            SnackbarHost(LocalSnackbarHostState.current)
        }
    }
}

@Composable
private fun HashtagFeedToolbar(
    hashtagName: String,
    followUnfollowButton: PendingResult<FollowUnfollowButton>?,
    follow: Action?,
    unfollow: Action?,
) {
    CenterAlignedTopAppBar(
        { ToolbarTitle(hashtagName) },
        Modifier.testTagAsResourceId("hashtag_feed_toolbar"),
        { },
        {
            // A button appears only for a Loaded result; a null, pending or failed result leaves
            // the actions slot empty.
            if (followUnfollowButton is PendingResult.Loaded) {
                when (followUnfollowButton.payload.mode) {
                    // Even in FOLLOW mode nothing is drawn when no follow action is given;
                    // UNFOLLOW behaves the same with its own action.
                    FollowUnfollowButton.Mode.FOLLOW ->
                        if (follow != null) {
                            ActionButton(action = follow, title = stringResource(R.string.follow))
                        }

                    FollowUnfollowButton.Mode.UNFOLLOW ->
                        if (unfollow != null) {
                            ActionButton(action = unfollow, title = stringResource(R.string.unfollow))
                        }

                    FollowUnfollowButton.Mode.NONE -> Unit
                }
            }
        },
        windowInsets = WindowInsets(0, 0, 0, 0),
    )
}

@Composable
private fun ToolbarTitle(hashtagName: String) {
    Text(
        hashtagName,
        Modifier.testTagAsResourceId("toolbar_title"),
    )
}

@Composable
private fun TopAppBarActions.ActionButton(modifier: Modifier = Modifier, action: Action, title: String) {
    val errorMapper = rememberErrorMapper()
    // Idle is the starting value until the action's state flow emits.
    val state = action.state.collectAsState(SideEffect.Idle).value
    // The error mapper lets sideEffect turn a failed state into friendly text.
    sideEffect(state, errorMapper::toFriendlyFormat)

    TextButton(
        modifier = modifier.testTagAsResourceId("action_button"),
        enabled = !state.isRunning,
        onClick = { runToolbarAction(action) },
    ) {
        Text(title)
    }
}

/** [LoadingScreen] as its restart lambda calls it ([changed] is the caller's flags). */
@Composable
fun loadingScreen(@Suppress("UNUSED_PARAMETER") changed: Int) = LoadingScreen()

/** The toolbar button's click: runs [action]. */
fun runToolbarAction(action: Action) = action.run()
