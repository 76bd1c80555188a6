/*
 * Drives a legacy home screen inside a fragment's view: it wires the toolbar search item,
 * swipe-to-refresh and the create-post button, then rebuilds the list each time the view model
 * emits a navigation result. Each rebuild puts together a ConcatAdapter of optional sections
 * (events, recent posts, groups), each a HeaderAdapter followed by a horizontal carousel, and ends
 * with one feed chosen by the navigation item: a group feed, a folder feed or the one feed. Every
 * paging adapter created along the way is added to pagingAdapters, so swipe refresh,
 * bottom-navigation refresh events and creating a post can all refresh them together. The owner
 * must call onViewCreated once the fragment's view lifecycle exists, and onDestroyView when it
 * ends.
 */
package uk.co.valroro.feature.post.ui.home

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.ui.main.FolderFeedPresenter
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.createSelectGroupNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.LegacyFragmentHomeBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.CombinedLoadStatesExt
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedPresenter
import uk.co.valroro.feature.post.ui.home.adapter.CarouselAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeEventAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomeGroupAdapter
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.post.ui.home.adapter.HomePostAdapter
import uk.co.valroro.feature.post.ui.home.adapter.ShimmerAdapter
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.design.shimmer.ShimmerShape
import uk.co.valroro.lib.design.shimmer.ShimmerView
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.ui.Snackbars

/**
 * Built through Factory: the fragment, view model and root view come from the caller, and the
 * other dependencies are injected. The binding is bound to that same view, so the instance lives
 * only as long as one fragment view.
 */
class LegacyHomeImplementation @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val viewModel: HomeViewModel,
    @Assisted view: View,
    private val errorMapper: ErrorMapper,
    private val postOnWallNavigation: PostOnWallNavigation,
    private val navigationHandler: INavigationHandler,
    private val wallFeedPresenterFactory: WallFeedPresenter.Factory,
    private val groupFeedPresenterFactory: GroupFeedPresenter.Factory,
    private val folderFeedPresenterFactory: FolderFeedPresenter.Factory
) {
    private val binding: LegacyFragmentHomeBinding = LegacyFragmentHomeBinding.bind(view)
    private var snackbars: Snackbars? = null
    private val rootView: View = view

    /**
     * Both presenters are created once per instance and reused across rebuilds, while a new group
     * feed presenter is created on every group-feed build.
     */
    private val wallFeedPresenter = wallFeedPresenterFactory.create()
    private val folderFeedPresenter = folderFeedPresenterFactory.create()

    private val selectGroupNavigation = fragment.createSelectGroupNavigation()

    /**
     * Keeps the latest groups carousel adapter so that refreshGroups can reload it when a group
     * interaction event arrives; it stays null until a groups section has been built.
     */
    private var groupAdapter: HomeGroupAdapter? = null

    /**
     * Holds the collector coroutines that feed carousels; onNavigation cancels and clears them
     * before building new carousels, so an old carousel stops receiving data.
     */
    private val carouselJobs = mutableListOf<Job>()

    /**
     * Both colour families are resolved on first access through requireContext, so that first
     * access must happen while the fragment is attached.
     */
    private val postColors: ColorFamily.Post by lazy(::resolvePostColors)
    private val wallColors: ColorFamily.Wall by lazy(::resolveWallColors)


        @AssistedFactory
        interface Factory {
            // Creates the instance for one fragment view, passing the view model and root view
            // that the injected constructor marks as assisted.
            fun create(fragment: Fragment, homeViewModel: HomeViewModel, view: View): LegacyHomeImplementation
        }


    /**
     * Creates the snackbar host first, then the toolbar, refresh and FAB listeners, then the
     * observers. The observers are bound to viewLifecycleOwner, so this must run after the
     * fragment's view is created.
     */
    fun onViewCreated(){
        snackbars = Snackbars(rootView)

        setupMenu()
        setupSwipeRefresh()
        setupFab()

        observeBottomNavigation()
        observeNavigation()
        observeSingleUseEvents()
    }


    private fun setupMenu() {
        // Adds a search action that always appears in the toolbar. The listener returns true to
        // mark the click as handled after opening search.
        val item = binding.toolbar.menu.add(Menu.NONE, R.id.action_search, Menu.NONE, ResourcesR.string.search)
            .setIcon(ResourcesR.drawable.search)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setOnMenuItemClickListener {
            navigationHandler.openSearch()
            true
        }
    }


    /**
     * Returns a factory rather than a view, so each shimmer adapter can inflate as many
     * placeholders as it needs, each sized width by height in pixels and coloured from the wall
     * palette. The shimmer starts as soon as it is created, runs a 2000 ms cycle and is given the
     * fragment's view lifecycle as its view tree owner.
     */
    private fun createShimmerFactory(
        width: Int,
        height: Int
    ): (parent: Context) -> View = { parent ->
        ShimmerView(parent).also { view ->
            view.layoutParams = ViewGroup.MarginLayoutParams(width, height)
            view.setColor1(wallColors.detailColor)
            view.setColor2(wallColors.backgroundColor)
            view.setDuration(TimeUnit.SECONDS.toMillis(2))
            view.shimmerShape = ShimmerShape.ROUND_RECT
            view.setViewTreeLifecycleOwner(fragment.viewLifecycleOwner)
            view.startShimmer()
        }
    }

    private fun <T : Any> createCarousel(
        @IdRes viewId: Int,
        adapter: PagingDataAdapter<T, *>,
        shimmerFactory: (parent: Context) -> View
    ): CarouselAdapter<T> {
        // The carousel receives the view lifecycle and a builder lambda that wraps the paging
        // adapter with load-state adapters through buildOnTop, using the shimmer factory for
        // placeholders.
        return CarouselAdapter(
            viewId,
            fragment.viewLifecycleOwner.lifecycle,
            adapter
        ) {
            adapter.buildOnTop { buildConcatAdapter(shimmerFactory, this) }
        }
    }

    private fun buildConcatAdapter(
        shimmerFactory: (parent: Context) -> View,
        factory: LoadStateAdapterFactory
    ): ConcatAdapter {
        val layoutFactories = LayoutFactories()
        // Reads the lazy property once into a local variable, so the same palette is used for the
        // error layout of this adapter.
        val wallColors = wallColors

        val errorLayout = layoutFactories.createLayoutFactory(
            factory.pagingDataAdapter,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            wallColors,
            errorMapper::toFriendlyFormat
        )

        // Order in the concatenated list: the empty-state adapter with the error layout, three
        // shimmer placeholders while prepending, the paged items, one shimmer placeholder in the
        // footer, and the header adapter that also uses the error layout.
        return ConcatAdapter(
            factory.createEmptyAdapter(errorLayout),
            factory.createPrependAdapter(ShimmerAdapter(3, shimmerFactory)),
            factory.pagingDataAdapter,
            factory.createFooterAdapter(ShimmerAdapter(1, shimmerFactory)),
            factory.createHeaderAdapter(errorLayout)
        )
    }

    // Shows the header on the first load state change, then stops listening.
    private fun enableHeader(adapter: PagingDataAdapter<*, *>, headerAdapter: HeaderAdapter) {
        // An anonymous object is used instead of a lambda so that `this` refers to the listener
        // itself and it can remove itself. The header is therefore shown on the first load-state
        // change, even while loading, and bindHeaderToAdapter's listener later hides it if the
        // result is empty.
        adapter.addLoadStateListener(object: (CombinedLoadStates) -> Unit {
            override fun invoke(states: CombinedLoadStates) {
                headerAdapter.setVisible(true)
                adapter.removeLoadStateListener(this)
            }
        })
    }

    private fun onCarouselLoadStates(
        adapter: PagingDataAdapter<*, *>,
        carousel: CarouselAdapter<*>,
        states: CombinedLoadStates
    ) {
        // Acts only after every load has finished. The work is posted to the root view, so it runs
        // after the current dispatch, which is why clearEmptyCarousel checks again that the view
        // still exists.
        if (!with(CombinedLoadStatesExt) { states.isAnyLoading() }) {
            rootView.post {
                clearEmptyCarousel(adapter, carousel)
            }
        }
    }

    private fun clearEmptyCarousel(
        adapter: PagingDataAdapter<*, *>,
        carousel: CarouselAdapter<*>
    ) {
        if (fragment.view != null) {
            // Clears the carousel only when the finished load produced zero items. The unchecked
            // cast involves no element type because only null is passed.
            if (adapter.itemCount == 0) {
                @Suppress("UNCHECKED_CAST")
                (carousel as CarouselAdapter<Any>).setPagingData(null)
            }
        }
    }

    private fun bindHeaderToAdapter(adapter: PagingDataAdapter<*, *>, headerAdapter: HeaderAdapter) {
        // This listener stays attached for the adapter's whole life, so every load that ends
        // re-evaluates the header's visibility.
        adapter.addLoadStateListener { onHeaderLoadStates(headerAdapter, adapter, it) }
    }

        private fun onHeaderLoadStates(headerAdapter: HeaderAdapter, adapter: PagingDataAdapter<*, *>, states: CombinedLoadStates) {
            if (!with(CombinedLoadStatesExt) { states.isAnyLoading() }) {
                rootView.post {
                    updateHeaderVisibility(headerAdapter, adapter)
                }
            }
        }

        private fun updateHeaderVisibility(headerAdapter: HeaderAdapter, adapter: PagingDataAdapter<*, *>) {
            if (fragment.view != null) {
                // Example: if the events load ends with 0 items, the header is hidden; a later
                // refresh that returns 5 items shows it again.
                headerAdapter.setVisible(adapter.itemCount > 0)
            }
        }

        private fun observeSingleUseEvents() {
            // Only GroupInteraction events are handled, by reloading the groups carousel; any
            // other event is ignored.
            viewModel.inAppEvents.observeSingleUse(fragment.viewLifecycleOwner) {
                when (it) {
                    is InAppEvent.GroupInteraction -> postRefreshGroups()
                    else -> return@observeSingleUse
                }
            }
        }

        private fun observeNavigation() {
            val snackbars = Snackbars(rootView)

            // Each emitted result rebuilds the whole list. A failed result instead shows the error
            // in a snackbar, mapped to a friendly message, and leaves the current list unchanged.
            viewModel.navigation.observe(fragment.viewLifecycleOwner) { result ->
                onNavigationResult(snackbars, result)
            }
        }

        private fun onNavigationResult(snackbars: Snackbars, result: Result<HomeViewModel.Navigation>) {
            result.onSuccess { navigation ->
                onNavigation(navigation)
            }.onFailure { exception ->
                snackbars.showMessage(errorMapper.toFriendlyFormat(exception))
            }
        }

        private fun onNavigation(navigation: HomeViewModel.Navigation) {
            // Cancels the collectors of the previous carousels before new carousels are created
            // and start collecting.
            carouselJobs.forEach { it.cancel() }
            carouselJobs.clear()
            binding.wallListViewRecycler.itemAnimator = null
            binding.wallListViewRecycler.adapter = ConcatAdapter(
                buildAdapters(navigation)
            )
        }


        private fun observeBottomNavigation() {
            // Each bottom-navigation refresh event scrolls back to the top; the Long value it
            // carries is not used here.
            with(BottomNavigationEvents) { fragment.attachBottomNavigationEvents() }
                .refreshEvents.observeSingleUse(fragment.viewLifecycleOwner) {
                    onAppBarScrollTop(it)
                }
        }

        /**
         * Scrolls to the first position and pins the toolbar with NO_SCROLL. It then posts the
         * restore step, so the flags go back to normal only after this layout pass, and that
         * restore also refreshes every paging adapter.
         */
        private fun onAppBarScrollTop(value: Long) {
            binding.wallListViewRecycler.scrollToPosition(0)

            /// Disable toolbar scroll
            val toolbar = binding.toolbar
            val params = toolbar.layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            binding.toolbar.post {
                restoreToolbarScroll()
            }
            // The changed params are assigned back to the toolbar so the NO_SCROLL flag takes
            // effect; the posted restore step runs later on the main thread, after this
            // assignment.
            toolbar.layoutParams = params
        }

        private fun restoreToolbarScroll() {
            // The posted call may run after the view was destroyed, and in that case the binding's
            // views are no longer shown, so it does nothing.
            if (fragment.view == null) {
                return
            }

            val toolbar = binding.toolbar
            val params = toolbar.layoutParams as AppBarLayout.LayoutParams
            // Restores the toolbar's normal behaviour: it scrolls away with the content and
            // re-enters as soon as the user scrolls back.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            toolbar.layoutParams = params

            refreshPagingAdapters()
        }

        private fun refreshPagingAdapters() {
            for (pagingDataAdapter in pagingAdapters) {
                pagingDataAdapter.refresh()
            }
        }

        private fun openCreatePost(groupKey: GroupKey) {
            // Opens the post composer with the FAB as the transition source and the chosen group's
            // key value. The callback receives the id of the group the post went to.
            postOnWallNavigation.openPostOnWall(
                rootView,
                PostOnWallArgs.create(binding.floatingButton, groupKey.value)
            ) { groupId -> onPostCreated(groupId) }
        }

        private fun onPostCreated(groupId: String?) {
            // A non-blank group id opens that group; a null or blank id refreshes every paging
            // adapter in place instead.
            if (!groupId.isNullOrBlank()) {
                navigationHandler.openGroup(groupId)
            } else {
                refreshPagingAdapters()
            }
        }

    private fun resolvePostColors(): ColorFamily.Post {
        return ColorFamily.Post.getInstance(fragment.requireContext())
    }

    private fun createGroupsCarousel(adapter: HeaderAdapter): CarouselAdapter<Group> {
        // Registers the adapter for refresh and wires both header listeners before the carousel is
        // built. The shimmer placeholders take the measured group item size, and groups are
        // collected only while the view is STARTED. collectLatest drops a previous PagingData once
        // a newer one arrives.
        return HomeGroupAdapter(postColors, this::onGroupSelected).run {
            registerPagingAdapter(this)
            enableHeader(this, adapter)
            bindHeaderToAdapter(this, adapter)

            groupAdapter = this

            val sizes = HomeGroupAdapter.measureItemSize(rootView.context)
            val shimmerFactory = createShimmerFactory(sizes.first, sizes.second)

            val carousel = createCarousel(R.id.home_group_carousel, this, shimmerFactory)
            carouselJobs += fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.groups.collectLatest { carousel.setPagingData(it) }
                }
            }
            carousel
        }
    }

    private fun onGroupSelected(group: Group) {
        // Immersive groups open a separate screen from standard groups, and both are identified by
        // group.id.
        if (group.isImmersive()) {
            navigationHandler.openGroupImmersive(group.id)
        } else {
            navigationHandler.openGroup(group.id)
        }
    }

    private fun resolveWallColors(): ColorFamily.Wall {
        return ColorFamily.Wall.getInstance(fragment.requireContext())
    }

    private fun setupSwipeRefresh() {
        // Pulling to refresh reloads every registered paging adapter, including those in carousels
        // and in the feed.
        binding.swipeRefresh.setOnRefreshListener { refreshAllAdapters() }
    }

    private fun createPostsCarousel(adapter: HeaderAdapter): CarouselAdapter<HomePost> {
        return HomePostAdapter(postColors, navigationHandler::openPost).run {
            registerPagingAdapter(this)
            enableHeader(this, adapter)
            bindHeaderToAdapter(this, adapter)

            val cardSize = HomePostAdapter.measureItemSize(rootView.context)
            val shimmerCallback = createShimmerFactory(cardSize.first, cardSize.second)

            val carousel = createCarousel(R.id.home_posts_view_carousel, this, shimmerCallback)
            carouselJobs += fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.posts.collectLatest { carousel.setPagingData(it) }
                }
            }
            carousel
        }
    }

    private fun postRefreshGroups() {
        // Posted so the refresh happens after the current event dispatch, and then applied only if
        // the fragment still has a view.
        rootView.post {
            refreshGroups()
        }
    }

    private fun refreshGroups() {
        if (fragment.view != null) {
            groupAdapter?.refresh()
        }
    }

    private fun setupFab() {
        binding.floatingButton.setOnClickListener { onFabClicked(it) }
    }

    private fun onFabClicked(view: View) {
        // The create flow stops here unless checkEmailConfirmed returns true for the current
        // context and parent fragment manager.
        if (!fragment.requireContext().checkEmailConfirmed(fragment.parentFragmentManager)) {
            return
        }

        // The user first picks a group; the chosen key then opens the composer.
        selectGroupNavigation.launch { groupKey ->
            openCreatePost(groupKey)
        }
    }

    private fun createEventsCarousel(adapter: HeaderAdapter): CarouselAdapter<Event> {
        // Like the other carousels, except that it also observes load states so that an empty
        // result clears the carousel's paging data through clearEmptyCarousel.
        return HomeEventAdapter(rootView.context, postColors, this::onEventSelected).run {
            registerPagingAdapter(this)
            enableHeader(this, adapter)
            bindHeaderToAdapter(this, adapter)

            val sizes = HomeEventAdapter.measureItemSize(rootView.context)
            val shimmerFactory = createShimmerFactory(sizes.first, sizes.second)

            val carousel = createCarousel(R.id.home_events_carousel, this, shimmerFactory)
            observeCarouselLoadStates(this, carousel)

            carouselJobs += fragment.viewLifecycleOwner.lifecycle.coroutineScope.launch {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.events.collectLatest { carousel.setPagingData(it) }
                }
            }
            carousel
        }
    }

    private fun observeCarouselLoadStates(
        adapter: PagingDataAdapter<*, *>,
        carousel: CarouselAdapter<*>
    ) {
        adapter.addLoadStateListener { states ->
            onCarouselLoadStates(adapter, carousel, states)
        }
    }

    private fun onEventSelected(event: Event) {
        navigationHandler.openEvent(event.id)
    }

    private fun createFolderAdapter(): RecyclerView.Adapter<*> {
        // The folder presenter hands back each paging adapter it creates through the callback, so
        // the adapter joins the shared refresh list.
        return folderFeedPresenter.createAdapter(true) {
            registerPagingAdapter(it)
        }
    }

    private fun createGroupFeedAdapter(): RecyclerView.Adapter<*> {
        // A new presenter is created for each build, and the adapter it returns includes its own
        // header; false is passed as the second argument.
        return groupFeedPresenterFactory.create()
            .createPagingAdapterWithHeader(
                binding.wallListViewRecycler, false
            ) { registerAdapterForSwipe(it) }
    }

    /**
     * Links the swipe-refresh indicator to this adapter's refresh state and adds the adapter to
     * the shared refresh list; registerAdapterForRefresh and registerPagingAdapter do the same.
     */
    private fun registerAdapterForSwipe(pagingDataAdapter: PagingDataAdapter<*, *>) {
        with(PagingAdapterExt) { pagingDataAdapter.showRefreshingState(binding.swipeRefresh) }
        pagingAdapters.add(pagingDataAdapter)
    }

    private fun createOneFeedAdapter(): RecyclerView.Adapter<*> {
        return wallFeedPresenter.createAdapter(this.binding.wallListViewRecycler) { adapter ->
            registerAdapterForRefresh(adapter)
        }
    }

    private fun registerAdapterForRefresh(pagingDataAdapter: PagingDataAdapter<*, *>) {
        with(PagingAdapterExt) { pagingDataAdapter.showRefreshingState(binding.swipeRefresh) }
        pagingAdapters.add(pagingDataAdapter)
    }

    /**
     * Sections come in a fixed order: events, recent posts, groups, and then the feed. Each
     * enabled section adds its header and then its carousel. Example: showEvents true, the other
     * two flags false and item OneFeed give [events header, events carousel, one-feed adapter].
     */
    private fun buildAdapters(navigation: HomeViewModel.Navigation): List<RecyclerView.Adapter<*>> {
        val list = ArrayList<RecyclerView.Adapter<*>>()

        if (navigation.homeScreen.showEvents) {
            val carouselData = HeaderAdapter.Data(
                fragment.getString(ResourcesR.string.home_exciting_upcoming_events),
                fragment.getString(ResourcesR.string.events_see_all),
                true
            )
            val carouselHeader = HeaderAdapter(
                carouselData,
                onSeeAllClicked = navigationHandler::openEvents
            ).also(list::add)
            list += createEventsCarousel(carouselHeader)
        }

        if (navigation.homeScreen.showRecentPosts) {
            val carouselData = HeaderAdapter.Data(
                fragment.getString(ResourcesR.string.home_recent_post_caption),
                fragment.getString(ResourcesR.string.home_recent_post_action),
                true
            )
            val carouselHeader = HeaderAdapter(
                carouselData,
                onSeeAllClicked = navigationHandler::openOneFeed
            ).also(list::add)
            list += createPostsCarousel(carouselHeader)
        }

        if (navigation.homeScreen.showMyGroups) {
            val carouselData = HeaderAdapter.Data(
                fragment.getString(ResourcesR.string.groups),
                fragment.getString(ResourcesR.string.home_groups_explore_discover),
                true
            )
            val carouselHeader = HeaderAdapter(
                carouselData,
                onSeeAllClicked = navigationHandler::openSuggestedGroups
            ).also(list::add)
            list += createGroupsCarousel(carouselHeader)
        }

        when (val item = navigation.item) {
            is HomeViewModel.Navigation.Item.Group -> {
                val name = item.group.name
                // The group or folder name header is shown at once and is left out entirely when
                // the name is null or blank.
                if (!name.isNullOrBlank()) {
                    list += HeaderAdapter(HeaderAdapter.Data(name)).also {
                        it.setVisible(true)
                    }
                }
                list += createGroupFeedAdapter()
            }
            is HomeViewModel.Navigation.Item.Folder -> {
                val name = item.folder.name
                if (!name.isNullOrBlank()) {
                    list += HeaderAdapter(HeaderAdapter.Data(name)).also {
                        it.setVisible(true)
                    }
                }
                list += createFolderAdapter()
            }
            HomeViewModel.Navigation.Item.OneFeed -> list += createOneFeedAdapter()
        }

        return list
    }

    /**
     * Swipe refresh goes through here and refreshes the same adapters that refreshPagingAdapters
     * covers.
     */
    private fun refreshAllAdapters() {
        refreshPagingAdapters()
    }

    private fun registerPagingAdapter(adapter: PagingDataAdapter<*, *>) {
        with(PagingAdapterExt) { adapter.showRefreshingState(binding.swipeRefresh) }
        pagingAdapters.add(adapter)
    }

    /**
     * Every paging adapter registered by the carousels and feeds. Swipe refresh, bottom-navigation
     * refresh events and post creation iterate over it, and only onDestroyView clears it.
     */
    private val pagingAdapters = mutableListOf<PagingDataAdapter<*, *>>()

    /**
     * Detaching the adapter lets the RecyclerView release the concatenated adapters; the refresh
     * list and snackbar host are then dropped along with the view.
     */
    fun onDestroyView(){
        binding.wallListViewRecycler.adapter = null
        pagingAdapters.clear()
        snackbars = null
    }
}
