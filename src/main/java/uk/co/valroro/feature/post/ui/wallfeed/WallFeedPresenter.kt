/*
 * Builds the adapter chain for a wall feed inside a fragment, and wires view-model LiveData,
 * widget callbacks, analytics events and a digest-email dialog into it. createAdapter needs a
 * RecyclerView that already has a view-tree LifecycleOwner. It creates the paging adapter, keeps
 * it for later refreshes, and returns a ConcatAdapter of header, schedule button, processing posts
 * and load state, in that order. Refresh requests from the wall view model, the in-app event view
 * model and the widget handler all go to that kept paging adapter, and do nothing before
 * createAdapter runs. The presenter watches the fragment lifecycle from construction and re-checks
 * scheduled posts on each resume; the result shows or hides the schedule button.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.feature.post.ui.adapter.PostListDataAdapter
import uk.co.valroro.feature.post.ui.adapter.ProcessingPostsObserver
import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter
import uk.co.valroro.feature.post.ui.widgets.wall.email.EmailDigestWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.members.MembersCardWidget
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.resources.R

/**
 * The constructor is private, so instances come only from Factory.create.
 */
class WallFeedPresenter private constructor(
    private val fragment: Fragment,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler,
    private val feedLoadStateFactories: FeedLoadStateFactories
) : LifecycleEventObserver {
    /**
     * This is null until createAdapter runs, and each createAdapter call replaces it; refresh
     * paths use a safe call, so they do nothing while it is null.
     */
    private var pagingAdapter: WallPagingDataAdapter? = null
    /**
     * This is handed to MembersCardWidget as its see-more-members callback.
     */
    private val openNewMembers = OpenNewMembers(fragment)
    /**
     * fragment.viewModels() resolves lazily, so the view model is first created when createAdapter
     * or an ON_RESUME event reads it.
     */
    private val wallFeedViewModel: WallFeedViewModelImpl by fragment.viewModels()
    private val inAppEventViewModel: InAppEventViewModel by fragment.viewModels()
    /**
     * The same handler is passed to both the paging adapter and the processing-posts adapter.
     * Action-button clicks become analytics events, and refresh requests call refresh().
     */
    private val wallWidgetEventHandler = WallWidgetEventHandler(fragment).apply {
        setOnActionButton { postId, actionButton -> onFeedActionButtonClicked(postId, actionButton) }
        setOnRefresh { refresh() }
    }

    /**
     * The factory is fragment scoped, but create() returns a new presenter on every call, and each
     * new presenter adds its own lifecycle observer to the fragment.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val analyticsClient: AnalyticsClient,
        private val navigationHandler: INavigationHandler,
        private val feedLoadStateFactories: FeedLoadStateFactories
    ) {
        fun create(): WallFeedPresenter = WallFeedPresenter(
            fragment = fragment,
            analyticsClient = analyticsClient,
            navigationHandler = navigationHandler,
            feedLoadStateFactories = feedLoadStateFactories
        )
    }

    init {
        // LifecycleRegistry brings a newly added observer up to the current state, so if the
        // fragment is already resumed, ON_RESUME reaches onStateChanged right away.
        fragment.lifecycle.addObserver(this)
    }

    /**
     * A failed Result or a null value hides the placeholder. For example, Result.failure(e) gives
     * getOrNull() null, which gives false and hides it, while Result.success(true) shows it.
     */
    private fun updateSchedulePostsButton(adapter: SchedulePostsButtonAdapter, result: Result<Boolean>) {
        val hasScheduledPosts = result.getOrNull()
        val isVisible = hasScheduledPosts ?: false
        adapter.setPlaceholderVisible(isVisible)
    }

    /**
     * The adapter is registered on the owner passed in, which is the RecyclerView's view-tree
     * owner, so it follows the view's lifecycle rather than the fragment's.
     */
    private fun createWallPagingDataAdapter(lifecycleOwner: LifecycleOwner): WallPagingDataAdapter {
        return WallPagingDataAdapter(
            analyticsClient,
            wallWidgetEventHandler,
            ::bindMembersCardWidget,
            ::bindInviteWallWidget,
            ::bindEmailDigestWidget
        ).also {
            lifecycleOwner.lifecycle.addObserver(it)
        }
    }

    /**
     * This function and the two after it are passed to WallPagingDataAdapter as function
     * references; each one sets navigation or digest callbacks on the widget it receives.
     */
    private fun bindMembersCardWidget(widget: MembersCardWidget) {
        widget.onMemberClicked = { navigationHandler.openProfile(it) }
        widget.onSeeMoreMembersClicked = openNewMembers
    }

    private fun bindInviteWallWidget(widget: InviteWallWidget) {
        widget.openInviteMember = { navigationHandler.startInviteFriends() }
    }

    private fun bindEmailDigestWidget(widget: EmailDigestWallWidget) {
        widget.onOptInClicked = { onOptInClicked() }
        widget.onNotNowClicked = ::enableDigestEmail
        widget.onDontRemindClicked = ::enableDigestEmailNoReminder
    }

    private fun enableDigestEmail() {
        wallFeedViewModel.sendDigestEmailRequest(DigestEmailRequest(isEnabled = true))
    }

    private fun enableDigestEmailNoReminder() {
        wallFeedViewModel.sendDigestEmailRequest(DigestEmailRequest(isEnabled = true, doNotRemind = true))
    }

    private fun observeEmailDigestDialog(lifecycleOwner: LifecycleOwner) {
        wallFeedViewModel.emailDigestDialog.observe(lifecycleOwner, ::handleShowEmailDigestDialog)
    }

    /**
     * isEnabled is a nullable Boolean, so only an explicit true shows the dialog. onDismiss is
     * still invoked in every case, so the event is consumed whether or not a dialog appears.
     */
    private fun handleShowEmailDigestDialog(dialog: WallFeedViewModel.OnShowEmailDigestDialog) {
        if (dialog.isEnabled == true) {
            showEmailDigestDialog()
        }
        dialog.onDismiss?.invoke()
    }

    private fun observeInAppRefresh(recyclerView: RecyclerView) {
        // This uses fragment.viewLifecycleOwner, which throws if the fragment has no view yet, so
        // it must be called only after the view exists.
        inAppEventViewModel.refreshRequests.observe(fragment.viewLifecycleOwner) {
            handleInAppRefresh(recyclerView, it)
        }
    }

    private fun handleInAppRefresh(recyclerView: RecyclerView, data: InAppEventViewModel.OnRefresh) {
        // The scroll comes before the refresh, and a null position skips scrolling. onConsume runs
        // last, even if no paging adapter exists yet.
        data.scrollToPosition?.let {
            recyclerView.scrollToPosition(it)
        }
        pagingAdapter?.refresh()
        data.onConsume?.invoke()
    }

    private fun observeRefreshEvents(lifecycleOwner: LifecycleOwner) {
        wallFeedViewModel.refreshEvent.observe(lifecycleOwner) { handleRefresh(it) }
    }

    private fun handleRefresh(event: WallFeedViewModel.OnRefresh) {
        pagingAdapter?.refresh()
        // The consumer runs even when pagingAdapter is still null, so the event is consumed either
        // way.
        event.consumer?.invoke()
    }

    private fun onOptInClicked() {
        wallFeedViewModel.sendDigestEmailRequest(DigestEmailRequest(isEnabled = true, doNotRemind = true))

        // postValue delivers the snackbar message on the main thread later, rather than setting it
        // immediately.
        wallFeedViewModel.messagePipe.message.postValue(
            MessagePipe.Message.TextMessage(
                text = fragment.getString(R.string.email_digest_subscribed),
                snackBarStyle = MessagePipe.SnackBarStyle.POST_TINT
            )
        )
    }

    private fun showEmailDigestDialog() {
        // The positive button sends a confirmation request and shows a message, and the negative
        // button sends only undoIsEnabled.
        fragment.messageDialog { builder ->
            builder.setTitle(fragment.getString(R.string.email_digest_dialog_title))
            builder.setMessage(fragment.getString(R.string.email_digest_dialog_message))
            builder.setNegativeButtonText(fragment.getString(R.string.no))
            builder.setPositiveButtonText(fragment.getString(R.string.yes))
            builder.setOnPositiveClick { onEmailDigestConfirmed(it) }
            builder.setOnNegativeClick { onEmailDigestDismissed(it) }
            // A non-cancelable dialog ignores back presses and outside touches, so it closes only
            // through one of its two buttons.
            builder.setOnDialogCreated { makeDialogNonCancelable(it) }
        }.show()
    }

    private fun onEmailDigestConfirmed(dialog: DialogInterface) {
        wallFeedViewModel.sendDigestEmailRequest(
            DigestEmailRequest(
                doNotRemind = true,
                undoIsEnabled = true
            )
        )

        wallFeedViewModel.messagePipe.showMessage(
            fragment.requireActivity().getString(R.string.email_digest_subscribed)
        )
    }

    private fun onEmailDigestDismissed(dialog: DialogInterface) {
        wallFeedViewModel.sendDigestEmailRequest(DigestEmailRequest(undoIsEnabled = true))
    }

    private fun makeDialogNonCancelable(dialog: Dialog) {
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun onFeedActionButtonClicked(postId: String, button: ActionButton) {
        // Clicks are tagged with the same GROUP feed type and "onefeed" key as the view events
        // sent from sendPostFeedView.
        analyticsClient.send(
            PostFeedActionButtonClick(
                postId,
                FeedType.GROUP,
                FeedKey.Group("onefeed")
            )
        )
    }

    private fun sendPostFeedView(postId: String) {
        val event = PostFeedView(postId, FeedType.GROUP, FeedKey.Group("onefeed"))
        analyticsClient.send(event)
    }

    private fun observeTracking(recyclerView: RecyclerView) {
        // The tracker reports post IDs from the RecyclerView to sendPostFeedView, which turns each
        // into a PostFeedView event.
        WallItemVisibilityTracker.attach(recyclerView, this::sendPostFeedView)
    }

    fun createAdapter(
        recyclerView: RecyclerView,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit = ::ignorePagingAdapter
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // This throws IllegalArgumentException unless the RecyclerView already has a view-tree
        // LifecycleOwner, so call it after the view is attached or has an owner set.
        val viewLifecycleOwner = recyclerView.findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("should be attached to a LifecycleOwner")

        val wallPagingDataAdapter = createWallPagingDataAdapter(viewLifecycleOwner).also {
            // pagingAdapter is stored before the in-app refresh observer is registered, so
            // refreshes that arrive later reach this adapter.
            pagingAdapter = it
            onPagingAdapter(it)
            wallFeedViewModel.onViewCreated(fragment, recyclerView)
            observeInAppRefresh(recyclerView)
            observeTracking(recyclerView)
        }

        observeEmailDigestDialog(viewLifecycleOwner)
        observeRefreshEvents(viewLifecycleOwner)

        val processingPostsAdapter = PostListDataAdapter(wallWidgetEventHandler).also {
            fragment.viewLifecycleOwner.lifecycle.addObserver(it)
        }

        val headerAdapter = HeaderAdapter(
            HeaderAdapter.Data(
                title = fragment.getString(R.string.my_wall)
            ),
            containerId = PostR.id.my_wall_header
        ).apply {
            setVisible(true)
        }

        // The load-state concat adapter wraps the paging adapter with an empty-state text, and it
        // takes the paging adapter's place in the final ConcatAdapter.
        val loadStateAdapter = feedLoadStateFactories.createConcatAdapter(
            wallPagingDataAdapter,
            fragment.getString(R.string.post_empty_view_my_wall)
        )

        val schedulePostsButtonAdapter = createSchedulePostsButtonAdapter(viewLifecycleOwner)

        // ProcessingPostsObserver receives wall items together with both adapters and the
        // RecyclerView.
        wallFeedViewModel.wallItems.observe(
            fragment.viewLifecycleOwner,
            ProcessingPostsObserver(
                processingAdapter = processingPostsAdapter,
                recyclerView = recyclerView,
                pagingAdapter = wallPagingDataAdapter
            )
        )

        wallFeedViewModel.pagingData.observe(fragment.viewLifecycleOwner) {
            // submitData with the view lifecycle collects in that lifecycle's scope, so collection
            // stops when the view is destroyed; each new PagingData replaces the previous one.
            submitPagingData(wallPagingDataAdapter, fragment, it)
        }

        // The argument order sets the on-screen order: header first, then the schedule button,
        // processing posts, and finally the paged items with their load state.
        return ConcatAdapter(
            headerAdapter,
            schedulePostsButtonAdapter,
            processingPostsAdapter,
            loadStateAdapter
        )
    }

    /**
     * This is the default for onPagingAdapter and discards the adapter.
     */
    private fun ignorePagingAdapter(adapter: PagingDataAdapter<*, *>) = Unit

    private fun submitPagingData(
        pagingAdapter: WallPagingDataAdapter,
        fragment: Fragment,
        pagingData: PagingData<WallItem>
    ) {
        pagingAdapter.submitData(
            fragment.viewLifecycleOwner.lifecycle,
            pagingData
        )
    }

    private fun createSchedulePostsButtonAdapter(viewLifecycleOwner: LifecycleOwner): SchedulePostsButtonAdapter {
        // A click opens the scheduled feed, and visibility follows scheduledPostsResult.
        val schedulePostsButtonAdapter = SchedulePostsButtonAdapter {
            navigationHandler.openScheduledFeed()
        }

        wallFeedViewModel.scheduledPostsResult.observe(viewLifecycleOwner) {
            updateSchedulePostsButton(schedulePostsButtonAdapter, it)
        }

        return schedulePostsButtonAdapter
    }

    fun refresh() {
        // This is public for callers outside the presenter, and it does nothing until
        // createAdapter has stored an adapter.
        pagingAdapter?.refresh()
    }

    /**
     * Scheduled posts are checked again on every resume. scheduledPostsResult then updates the schedule
     * button.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Every event other than ON_RESUME is ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                wallFeedViewModel.checkScheduledPosts()
            }
            else -> Unit
        }
    }
}
