/*
 * Drives the legacy profile screen for another member by binding a view binding to the fragment's
 * view and wiring the header, badges, custom fields, popup menu and a paged wall of posts to data
 * exposed by FriendFeedViewModel. User actions become view-model calls, navigation requests or
 * analytics events. Control enters through the assisted factory, and initialize() then subscribes
 * everything against the fragment's viewLifecycleOwner. The wall adapter is only built once the
 * friend LiveData emits, and it is rebuilt on every later emission. The binding, the current
 * paging adapter and the popup menu are shared state, and release() tears down the Rx
 * subscriptions and the RecyclerView wiring.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.content.DialogInterface
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.message.data.Conversation
import uk.co.valroro.feature.post.databinding.LegacyFragmentFriendFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.common.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.feature.post.ui.common.messagePipeHandlerObserver
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.member.MemberAvatarExt
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * Built per view through Factory: the fragment, view model and view are supplied by the caller,
 * and the remaining dependencies are injected.
 */
class LegacyFriendFeedImplementation @AssistedInject constructor(
    @Assisted private val fragment: FriendFeedFragment,
    @Assisted private val viewModel: FriendFeedViewModel,
    @Assisted private val view: View,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val filtersDataSource: FiltersDataSource,
    private val feedLoadStateFactories: FeedLoadStateFactories
) {

    @AssistedFactory
    interface Factory {
        fun create(
            fragment: FriendFeedFragment,
            viewModel: FriendFeedViewModel,
            view: View
        ): LegacyFriendFeedImplementation
    }

    private lateinit var binding: LegacyFragmentFriendFeedBinding
    private lateinit var wallEventHandler: WallWidgetEventHandler
    /**
     * Assigned in initialize(), so it is null before that call.
     */
    private var snackbars: Snackbars? = null
    private val disposables = CompositeDisposable()
    /**
     * Null until the first header arrives, so a menu-button click before then does nothing; each
     * new header replaces it.
     */
    private var popupMenu: ThemedPopupMenu? = null
    /**
     * The adapter currently attached to the wall. setupWallList replaces it on each friend
     * emission and release() clears it, after which refresh requests do nothing.
     */
    private var postAdapter: PostPagingDataAdapter? = null

    /**
     * Runs at construction, so the binding and the event handler exist before initialize() uses
     * them. The handler sends post action-button clicks to analytics and refresh requests to
     * whichever adapter is current at that moment.
     */
    init {
        binding = LegacyFragmentFriendFeedBinding.bind(view)
        wallEventHandler = WallWidgetEventHandler(fragment).apply {
            setOnActionButton(::onPostActionButtonClick)
            setOnRefresh(::refreshPostAdapter)
        }
    }

    private fun refreshPostAdapter() {
        postAdapter?.refresh()
    }

    /**
     * Each subscription is scoped to the fragment's view and shares the view model's message pipe.
     * The value of a friend-name message is ignored, and any such message navigates home.
     */
    private fun observeWidgetEvents() {
        val pipe = viewModel.messagePipe
        FieldObserver.observe(fragment, SubscriberScope.VIEW, viewModel.getMessages(), ::showSnackbar, pipe)
        FieldObserver.observe(fragment, SubscriberScope.VIEW, viewModel.getConversationSubject(), ::openConversation, pipe)
        FieldObserver.observe(fragment, SubscriberScope.VIEW, viewModel.getNotificationErrors(), ::showNotificationsDialog, pipe)
        FieldObserver.observe(fragment, SubscriberScope.VIEW, viewModel.getFriendNameMessages(), { openHome() }, pipe)
    }

    /**
     * Only the post id is reported. The event is tagged as a profile feed keyed by the viewed
     * member's userId.
     */
    private fun onPostActionButtonClick(postId: String, button: ActionButton) {
        analyticsClient.send(PostFeedActionButtonClick(postId, FeedType.PROFILE, FeedKey.Profile(viewModel.userId)))
    }

    private fun onCustomFieldsChanged(data: WidgetCustomField.Data) {
        binding.customFieldsWidget.setFields(data)
    }

    private fun openConversation(conversation: Conversation) {
        navigationHandler.openMessages(conversation.id.toLong())
    }

    /**
     * The last argument picks the list: false here and true in openFollowings. The ids are
     * converted to Long for navigation.
     */
    private fun openFollowers(friend: Friend) {
        navigationHandler.openFriendsAndFollowers(friend.id.toLong(), friend.name, false)
    }

    private fun openFollowings(friend: Friend) {
        navigationHandler.openFriendsAndFollowers(friend.id.toLong(), friend.name, true)
    }

    private fun openHome() {
        navigationHandler.openHomeScreen()
    }

    /**
     * Stores the clicked field's label and value as a member filter and navigates only after that
     * write completes. Navigation runs on the main thread. On error the failure is logged and the
     * screen stays on the profile. The subscription is held in disposables, so release() cancels a
     * pending write.
     */
    private fun openMembersDirectory(field: WidgetCustomField) {
        disposables.add(
            filtersDataSource.setFieldValue(field.getLabel(), field.getValueText())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it, "Error loading schema with custom filter") },
                    onComplete = { navigationHandler.openMembersDirectory() }
                )
        )
    }

    private fun openUrlIcon(url: String) {
        navigationHandler.openUrl(url, true, true, false)
    }

    /**
     * Badge clicks from the widget and badge events from the view model both end up in
     * showBadgeDialog.
     */
    private fun setupBadges() {
        binding.badgesSectionWidget.onBadgeClicked = ::showBadgeDialog
        viewModel.getBadgeEvent().observe(fragment.viewLifecycleOwner, ::onShowBadge)
        viewModel.getBadges().observe(fragment.viewLifecycleOwner, ::onBadgesChanged)
    }

    /**
     * A null event, or one without a badge, does nothing. Otherwise the dialog is shown first and
     * the optional onBadgeShown callback runs after it.
     */
    private fun onShowBadge(event: FriendFeedViewModel.OnShowBadge?) {
        event?.badge?.let {
            showBadgeDialog(it)
            event.onBadgeShown?.invoke()
        }
    }

    /**
     * An empty list hides the section but is still assigned, so the widget never keeps a stale
     * list.
     */
    private fun onBadgesChanged(badges: List<Badge>) {
        binding.badgesSectionWidget.visibility = if (badges.isEmpty()) View.GONE else View.VISIBLE
        binding.badgesSectionWidget.data = badges
    }

    private fun setupCustomFields() {
        binding.customFieldsWidget.onSocialIconClicked = ::openUrlIcon
        binding.customFieldsWidget.onFilterClicked = ::openMembersDirectory
        viewModel.getUserFieldsLive().observe(fragment.viewLifecycleOwner, ::onCustomFieldsChanged)
    }

    /**
     * Every friend emission goes to onFriendLoaded, which rebuilds the wall list each time.
     */
    private fun setupHeader() {
        viewModel.getFriendLive().observe(fragment.viewLifecycleOwner, ::onFriendLoaded)
        SwipeOnRefreshOnAppBarExpanded.attach(binding.accountAppBar, binding.swipeRefresh)
    }

    /**
     * Subtitle and logo are cleared, so the toolbar shows only the friend's name.
     */
    private fun onFriendLoaded(friend: Friend) {
        setupWallList(friend)
        with(binding.toolbar) {
            title = friend.name
            subtitle = null
            logo = null
        }
    }

    private fun setupMenuButton() {
        binding.menuButton.setOnClickListener(::openMenu)
        viewModel.getHeaderLive().observe(fragment.viewLifecycleOwner, ::onHeaderLoaded)
    }

    private fun openMenu(anchor: View) {
        popupMenu?.show()
    }

    /**
     * Each header rebinds the avatar, name and counts, resets the follow and message buttons and
     * rebuilds the popup menu. All header views therefore reflect the latest emission.
     */
    private fun onHeaderLoaded(header: FriendFeedViewModel.Header) {
        val friend = header.friend
        with(binding) {
            avatar.setAvatar(MemberAvatarExt.avatar(friend))
            nameText.text = friend.name
        }
        bindProfileNumbers(friend)
        updateHeaderButtons(header)
        updateHeaderMenu(header)
    }

    /**
     * The click listeners capture this friend, so they are replaced together with the numbers on
     * every header.
     */
    private fun bindProfileNumbers(friend: Friend) {
        with(binding.profileNumbers) {
            setData(ProfileHeaderNumbers.Data(friend.followersCount, friend.followingCount, friend.postsCount))
            setOnFollowersClickedListener { onFollowersClicked(friend) }
            setOnFollowingsClickedListener { onFollowingsClicked(friend) }
        }
    }

    private fun onFollowersClicked(friend: Friend) {
        openFollowers(friend)
    }

    private fun onFollowingsClicked(friend: Friend) {
        openFollowings(friend)
    }

    /**
     * The follow listener captures this header, so a click decides from this snapshot's isFriend.
     * For example, if isFriend is true, the button reads unfollow and a click calls removeFriend.
     * The message label needs canMessageFriend, and the follow overlay needs isMessengerActive.
     */
    private fun updateHeaderButtons(header: FriendFeedViewModel.Header) {
        binding.buttonFollowOverlay.isLoading = false
        binding.followButton.setOnClickListener { onFollowButtonClick(header, it) }
        binding.labelSendMessage.setOnClickListener {
            viewModel.createConversation()
        }
        binding.labelSendMessage.visibility = if (header.canMessageFriend) View.VISIBLE else View.GONE
        binding.buttonFollowOverlay.visibility = if (header.isMessengerActive) View.VISIBLE else View.GONE
        binding.followButton.setText(if (header.friend.isFriend) R.string.post_feed_unfollow else R.string.post_feed_follow)
    }

    /**
     * The overlay shows loading until updateHeaderButtons runs again for a new header. Which
     * view-model call is made depends only on whether the member is followed (isFriend) at the
     * time of the click: unfollowing removes the friend, following reloads the header.
     */
    private fun onFollowButtonClick(header: FriendFeedViewModel.Header, view: View) {
        binding.buttonFollowOverlay.isLoading = true
        if (header.friend.isFriend) viewModel.removeFriend()
        else viewModel.followFriend()
    }

    /**
     * A new menu is created for each header and replaces the previous one. When there are no items
     * the button is hidden, although a menu is still built.
     */
    private fun updateHeaderMenu(header: FriendFeedViewModel.Header) {
        val menuButton = binding.menuButton
        val menuItems = header.menuItems
        menuButton.visibility = if (menuItems.isEmpty()) View.GONE else View.VISIBLE
        val menu = ThemedPopupMenu(menuButton, menuItems)
        menu.setOnItemClickListener(::onPopupItemSelected)
        popupMenu = menu
    }

    /**
     * The ids come from the feature module's R, not the resources R imported above. Any other id
     * is ignored.
     */
    private fun onPopupItemSelected(selectedItem: ThemedPopupMenu.Item) {
        when (selectedItem.id) {
            uk.co.valroro.feature.post.R.id.remove_friend -> showFriendActionDialog()
            uk.co.valroro.feature.post.R.id.report_friend -> showReportDialog()
        }
    }

    /**
     * Returns without a dialog when no friend has loaded yet. The friend's name is formatted into
     * the message.
     */
    private fun showReportDialog() {
        val friend = viewModel.getFriendLive().value ?: return
        ReportDialog.create(
            fragment,
            fragment.getString(R.string.post_account_menu_report),
            fragment.getString(R.string.post_report_message, friend.name),
            fragment.getString(R.string.post_report_confirm),
            ::onReportReasonSelected
        ).show()
    }

    private fun onReportReasonSelected(reason: String, isBlock: Boolean) {
        viewModel.reportFriend(reason, isBlock)
    }

    /**
     * No dialog appears while the friend is not loaded. The positive button of the confirmation
     * calls unblockFriend.
     */
    private fun showFriendActionDialog() {
        viewModel.getFriendLive().value?.let { friend ->
            messageDialog(fragment) {
                configureFriendDialog(friend, it)
            }.show()
        }
    }

    private fun configureFriendDialog(friend: Friend, builder: MessageDialogBuilder) {
        with(builder) {
            setTitle(fragment.getString(R.string.post_label_confirm))
            setMessage(fragment.getString(R.string.post_friend_is_blocked, friend.name))
            setPositiveText(fragment.getString(R.string.post_feed_unblock))
            setNegativeText(fragment.getString(R.string.post_friend_cancel))
            setOnPositiveClicked(::onUnblockConfirmed)
        }
    }

    private fun onUnblockConfirmed(dialog: DialogInterface) {
        viewModel.unblockFriend()
    }

    /**
     * Messages are attached to the fragment view. The activity's content view is also passed, and
     * it is null when there is no activity.
     */
    private fun bindMessagePipe() {
        val observer = messagePipeHandlerObserver(
            fragment,
            fragment.requireView(),
            fragment.activity?.findViewById(android.R.id.content)
        )
        observer.observe(fragment.viewLifecycleOwner, viewModel.messagePipe)
    }

    /**
     * Called on each friend emission, so it has to undo the previous call's wiring before adding
     * its own. The ordering matters: the old adapter is fully shut down before the new one is
     * registered as a lifecycle observer.
     */
    private fun setupWallList(friend: Friend) {
        // Wall widgets on a profile feed ignore avatar clicks and post edits
        val widgetConfig = wallEventHandler.withDelegate { widget ->
            widget.onAvatarClicked = { }
            widget.onEditPost = { _, _ -> }
        }
        val adapter = PostPagingDataAdapter(widgetConfig).apply {
            addLoadStateListener(::onLoadStateChanged)
        }
        // The old adapter stops observing the lifecycle, is given empty data and is sent
        // ON_DESTROY. Without this, two adapters would keep reacting to the same view lifecycle.
        postAdapter?.let {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(it)
            it.submitData(fragment.viewLifecycleOwner.lifecycle, PagingData.empty())
            it.onStateChanged(fragment.viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)
        }
        postAdapter = adapter
        fragment.viewLifecycleOwner.lifecycle.addObserver(adapter)

        // Clearing the listeners first stops a second visibility tracker from reporting the same
        // views twice.
        binding.wallListViewRecycler.clearOnScrollListeners()
        WallItemVisibilityTracker.attach(binding.wallListViewRecycler, ::sendPostFeedView)

        val header = fragment.getString(R.string.post_wall_header_title, friend.name)
        // The concat adapter from feedLoadStateFactories puts a header titled with the friend's
        // name in front of the paged posts.
        binding.wallListViewRecycler.adapter = feedLoadStateFactories.createConcatAdapter(adapter, header)
        // Pull to refresh reloads through the view model. The adapter is refreshed only through
        // wallEventHandler.
        binding.swipeRefresh.setOnRefreshListener { viewModel.reload() }
        // Observers from an earlier call are removed so that only the newest adapter receives
        // paging data.
        viewModel.getWallPosts().removeObservers(fragment.viewLifecycleOwner)
        viewModel.getWallPosts().observe(fragment.viewLifecycleOwner) { pagingData ->
            adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        }
    }

    /**
     * Only the refresh state drives the spinner, so append and prepend loads do not show it. The
     * first refresh result turns off the spinner that initialize() switched on.
     */
    private fun onLoadStateChanged(states: CombinedLoadStates) {
        binding.swipeRefresh.isRefreshing = states.refresh is LoadState.Loading
    }

    private fun sendPostFeedView(postId: String) {
        analyticsClient.send(PostFeedView(postId, FeedType.PROFILE, FeedKey.Profile(viewModel.userId)))
    }

    private fun showBadgeDialog(badge: Badge) {
        binding.wallListViewRecycler.scrollToPosition(0)
        createBadgeDialog(fragment, badge).show()
    }

    /**
     * The message is inserted into a string resource and parsed as HTML in compact mode.
     * Confirming the dialog opens notification settings.
     */
    private fun showNotificationsDialog(message: String) {
        val spanned = Html.fromHtml(fragment.getString(R.string.post_member_error, message), Html.FROM_HTML_MODE_COMPACT)
        messageDialog(fragment) {
            configureMessageDialog(spanned, it)
        }.show()
    }

    private fun configureMessageDialog(message: Spanned, builder: MessageDialogBuilder) {
        with(builder) {
            setTitle(fragment.getString(R.string.post_label_warning))
            setMessage(message)
            setPositiveText(fragment.getString(R.string.post_video_cancel))
            setNegativeText(fragment.getString(R.string.post_friend_cancel))
            setOnPositiveClicked(::onOpenSettingsConfirmed)
        }
    }

    private fun onOpenSettingsConfirmed(dialog: DialogInterface) {
        navigationHandler.openNotificationSettings()
    }

    private fun showSnackbar(text: String) {
        val fragmentView = fragment.requireView()
        // The tint and background colours come from the Post colour family resolved from the
        // view's context.
        val color = ColorFamily.Post.fromContext(fragmentView.context)
        Snackbars(fragmentView).showHtmlSnackbar(fragmentView, text, color.tintColor, color.backgroundColor)
    }

    /**
     * Call after construction while the fragment has a view, because the steps use
     * viewLifecycleOwner and requireView(). The spinner starts on before any data arrives.
     */
    fun initialize() {
        snackbars = Snackbars(view)
        binding.swipeRefresh.isRefreshing = true
        setupHeader()
        bindMessagePipe()
        setupMenuButton()
        setupBadges()
        setupCustomFields()
        observeWidgetEvents()
    }

    /**
     * clear() disposes the current subscriptions but leaves the CompositeDisposable usable.
     * Detaching the adapter and the scroll listeners leaves the RecyclerView with no references
     * back into this object.
     */
    fun release() {
        disposables.clear()
        postAdapter = null
        binding.wallListViewRecycler.adapter = null
        binding.wallListViewRecycler.clearOnScrollListeners()
    }
}
