/*
 * Builds the home screen: it applies the post colour family, puts a top bar above a body chosen
 * from the view model's navigation result, and adds a snackbar host after the body. The body waits
 * on the navigation LiveData. It shows a spinner while that is empty, mapped error text when the
 * result failed, and otherwise the paged events, recent posts and groups. HomeContent collects
 * those three paging flows and builds one remembered refresh lambda that serves both
 * pull-to-refresh and OnResume. The screen flags decide which sections appear, and the navigation
 * item picks the integration composable that lays them out and the padding they get.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.StatusBarContentColor
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.ProgressIndicator as CircularProgressIndicator
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.molecule.snackbarProvider as Scaffold
import uk.co.valroro.compose.molecule.snackbarHost as Snackbar
import uk.co.valroro.compose.molecule.TopAppBarColors
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.TopAppBarScrollBehavior
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.OnResume
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import uk.co.valroro.feature.post.ui.home.HomeViewModel.Navigation
import uk.co.valroro.lib.error.rememberErrorMapper

/**
 * Public entry point; it only adds the theme and passes every argument unchanged to
 * HomeThemedScreen.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel,
    homeScreenIntegration: HomeScreenIntegration,
    homeScreenEvents: HomeScreenEvents,
) {
    AppTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
        HomeThemedScreen(
            modifier = modifier,
            homeViewModel = homeViewModel,
            homeScreenIntegration = homeScreenIntegration,
            homeScreenEvents = homeScreenEvents,
        )
    }
}

@Composable
private fun HomeThemedScreen(
    modifier: Modifier,
    homeViewModel: HomeViewModel,
    homeScreenIntegration: HomeScreenIntegration,
    homeScreenEvents: HomeScreenEvents,
) {
    // One colours object feeds the status bar, the top bar and the pull-to-refresh indicator, so
    // they stay matched, and the scroll behaviour is shared by the top bar and the column's nested
    // scroll.
    val topBarColors = TopAppBarDefaults.colors()
    val scrollBehavior = TopAppBarDefaults.scrollBehavior()

    StatusBarContentColor(topBarColors.contentColor)

    Scaffold {
        HomeScaffold(
            modifier = modifier,
            scrollBehavior = scrollBehavior,
            homeViewModel = homeViewModel,
            homeScreenEvents = homeScreenEvents,
            homeScreenIntegration = homeScreenIntegration,
            topBarColors = topBarColors,
        )
    }
}

@Composable
private fun HomeScaffold(
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior,
    homeViewModel: HomeViewModel,
    homeScreenEvents: HomeScreenEvents,
    homeScreenIntegration: HomeScreenIntegration,
    topBarColors: TopAppBarColors,
) {
    // The nested-scroll connection on the column lets scrolling in the lists below drive the top
    // bar through the same scrollBehavior that is handed to it.
    Column(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CenterAlignedTopAppBar(
            title = {
                Text(text = "Home")
            },
            actions = {
                Content()
                IconButton(
                    modifier = modifier.semanticsTag("open_search"),
                    onClick = { homeScreenEvents.onSearchQuery("") },
                ) {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        imageVector = Icons.Filled.Search,
                        contentDescription = "",
                    )
                }
            },
            colors = topBarColors,
            scrollBehavior = scrollBehavior,
        )

        // observeAsState yields null until the LiveData holds a value, so until then the loading
        // branch is taken.
        val navigationResult: Result<Navigation>? = homeViewModel.navigation.observeAsState().value
        // A failed result is treated like a missing one, but shows its error in place of the
        // loading indicator
        val navigation = navigationResult?.getOrNull()
        // For example, null shows the 48 dp spinner, Result.failure(e) shows the mapped text for
        // e, and Result.success(nav) composes HomeContent with nav.
        when {
            navigation == null -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = backgroundColor,
                            shape = RectangleShape
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    val error = navigationResult?.exceptionOrNull()
                    if (error == null) CircularProgressIndicator(
                        modifier = Modifier.size(48.dp),
                    ) else Text(text = rememberErrorMapper().toFriendlyFormat(error))
                }
            }

            else -> {
                HomeContent(
                    navigation = navigation,
                    homeViewModel = homeViewModel,
                    homeScreenEvents = homeScreenEvents,
                    topBarColors = topBarColors,
                    homeScreenIntegration = homeScreenIntegration,
                )
            }
        }

        // Composed after the body, so it comes below whichever branch is shown, and it reads its
        // host state from LocalSnackbarHostState.
        Snackbar(
            LocalSnackbarHostState.current,
        )
    }
}

@Composable
private fun HomeContent(
    navigation: Navigation,
    modifier: Modifier = Modifier,
    homeViewModel: HomeViewModel,
    homeScreenEvents: HomeScreenEvents,
    topBarColors: TopAppBarColors,
    homeScreenIntegration: HomeScreenIntegration,
) {

    val navItem = navigation.item
    val screen = navigation.homeScreen
    // All three flows are collected on every composition whatever the screen flags say, so a
    // hidden section's list is still collected.
    val events = homeViewModel.events.collectAsLazyPagingItems()
    val groups = homeViewModel.groups.collectAsLazyPagingItems()
    val posts = homeViewModel.posts.collectAsLazyPagingItems()
    // Only the refresh load state counts, so appending more items at the end of a list never turns
    // on the pull-to-refresh spinner.
    val eventsLoading = events.loadState.refresh is LoadState.Loading
    val groupsLoading = groups.loadState.refresh is LoadState.Loading
    val postsLoading = posts.loadState.refresh is LoadState.Loading
    // Reloads every visible section, then the feed below them
    val refreshAll by rememberUpdatedState(
        remember<() -> Unit>(screen, events, posts, groups, homeScreenIntegration) {
            {
                // Because screen is a remember key, a new screen value builds a new lambda, and
                // rememberUpdatedState passes that newest lambda to OnResume and the refresh box.
                if (screen.showEvents)
                    events.refresh()
                if (screen.showRecentPosts)
                    posts.refresh()
                if (screen.showMyGroups)
                    groups.refresh()
                // This call does not depend on the flags, so a screen with all three flags false
                // still calls homeScreenIntegration.refresh().
                homeScreenIntegration.refresh()
            }
        }
    )
    // The when must cover every Navigation.Item kind: Folder gets no padding, while Group and
    // OneFeed inset the sections by 16 dp on each side.
    val paddingValues = when (navItem) {
        is Navigation.Item.Folder -> PaddingValues(0.dp)
        is Navigation.Item.Group -> PaddingValues(horizontal = 16.dp)
        Navigation.Item.OneFeed -> PaddingValues(horizontal = 16.dp)
    }
    // Sections are set in a fixed order of events, recent posts, then groups, so with showEvents
    // false and the other two flags true only posts and then groups are set. The keys rebuild the
    // lambda when the screen, the padding, a paging list or the events handler changes.
    val sections = remember<LazyScopeMediator.() -> Unit>(
        screen,
        paddingValues,
        events,
        homeScreenEvents,
        posts,
        groups,
    ) {
        {
            if (screen.showEvents)
                setContent { showUpcomingEventsSection(paddingValues, events, homeScreenEvents) }
            if (screen.showRecentPosts)
                setContent { showRecentPostsSection(paddingValues, posts, homeScreenEvents) }
            if (screen.showMyGroups)
                setContent { showGroupsSection(paddingValues, groups, homeScreenEvents) }
        }
    }

    // OnResume receives the same lambda as onRefresh, so both reload the shown sections and the
    // integration in the same way.
    OnResume(refreshAll)

    // The spinner shows while any of the three refresh loads runs, including loads for sections
    // the screen flags hide, since the loading values ignore those flags.
    ColorFamilyPullToRefreshBox(
        isRefreshing = eventsLoading || groupsLoading || postsLoading,
        onRefresh = refreshAll,
        modifier = modifier
            .fillMaxSize()
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            )
            .semanticsTag("home_screen"),
        containerColor = topBarColors.containerColor,
        contentColor = topBarColors.contentColor,
    ) {
        // HomeRefreshContent is a BoxScope extension, so it can only be called from inside this
        // box's content lambda.
        HomeRefreshContent(
            navItem = navItem,
            sections = sections,
            homeScreenIntegration = homeScreenIntegration,
        )
    }
}

/** The events section as the home list adds it, padded like the content below it. */
@Composable
fun showUpcomingEventsSection(
    paddingValues: PaddingValues,
    events: LazyPagingItems<Event>,
    homeScreenEvents: HomeScreenEvents,
) {
    // The padding chosen in HomeContent goes on the section's own modifier, so under Folder the
    // section is unpadded and under the other items it is inset.
    EventsSection(
        modifier = Modifier.padding(paddingValues),
        eventsPagingItems = events,
        onEventClick = homeScreenEvents.onSearchQuery,
        onSeeAllEventsClick = homeScreenEvents.onSeeAllEventsClick,
    )
}

/** The recent posts section as the home list adds it. */
@Composable
fun showRecentPostsSection(
    paddingValues: PaddingValues,
    posts: LazyPagingItems<HomePost>,
    homeScreenEvents: HomeScreenEvents,
) {
    recentPostsSection(
        modifier = Modifier.padding(paddingValues),
        recentPosts = posts,
        onPostClick = homeScreenEvents.onPostClick,
        onSeeAllPostsClick = homeScreenEvents.onSeeAllClick,
    )
}

/** The groups section as the home list adds it. */
@Composable
fun showGroupsSection(
    paddingValues: PaddingValues,
    groups: LazyPagingItems<Group>,
    homeScreenEvents: HomeScreenEvents,
) {
    // The callbacks are handed over as function values, so a click runs whichever lambda
    // HomeScreenEvents holds at this composition.
    GroupsSection(
        modifier = Modifier.padding(paddingValues),
        groupsPagingItems = groups,
        onGroupClick = homeScreenEvents.onGroupClick,
        onSeeAllGroupsClick = homeScreenEvents.onCreatePost,
    )
}

@Composable
private fun BoxScope.HomeRefreshContent(
    navItem: Navigation.Item,
    sections: LazyScopeMediator.() -> Unit,
    homeScreenIntegration: HomeScreenIntegration,
) {
    // Each integration receives the sections lambda unchanged; for Group the smart cast lets
    // navItem.group supply the group, and the when yields Unit.
    return when (navItem) {
        Navigation.Item.OneFeed -> homeScreenIntegration.WallContent(Modifier, sections)
        is Navigation.Item.Group -> homeScreenIntegration.GroupContent(Modifier, navItem.group, sections)
        is Navigation.Item.Folder -> homeScreenIntegration.FoldersContent(Modifier, sections)
    }
}
