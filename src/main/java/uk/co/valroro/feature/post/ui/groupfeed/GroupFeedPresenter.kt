/*
 * Builds and wires the RecyclerView adapter stack for a group's post feed inside a fragment,
 * linking it to view models, analytics and navigation. A fragment-scoped Factory makes the
 * presenter, and callers then use createGroupFeedAdapter or createPagingAdapterWithHeader. Each of
 * these makes a paging adapter, hands it back through a callback, registers lifecycle observers
 * and combines the header, scheduled-posts, sort-toggle, processing-posts and load-state adapters
 * in one ConcatAdapter. Paging data from the view model is submitted only while the view is at
 * least started. The shared refreshAction points at the latest paging adapter and is reset to a
 * no-op when the view tree's lifecycle is destroyed.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.SortType
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers
import uk.co.valroro.feature.post.ui.wallfeed.PostLoadingMore
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.wall.group.request.GroupRequestMembershipWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.post.R as PostR

/**
 * The constructor is private, so instances come only from Factory.create().
 */
class GroupFeedPresenter private constructor(
    private val fragment: Fragment,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val errorMapper: ErrorMapper
) {

    /**
     * Each create() call returns a new presenter that shares the injected fragment, analytics
     * client, navigation handler and error mapper.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val errorMapper: ErrorMapper
    ) {
        fun create(): GroupFeedPresenter =
            GroupFeedPresenter(fragment, analyticsClient, navigationHandler, errorMapper)
    }

    /**
     * The viewModels() delegate resolves on first access from the fragment's ViewModelStore, so
     * any other viewModels() lookup of the same class in this fragment gets the same instance.
     */
    private val viewModelLazy: GroupFeedViewModelImpl by fragment.viewModels()
    private val inAppEventViewModelLazy: InAppEventViewModel by fragment.viewModels()
    private val openNewMembers = OpenNewMembers(fragment)

    /**
     * This is lazy because requireView() throws before the fragment's view exists; it is first
     * built when an error is shown.
     */
    private val snackbarsLazy: Snackbars by lazy {
        createSnackbars()
    }

    /**
     * This is a no-op until createPagingDataAdapter replaces it. It lets refresh() and widget
     * refresh events reach the most recently created paging adapter.
     */
    private var refreshAction: () -> Unit = {}

    /**
     * This is created once per presenter and shared by the paging and processing-posts adapters.
     * Action-button clicks go to analytics, and refresh requests go through refresh(), so they
     * follow whatever refreshAction holds at that moment.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(fragment).apply {
        setOnActionButton { id, button -> sendActionButtonClick(id, button) }
        setOnRefresh(this@GroupFeedPresenter::refresh)
    }

    fun refresh() {
        refreshAction()
    }

    fun createGroupFeedAdapter(
        view: RecyclerView,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The paging adapter is created first, so refreshAction and the load-state listener are in
        // place before the callback and the lifecycle observers see it.
        val pagingAdapter = createPagingDataAdapter(view)
        onPagingAdapter(pagingAdapter)
        observeEvents(view, pagingAdapter)
        return buildConcatAdapter(
            view,
            pagingAdapter,
            createSchedulePostsButtonAdapter(),
            createHottestLatestButtonAdapter()
        )
    }

    /**
     * Same stack as createGroupFeedAdapter with the group header first. Building the header also
     * registers the join, leave and cancel observers, so only this path reacts to membership
     * results.
     */
    fun createPagingAdapterWithHeader(
        view: RecyclerView,
        isLoggedIn: Boolean,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        val pagingAdapter = createPagingDataAdapter(view)
        onPagingAdapter(pagingAdapter)
        observeEvents(view, pagingAdapter)
        val header = createGroupHeaderAdapter(view.context)

        if (isLoggedIn) {
            // For logged-in users the header starts from its cleared state instead of its default
            // data.
            header.updateData { cleared() }
        }

        return buildConcatAdapter(
            view,
            pagingAdapter,
            header,
            createSchedulePostsButtonAdapter(),
            createHottestLatestButtonAdapter(),
        )
    }

    /**
     * Final order is the given adapters in order, then pending processing posts, then the
     * load-state stack around the paged list. Each call adds new observers on the fragment's view
     * lifecycle.
     */
    private fun buildConcatAdapter(
        view: RecyclerView,
        adapter: GroupFeedPagingDataAdapter,
        vararg adapters: RecyclerView.Adapter<*>
    ): ConcatAdapter {
        trackVisiblePosts(view)
        val processingPostsAdapter = PostListDataAdapter(wallWidgetEventHandler)
        // The processing-posts adapter gets lifecycle callbacks from the fragment's view
        // lifecycle.
        fragment.viewLifecycleOwner.lifecycle.addObserver(processingPostsAdapter)
        val atTop = adapter.buildOnTop { buildOnTopConcatAdapter(this) }

        viewModelLazy.getPagingWallItems().observe(
            fragment.viewLifecycleOwner,
            ProcessingPostsObserver(
                processingPostsAdapter,
                view,
                adapter
            )
        )
        viewModelLazy.elements.observe(fragment.viewLifecycleOwner) {
            submitPagingData(adapter, it)
        }

        // The vararg is copied into a list before the extra adapters are added, because the spread
        // operator needs an array.
        val adapters = mutableListOf<RecyclerView.Adapter<*>>().apply {
            addAll(adapters.toList())
            add(processingPostsAdapter)
            add(atTop)
        }.toTypedArray()

        return ConcatAdapter(*adapters)
    }

    /**
     * Submission goes through postSafe. An emission that arrives while the view is gone or below
     * STARTED is skipped, and LiveData redelivers its latest value when the observer becomes
     * active again.
     */
    private fun submitPagingData(
        adapter: GroupFeedPagingDataAdapter,
        data: PagingData<WallItem>
    ) {
        postSafe {
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, data)
        }
    }

    /**
     * Rows from top to bottom are prepend loading, prepend error, empty message, list items,
     * append loading and append error, each driven by the paging adapter's load states.
     */
    private fun buildOnTopConcatAdapter(adapter: LoadStateAdapterFactory): ConcatAdapter {
        val factories = LayoutFactories()
        // This needs the fragment's view, so it only works after the view has been created.
        val textColor = ColorFamily.Wall.getInstance(fragment.requireView().context)
        val errorLayout = factories.errorLayout(
            adapter.pagingAdapter(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            textColor,
            errorMapper::toFriendlyFormat
        )
        val emptyLayout = factories.emptyLayout(R.string.posts_empty, textColor)

        return ConcatAdapter(
            adapter.prependLoading(PostLoadingMore()),
            adapter.prependError(errorLayout),
            adapter.empty(emptyLayout),
            adapter.pagingAdapter(),
            adapter.appendLoading(PostLoadingMore()),
            adapter.appendError(errorLayout)
        )
    }

    private fun createSnackbars(): Snackbars = Snackbars(fragment.requireView())

    private fun trackVisiblePosts(view: RecyclerView) {
        // The tracker reports post ids as items become visible, and each one becomes a
        // PostFeedView event.
        WallItemVisibilityTracker.attach(view, ::trackVisiblePost)
    }

    private fun trackVisiblePost(postId: String) {
        sendPostFeedView(postId)
    }

    private fun sendActionButtonClick(postId: String, button: ActionButton) {
        // Action-button clicks are keyed by the view model's home screen name, while views below
        // use a fixed key.
        val feedKey = FeedKey.Group(viewModelLazy.getHomeScreenName())
        analyticsClient.send(PostFeedActionButtonClick(postId, FeedType.GROUP, feedKey))
    }

    private fun sendPostFeedView(postId: String) {
        val feedKey = FeedKey.Group("onefeed")
        val event = PostFeedView(postId, FeedType.GROUP, feedKey)
        analyticsClient.send(event)
    }

    private fun createPagingDataAdapter(recyclerView: RecyclerView): GroupFeedPagingDataAdapter {
        val pagingAdapter = GroupFeedPagingDataAdapter(
            wallWidgetEventHandler,
            ::configureMembersCard,
            ::configureRequestMembership
        )
        pagingAdapter.addLoadStateListener { handleLoadStates(recyclerView, it) }
        // Each new paging adapter replaces the previous refresh target.
        refreshAction = { pagingAdapter.refresh() }

        return pagingAdapter
    }

    /**
     * Member taps open that profile, and "see more" is handled by the OpenNewMembers instance
     * created with the fragment.
     */
    private fun configureMembersCard(membersCardWidget: MembersCardWidget) {
        membersCardWidget.onMemberClicked = navigationHandler::openProfile
        membersCardWidget.onSeeMoreMembersClicked = openNewMembers
    }

    private fun configureRequestMembership(membershipWallWidget: GroupRequestMembershipWallWidget) {
        membershipWallWidget.onRequestMembership = ::openMembershipRequest
    }

    private fun openMembershipRequest() {
        navigationHandler.openMembers(viewModelLazy.getHomeScreenName(), true, null)
    }

    private fun handleLoadStates(
        view: RecyclerView,
        states: CombinedLoadStates
    ) {
        val refreshLoading = states.refresh
        // Short-circuit order matters: the pending sort reset is consumed only once refresh is not
        // Loading. Example: after a sort toggle, refresh=Loading skips the check; the next
        // NotLoading emission consumes true and scrolls to 0; later emissions get a non-true
        // result and don't scroll.
        if (refreshLoading !is LoadState.Loading && viewModelLazy.onConsumeSortResetPending() == true) {
            view.scrollToPosition(0)
        }
    }

    private fun createHottestLatestButtonAdapter(): HottestLatestButtonAdapter {
        val hottestLatestButtonAdapter = HottestLatestButtonAdapter {
            viewModelLazy.onFeedSortTypeToggleClick()
        }
        // The toggle shows no selection until a sort type or group result arrives.
        hottestLatestButtonAdapter.setSelectedSort(null)
        // Both the sort-type and group observers write the selection, so the latest emission wins.
        viewModelLazy.getSortTypeLiveData().observe(fragment.viewLifecycleOwner) {
            hottestLatestButtonAdapter.setSelectedSort(it)
        }
        viewModelLazy.getGroupLiveData().observe(fragment.viewLifecycleOwner) {
            onHottestResult(hottestLatestButtonAdapter, it)
        }
        return hottestLatestButtonAdapter
    }

    private fun onHottestResult(
        hottestLatestButtonAdapter: HottestLatestButtonAdapter,
        result: Result<Group>
    ) {
        // On success, HOTTEST is selected only when the group reports an active hottest filter,
        // and otherwise the selection is cleared. On failure the current selection stays.
        val group = result.getOrNull()
        if (result.isSuccess) {
            hottestLatestButtonAdapter.setSelectedSort(
                if (group?.isHottestFilterActive() == true) SortType.HOTTEST else null
            )
        }
    }

    private fun createSchedulePostsButtonAdapter(): SchedulePostsButtonAdapter {
        val schedulePostsButtonAdapter = SchedulePostsButtonAdapter {
            navigationHandler.openScheduledFeed()
        }

        viewModelLazy.getScheduledPostsResult().observe(fragment.viewLifecycleOwner) {
            onScheduleResult(schedulePostsButtonAdapter, it)
        }

        return schedulePostsButtonAdapter
    }

    private fun onScheduleResult(
        schedulePostsButtonAdapter: SchedulePostsButtonAdapter,
        result: Result<Boolean>
    ) {
        // On success the placeholder shows only for true, so false or null hides it. On failure it
        // is hidden.
        val status = result.getOrNull()
        if (result.isSuccess) {
            schedulePostsButtonAdapter.setPlaceholderVisible(status == true)
        }
        if (result.isFailure) {
            schedulePostsButtonAdapter.setPlaceholderVisible(false)
        }
    }

    private fun inAppEventViewModel(): InAppEventViewModel {
        return inAppEventViewModelLazy
    }

    /**
     * If the RecyclerView has no view-tree lifecycle owner, nothing is registered: no message
     * pipe, no refresh requests, no scheduled-posts checks and no reset of refreshAction. An
     * observer added after CREATED still gets onCreate, because the lifecycle brings new observers
     * up to its current state.
     */
    private fun observeEvents(view: RecyclerView, adapter: GroupFeedPagingDataAdapter) {
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    viewModelLazy.observeMessagePipe(fragment, view)
                    observeRefresh(
                        view, adapter
                    )
                }

                override fun onResume(owner: LifecycleOwner) {
                    // The scheduled-posts state is checked again on every resume, which feeds
                    // onScheduleResult.
                    viewModelLazy.checkScheduledPosts()
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // This drops the reference to the paging adapter, so refresh() after the view
                    // is destroyed does nothing.
                    refreshAction = {}
                }
            }
        )
    }

    private fun observeRefresh(view: RecyclerView, adapter: GroupFeedPagingDataAdapter) {
        inAppEventViewModel().refreshRequests.observe(fragment.viewLifecycleOwner) {
            handleRefresh(view, adapter, it)
        }
    }

    private fun handleRefresh(
        view: RecyclerView,
        adapter: GroupFeedPagingDataAdapter,
        refresh: InAppEventViewModel.OnRefresh
    ) {
        // The optional scroll happens before the refresh, and the consume callback runs only after
        // the refresh has been requested.
        refresh.scrollToPosition?.apply { view.scrollToPosition(this.toInt()) }
        adapter.refresh()
        refresh.onConsume?.invoke()
    }

    private fun observeMembershipChanges() {
        viewModelLazy.getLeaveGroupRequest().observe(fragment.viewLifecycleOwner) {
            onLeaveGroupRequest(it)
        }
    }

    /**
     * An error is shown as a snackbar. Leaving a private group also navigates back, and the
     * request is consumed in every case.
     */
    private fun onLeaveGroupRequest(request: GroupFeedViewModelImpl.OnLeaveGroupRequest) {
        request.throwable?.let { showError(it) }
        request.group?.let {
            if (it.isPrivate()) {
                navigationHandler.navigateBack()
            }
        }
        request.onConsume?.invoke()
    }

    private fun observeJoinRequests() {
        viewModelLazy.getJoinGroupRequest().observe(fragment.viewLifecycleOwner) {
            onJoinGroupRequest(it)
        }
    }

    private fun onJoinGroupRequest(request: GroupFeedViewModelImpl.OnJoinGroupRequest) {
        request.throwable?.let { showError(it) }
        request.onConsume?.invoke()
    }

    private fun observeCancelRequests() {
        viewModelLazy.getCancelJoinGroupRequest().observe(fragment.viewLifecycleOwner) {
            onCancelJoinGroupRequest(it)
        }
    }

    private fun onCancelJoinGroupRequest(request: GroupFeedViewModelImpl.OnCancelJoinGroupRequest) {
        request.throwable?.let { showError(it) }
        request.onConsume?.invoke()
    }

    private fun showError(error: Throwable) {
        snackbarsLazy.showMessage(errorMapper.toFriendlyFormat(error))
    }

    // Runs the action on the view's queue, only while the view exists and is at least started
    private inline fun postSafe(crossinline action: () -> Unit) {
        // State is checked both before posting and again when the posted block runs, because the
        // view can be destroyed or stopped in between. A skipped action is dropped, not retried.
        if (fragment.view == null ||
            !fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            return
        }
        fragment.requireView().post {
            if (fragment.view != null &&
                fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            ) {
                action()
            }
        }
    }

    /**
     * The single popup item is the leave-group action. This adapter is themed with the post colour
     * family, while the feed states use the wall colours.
     */
    private fun createGroupHeaderAdapter(context: Context): GroupFeedHeaderAdapter {
        val backgroundColor = ColorFamily.Post.getInstance(context)
        val item = ThemedPopupMenu.Item(
            PostR.id.action_leave_group,
            context.getString(R.string.leave_group)
        )

        val adapter = GroupFeedHeaderAdapter(backgroundColor)
        adapter.onHolderCreated = { holder ->
            setupHeaderViewHolder(adapter, item, context, holder)
        }
        // Membership result handling is registered here, so only feeds built with a header show
        // join, leave or cancel errors.
        observeJoinRequests()
        observeMembershipChanges()
        observeCancelRequests()
        viewModelLazy.getGroupLiveData().observe(fragment.viewLifecycleOwner) {
            handleGroupHeaderResult(adapter, context, it)
        }
        return adapter
    }

    private fun setupHeaderViewHolder(
        adapter: GroupFeedHeaderAdapter,
        item: ThemedPopupMenu.Item,
        context: Context,
        holder: GroupFeedHeaderAdapter.ViewHolder
    ) {
        // Join and cancel put the header into its progress state before calling the view model.
        // The state is replaced only when a new successful group result is applied.
        holder.onJoinClick = {
            adapter.updateData { withProgress() }
            viewModelLazy.joinGroup()
        }
        holder.onCancelClick = {
            adapter.updateData { withProgress() }
            viewModelLazy.cancelJoinGroupRequest()
        }
        holder.onMembershipClick = { view ->
            showPopupMenu(item, context, adapter, view)
        }
    }

    private fun handleGroupHeaderResult(
        adapter: GroupFeedHeaderAdapter,
        context: Context,
        result: Result<Group>
    ) {
        // A failed result or a null group leaves the header as it is, including any progress
        // state.
        if (result.isSuccess) {
            result.getOrNull()?.let { group ->
                postSafe {
                    adapter.updateData {
                        // Starting from cleared() drops any progress or earlier state before the
                        // new header data is set.
                        cleared().copy(
                            groupHeader = GroupHeader.create(context, group)
                        )
                    }
                }
            }
        }
    }

    private fun showPopupMenu(
        item: ThemedPopupMenu.Item,
        context: Context,
        adapter: GroupFeedHeaderAdapter,
        view: View
    ) {
        val menu = ThemedPopupMenu(view, listOf(item))
        menu.setOnItemClickListener { onHeaderMenuItemClicked(it, context, adapter) }
        menu.show(0, 0)
    }

    private fun onHeaderMenuItemClicked(
        item: ThemedPopupMenu.Item,
        context: Context,
        adapter: GroupFeedHeaderAdapter
    ) {
        // The menu holds only the leave item, so the clicked item is not checked.
        showLeaveGroupDialog(context, adapter, item)
    }

    private fun showLeaveGroupDialog(
        context: Context,
        adapter: GroupFeedHeaderAdapter,
        item: ThemedPopupMenu.Item
    ) {
        messageDialog(fragment) { builder ->
            builder.setTitle(context.getString(R.string.leave_group_title))

            builder.setMessage(context.getString(R.string.leave_group_message))
            builder.setPositiveButtonText(context.getString(R.string.leave))

            // Confirming shows progress on the header and then asks the view model to leave. The
            // outcome arrives through onLeaveGroupRequest.
            builder.setOnPositiveClick {
                adapter.updateData { withProgress() }
                viewModelLazy.leaveGroup()
            }
        }.show()
    }
}
