/*
 * Runs the legacy account screen from a fragment's view. It binds the toolbar, profile header,
 * avatar upload progress, badges, custom fields, a bookmarks list and the member's post feed, and
 * it routes taps to navigation, analytics and view-model calls. The owner builds it through the
 * assisted Factory, then calls initialize once, refreshFeed as the screen resumes, and release
 * when the view goes away. LiveData from AccountFeedViewModel, BookmarkViewModel and
 * InAppEventViewModel is observed on the fragment's view lifecycle, and every account emission
 * rebuilds the post feed in setupWallFeed. The adapter fields, the edit-profile menu item and a
 * CompositeDisposable are the state that these methods share.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.bookmark.ui.BookmarkEmptyState
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkNavigation.Companion.bookmarkNavigation
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.FolderKey
import uk.co.valroro.feature.bookmark.ui.PostKey
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.createSelectGroupNavigation
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.post.databinding.LegacyFragmentAccountFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.createMessagePipeObserver
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.InAppEventViewModel
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.upload.data.extractErrorMessage
import uk.co.valroro.lib.design.member.MemberAvatarExt
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.GenericMoreRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.bookmark.R as BookmarkR
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.lib.resources.R as ResR

/**
 * All views come from a binding over the passed-in view. The fragment, view model and view are
 * given per screen, and the remaining parameters are injected.
 */
class LegacyAccountFeedImplementation @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val viewModel: AccountFeedViewModel,
    @Assisted private val view: View,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val filtersDataSource: FiltersDataSource,
    private val errorMapper: ErrorMapper,
    private val postOnWallNavigation: PostOnWallNavigation,
    private val feedLoadStateFactories: FeedLoadStateFactories,
) {

    @AssistedFactory
    interface Factory {
        /**
         * Dagger generates the implementation. Callers pass only the assisted arguments, and the
         * other constructor parameters are filled in by injection.
         */
        fun create(
            fragment: Fragment,
            viewModel: AccountFeedViewModel,
            view: View,
        ): LegacyAccountFeedImplementation
    }

    /**
     * Binding happens at construction, so the view must already be inflated from the matching
     * layout when the factory is called.
     */
    private val binding = LegacyFragmentAccountFeedBinding.bind(view)

    /**
     * These view models are scoped to the fragment and created lazily. Anything else in the same
     * fragment that asks for them gets the same instances.
     */
    private val bookmarkViewModel: BookmarkViewModel by fragment.viewModels()
    private val inAppEventViewModel: InAppEventViewModel by fragment.viewModels()

    /**
     * Built once per instance from the fragment. pickFile serves pickAvatar, selectGroupNavigation
     * serves openNewPost, and bookmarkNavigation serves bookmark taps and "See all".
     */
    private val pickFile = fragment.pickImage()
    private val selectGroupNavigation = fragment.createSelectGroupNavigation()
    private val bookmarkNavigation = fragment.bookmarkNavigation()

    /**
     * Both post adapters share this handler. The action-button callback passes only the post id to
     * analytics. The refresh callback does nothing until setupWallFeed has created postAdapter.
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(fragment).apply {
        setOnActionButton { postId, _ -> sendActionButtonClick(postId) }
        setOnRefresh { postAdapter?.refresh() }
    }

    /**
     * These fields are null until the setup methods fill them: pageElementAdapter in
     * setupBookmarks, the rest in setupWallFeed. The two LiveData fields are kept so a later
     * account emission can remove the old observers first.
     */
    private var pageElementAdapter: PagingDataAdapter<PageElement, *>? = null
    private var postAdapter: PostPagingDataAdapter? = null
    private var processingListAdapter: PostListDataAdapter? = null
    private var processingWallItemsData: LiveData<*>? = null
    private var wallItemPagerData: LiveData<*>? = null

    /**
     * Kept so the hasCustomFields observer can show or hide the item after the toolbar is built.
     */
    private var editProfileMenuItem: MenuItem? = null

    /**
     * Holds the filter subscription from openMembersDirectory. clear() disposes pending work but
     * leaves the container usable.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var snackbars: Snackbars

    /**
     * Snackbars must be created before any observer below runs, since the upload and bookmark
     * observers use the lateinit field. setupToolbar must also run before setupCustomFields,
     * because the hasCustomFields observer only updates the edit-profile item if it already exists.
     */
    fun initialize() {
        snackbars = Snackbars(view)

        setupToolbar()

        setupMessagePipe()

        setupFloatingButton()

        setupProfileHeader()

        setupBookmarks()

        setupBadges()
        setupCustomFields()
        observeInAppEvents()
    }

    /**
     * Detaches the post adapter from the recycler and drops the adapter references. LiveData
     * observers need no removal here, because LiveData removes them when viewLifecycleOwner
     * reaches DESTROYED.
     */
    fun release() {
        compositeDisposable.clear()
        postAdapter = null
        pageElementAdapter = null
        binding.wallListViewRecycler.adapter = null
        binding.wallListViewRecycler.clearOnScrollListeners()
    }

    /** Reloads the account (and with it the member's posts) and the bookmarks, as the screen resumes. */
    fun refreshFeed() {
        // pageElementAdapter is the bookmarks adapter, so this call reloads the bookmark list
        // alongside the account.
        viewModel.reloadLocalAccountInstance()
        pageElementAdapter?.refresh()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(ResR.string.account_title)
            logo = null
            subtitle = null

            // Stored for updateEditProfileVisibility; the item starts hidden.
            editProfileMenuItem = addEditProfileMenuItem(this)

            addSettingsMenuItem(this)
        }

        SwipeOnRefreshOnAppBarExpanded.attach(binding.accountAppBar, binding.swipeRefresh)
    }

    /**
     * Called on every account emission, so it first tears down whatever an earlier call built. On
     * the first call the fields are null and nothing is removed.
     */
    private fun setupWallFeed(account: Account) {
        processingWallItemsData?.removeObservers(fragment.viewLifecycleOwner)
        wallItemPagerData?.removeObservers(fragment.viewLifecycleOwner)
        // Removing a lifecycle observer delivers no further events. ON_DESTROY is therefore sent
        // by hand so the old adapters can run their own teardown.
        listOfNotNull<LifecycleEventObserver>(postAdapter, processingListAdapter).forEach {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(it)
            it.onStateChanged(fragment.viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
        }
        // Wraps the shared handler so that avatar taps in paged posts do nothing. The processing
        // list below uses the unwrapped handler.
        val postEventHandler = wallWidgetEventHandler.withDelegate { widget ->
            widget.onAvatarClicked = { }
        }
        val wallPagedAdapter = PostPagingDataAdapter(postEventHandler)
        // The spinner follows only the paged adapter's refresh state. Append and prepend loads
        // leave it unchanged.
        wallPagedAdapter.addLoadStateListener {
            binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
        }
        fragment.viewLifecycleOwner.lifecycle.addObserver(wallPagedAdapter)
        postAdapter = wallPagedAdapter

        // Scroll listeners are cleared before the tracker is attached again. PostFeedView events
        // carry the id of the account captured in this call.
        binding.wallListViewRecycler.clearOnScrollListeners()
        WallItemVisibilityTracker.attach(binding.wallListViewRecycler) { postId ->
            analyticsClient.send(PostFeedView(postId, FeedType.PROFILE, FeedKey.Profile(account.id)))
        }

        val postListAdapter = PostListDataAdapter(wallWidgetEventHandler)
            .also {
                fragment.viewLifecycleOwner.lifecycle.addObserver(it)
                processingListAdapter = it
            }

        val postTitle = fragment.getString(ResR.string.account_posts_title, account.fullName)
        val concatAdapter = feedLoadStateFactories.createConcatAdapter(wallPagedAdapter, postTitle)

        // Processing posts sit above the paged feed, whose title and load-state rows come from
        // feedLoadStateFactories.
        binding.wallListViewRecycler.adapter = ConcatAdapter(
            postListAdapter,
            concatAdapter,
        )

        // Once each processing list is submitted, the feed scrolls to the top and the paged feed
        // reloads.
        viewModel.processingWallItems().also { processingWallItemsData = it }
            .observe(fragment.viewLifecycleOwner) { posts ->
            postListAdapter.submitList(posts) {
                binding.wallListViewRecycler.scrollToPosition(0)
                wallPagedAdapter.refresh()
            }
        }
        // PagingDataAdapter.submitData with a lifecycle replaces any earlier PagingData, so
        // repeated emissions do not stack.
        viewModel.getWallItemPager().also { wallItemPagerData = it }
            .observe(fragment.viewLifecycleOwner) { pagingData ->
            wallPagedAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        }
        // Swipe-to-refresh goes through refresh(), which reloads the view model and the bookmarks
        // rather than calling postAdapter directly.
        binding.swipeRefresh.setOnRefreshListener { refresh() }
    }

    private fun addEditProfileMenuItem(toolbar: Toolbar): MenuItem? {
        return toolbar.menu.add(0, PostR.id.menu_edit_profile, 0, ResR.string.edit_profile).apply {
            setIcon(ResR.drawable.ic_edit)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Hidden until hasCustomFields emits true.
            isVisible = false
            setOnMenuItemClickListener { openEditProfile() }
        }
    }

    private fun addSettingsMenuItem(toolbar: Toolbar) {
        toolbar.menu.add(0, PostR.id.menu_settings, 0, ResR.string.settings).apply {
            setIcon(ResR.drawable.ic_settings)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener { navigateToSettings() }
        }
    }

    /**
     * The pipe's messages are shown against the fragment's view. The activity's content view is
     * passed as a second target, or null when the fragment has no activity.
     */
    private fun setupMessagePipe() {
        val messagePipeHandler = createMessagePipeObserver(
            fragment,
            fragment.requireView(),
            fragment.activity?.findViewById(android.R.id.content),
        )
        messagePipeHandler.observePipe(fragment.viewLifecycleOwner, viewModel.messagePipe)
    }

    /**
     * The reveal animation starts from the floating button's centre. The trailing lambda refreshes
     * the account data and opens the chosen group. When that lambda runs is decided by
     * PostOnWallNavigation.
     */
    private fun openCreatePost(groupKey: GroupKey) {
        val (x, y) = floatingButtonCenter
        postOnWallNavigation.openPostOnWall(
            fragment.requireView(),
            PostOnWallArgs(
                groupKey.value,
                revealX = x,
                revealY = y,
            ),
        ) {
            viewModel.refresh()
            navigationHandler.openGroup(groupKey.value)
        }
    }

    /**
     * Reloads view-model data and the bookmarks. The post feed is refreshed only indirectly,
     * through what the view model emits.
     */
    private fun refresh() {
        viewModel.refresh()
        pageElementAdapter?.refresh()
    }

    private fun openNewPost() {
        // Returns early when the email check fails, so group selection never starts.
        if (!fragment.requireContext().checkEmailConfirmed(fragment.parentFragmentManager)) return
        selectGroupNavigation.launch { openCreatePost(it) }
    }

    private fun openFollowers() {
        // Nothing happens while the account LiveData has no value yet.
        viewModel.currentAccount().value?.let {
            // A null full name is passed as an empty string. This call differs from
            // openFollowing only in the final flag.
            navigationHandler.openFriendsAndFollowers(it.id.toLong(), it.fullName ?: "", false)
        }
    }

    private fun openFollowing() {
        viewModel.currentAccount().value?.let {
            navigationHandler.openFriendsAndFollowers(it.id.toLong(), it.fullName ?: "", true)
        }
    }

    /**
     * Returning true tells the menu the click was handled.
     */
    private fun openEditProfile(): Boolean {
        navigationHandler.openEditAccount()
        return true
    }

    private fun navigateToSettings(): Boolean {
        navigationHandler.openSettings()
        return true
    }

    private fun openUrlIcon(url: String) {
        navigationHandler.openUrl(url, true, true, false)
    }

    /**
     * Saves the custom field's label and value as a directory filter, then opens the members
     * directory on the main thread once that completes. On error the failure is only logged and no
     * navigation happens.
     */
    private fun openMembersDirectory(customField: WidgetCustomField) {
        compositeDisposable.add(
            filtersDataSource.setFieldValue(customField.getLabel(), customField.getValueText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it, "Error loading schema with custom filter") },
                    onComplete = { navigationHandler.openMembersDirectory() },
                ),
        )
    }

    private fun openBookmarks() {
        bookmarkNavigation.openBookmarks()
    }

    private fun setupFloatingButton() {
        with(binding.floatingButton) {
            visibility = View.VISIBLE
            // The icon is loaded through the activity's getDrawable, so requireActivity throws if
            // the fragment is detached.
            setImageDrawable(fragment.requireActivity().getDrawable(ResR.drawable.ic_add))
            setOnClickListener { openNewPost() }
        }
    }

    private fun setupProfileHeader() {
        binding.editAvatarButton.setOnClickListener { pickAvatar() }
        binding.profileHeaderNumbers.setOnFollowersClickedListener { openFollowers() }
        binding.profileHeaderNumbers.setOnFollowingsClickedListener { openFollowing() }

        // A null or zero progress hides the bar; a progress of 40 shows the bar at 40. A mapped
        // error message appears as a snackbar, and upload.onError, when set, runs on every
        // emission, whether or not a message was shown.
        viewModel.uploadingAvatar().observe(fragment.viewLifecycleOwner) { upload ->
            val progress = upload.progress
            if (progress != null) {
                binding.imageProgressBar.isVisible = progress > 0
                binding.imageProgressBar.progress = progress
            } else {
                binding.imageProgressBar.isVisible = false
            }
            upload.error?.extractErrorMessage()?.let {
                snackbars.showMessage(it)
            }
            upload.onError?.invoke()
        }

        // Each account emission rebuilds the post feed before the header fields are updated.
        viewModel.currentAccount().observe(fragment.viewLifecycleOwner) { account ->
            setupWallFeed(account)

            binding.accountName.text = account.fullName

            val avatar = MemberAvatarExt.defaultProfilePic(account)
            binding.accountAvatar.setAvatar(avatar)

            binding.profileHeaderNumbers.setData(
                ProfileHeaderNumbers.Data(
                    account.followersCount,
                    account.followingCount,
                    account.postsCount,
                ),
            )
        }
    }

    /**
     * Does nothing when either the event or its badge is null. onBadgeShown runs only after the
     * dialog has been asked to show.
     */
    private fun handleShowBadge(badge: AccountFeedViewModel.OnShowBadge?) {
        if (badge != null) {
            badge.badge?.let { badgeValue ->
                showBadgeDialog(badgeValue)
                badge.onBadgeShown?.invoke()
            }
        }
    }

    /**
     * The optional position is converted with toInt before scrolling. Then the paged posts reload
     * and the event is marked consumed.
     */
    private fun handleRefresh(refresh: InAppEventViewModel.OnRefresh) {
        refresh.scrollToPosition?.let { position -> binding.wallListViewRecycler.scrollToPosition(position.toInt()) }
        postAdapter?.refresh()
        refresh.onConsume?.invoke()
    }

    private fun observeInAppEvents() {
        inAppEventViewModel.refreshRequests.observe(fragment.viewLifecycleOwner, ::handleRefresh)
    }

    private fun updateEditProfileVisibility(visible: Boolean) {
        editProfileMenuItem?.isVisible = visible
    }

    /**
     * An empty list hides the section but is still assigned as its data.
     */
    private fun updateBadges(badgeItems: List<Badge>) {
        binding.badgesSectionWidget.apply {
            isVisible = badgeItems.isNotEmpty()
            data = badgeItems
        }
    }

    /**
     * Icon taps open the URL, and filter taps go through the members-directory filter.
     * Edit-profile visibility follows hasCustomFields.
     */
    private fun setupCustomFields() {
        binding.customFieldsWidget.onSocialIconClicked = { url ->
            openUrlIcon(url)
        }
        binding.customFieldsWidget.onFilterClicked = { customField ->
            openMembersDirectory(customField)
        }

        viewModel.hasCustomFields().observe(fragment.viewLifecycleOwner) { visible ->
            updateEditProfileVisibility(visible)
        }

        viewModel.userFields().observe(fragment.viewLifecycleOwner) { data ->
            binding.customFieldsWidget.setFields(data)
        }
    }

    private fun setupBadges() {
        binding.badgesSectionWidget.onBadgeClicked = { badge ->
            showBadgeDialog(badge)
        }
        viewModel.showBadge().observe(fragment.viewLifecycleOwner, ::handleShowBadge)
        viewModel.badges().observe(fragment.viewLifecycleOwner, ::updateBadges)
    }

    /**
     * Builds the bookmark list with its own load-state rows. The bookmark parameters are reset
     * before bookmarkLoaded and bookmarks are observed.
     */
    private fun setupBookmarks() {
        val viewHolders = ViewHolders()
        with(GenericMoreRow) {
            viewHolders.registerWithDefaultDimension(
                onItemClicked = { key -> openBookmark(key) },
                onMenuItemClicked = { key, menuItem -> onBookmarkMenuItemClicked(key, menuItem) },
            )
        }

        val bookmarkAdapter = PageElementPagingAdapter(viewHolders)
        pageElementAdapter = bookmarkAdapter

        binding.bookmarksList.adapter = bookmarkAdapter.buildOnTop {
            buildBookmarkAdapter(bookmarkAdapter, this)
        }
        binding.bookmarksSeeAll.setOnClickListener { openBookmarks() }

        bookmarkViewModel.resetParams()
        bookmarkViewModel.bookmarkLoaded.observe(fragment.viewLifecycleOwner) {
            handleBookmarkLoaded(bookmarkAdapter, it)
        }

        // itemCount is rechecked on every load-state change, so "See all" appears once at least
        // one bookmark is loaded and hides again at zero.
        bookmarkAdapter.addLoadStateListener {
            updateBookmarksSeeAll(bookmarkAdapter)
        }

        bookmarkViewModel.bookmarks.observe(fragment.viewLifecycleOwner) { pagingData ->
            bookmarkAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        }
    }

    /**
     * Keys that are neither folders nor posts are ignored.
     */
    private fun openBookmark(key: PageElement.Key) {
        if (key is FolderKey) {
            bookmarkNavigation.open(key.folder)
        } else if (key is PostKey) {
            bookmarkNavigation.open(key.post)
        }
    }

    /**
     * Only the remove-bookmark item does anything. It passes the folder or post to toggleBookmark,
     * and other key types are ignored.
     */
    private fun onBookmarkMenuItemClicked(key: PageElement.Key, menuItem: ThemedPopupMenu.Item) {
        if (menuItem.id == BookmarkR.id.remove_bookmark) {
            if (key is FolderKey) {
                bookmarkViewModel.toggleBookmark(key.folder)
            } else if (key is PostKey) {
                bookmarkViewModel.toggleBookmark(key.post)
            }
        }
    }

    /**
     * A load with no error reloads the list, and one with an error shows a snackbar. onConsume
     * runs in both cases.
     */
    private fun handleBookmarkLoaded(
        bookmarkAdapter: PageElementPagingAdapter,
        onBookmarkLoaded: BookmarkViewModel.OnBookmarkLoaded,
    ) {
        val error = onBookmarkLoaded.error
        if (error == null) {
            bookmarkAdapter.refresh()
        } else {
            snackbars.showError(error)
        }
        onBookmarkLoaded.onConsume?.invoke()
    }

    private fun updateBookmarksSeeAll(bookmarkAdapter: PageElementPagingAdapter) {
        binding.bookmarksSeeAll.isVisible = bookmarkAdapter.itemCount > 0
    }

    /**
     * Scrolls the post list back to the top before showing the dialog.
     */
    private fun showBadgeDialog(badge: Badge) {
        binding.wallListViewRecycler.scrollToPosition(0)
        createBadgeDialog(fragment, badge).show()
    }

    /**
     * Stacks the loading, error and empty rows above the bookmark items, in that order. The
     * factory's adapters decide which rows are visible for a given load state. Error text goes
     * through errorMapper.
     */
    private fun buildBookmarkAdapter(
        bookmarkAdapter: PageElementPagingAdapter,
        loadStateAdapterFactory: LoadStateAdapterFactory,
    ): ConcatAdapter {
        val layoutFactories = LayoutFactories()

        val loading = loadStateAdapterFactory.createLoadingAdapter(
            layoutFactories.createLayout(ViewGroup.LayoutParams.WRAP_CONTENT),
        )
        val empty = loadStateAdapterFactory.createEmptyAdapter(BookmarkEmptyState())
        val error = loadStateAdapterFactory.createErrorAdapter(
            layoutFactories.createErrorLayout(
                bookmarkAdapter,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                errorDescriptionProvider = errorMapper::toFriendlyFormat,
            ),
        )

        return ConcatAdapter(
            loading,
            error,
            empty,
            bookmarkAdapter,
        )
    }

    private fun pickAvatar() {
        // The picked document goes straight to the view model, which reports upload progress
        // through uploadingAvatar.
        pickFile.pickSingleDocument { documentFile -> viewModel.onSelectImage(documentFile) }
    }

    private fun sendActionButtonClick(postId: String) {
        // No event is sent while the current account is unknown.
        val accountId = viewModel.currentAccount().value?.id ?: return
        analyticsClient.send(PostFeedActionButtonClick(postId, FeedType.PROFILE, FeedKey.Profile(accountId)))
    }

    // Centre of the floating button, used as the origin of the create-post reveal
    private val floatingButtonCenter: Pair<Int, Int>
        get() = with(binding.floatingButton) {
            // x and y are floats, while width / 2 is integer division. For example, x = 100.4 with
            // width 57 gives 100.4 + 28 = 128.4, which rounds to 128.
            val centerX = x + width / 2
            val centerY = y + height / 2
            Pair(centerX.roundToInt(), centerY.roundToInt())
        }

    // Entry points of LegacyAccountFeedPairHandler: a bookmark's popup item and a post's action button.
    companion object {
        /**
         * Both entry points return the delegated call's Unit as Any.
         */
        @JvmStatic
        fun onPopupItemSelected(implementation: LegacyAccountFeedImplementation, key: PageElement.Key, item: ThemedPopupMenu.Item): Any =
            implementation.onBookmarkMenuItemClicked(key, item)

        @JvmStatic
        fun onActionButtonClicked(implementation: LegacyAccountFeedImplementation, postId: String, button: ActionButton): Any =
            implementation.sendActionButtonClick(postId)
    }
}
