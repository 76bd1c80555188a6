/*
 * Shows one post with its comment thread. A RecyclerView joins three adapters: the post section, a
 * "comments disabled" placeholder and the comment list. A Compose snackbar host sits over the list
 * and a comment input is pinned below it. PostDetailsViewModel supplies the post, its loading
 * state and its errors. CommentsViewModel shares that view model's comments list manager and emits
 * comment events; each event is handled on the view lifecycle and then consumed. Submit, reply and
 * edit go through callbacks rebuilt on each successful post state, which gate them behind email
 * confirmation and then the paywall.
 */
package uk.co.valroro.feature.post.ui.details

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.snackbarProvider as ProvideSnackbarHostState
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.ui.email.onEmailConfirmed
import uk.co.valroro.feature.account.ui.email.showEmailConfirmation
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.ReportCommentRequest
import uk.co.valroro.feature.comment.ui.CommentInputPresenter
import uk.co.valroro.feature.comment.ui.CommentInputSnapshot
import uk.co.valroro.feature.comment.ui.CommentListAdapter
import uk.co.valroro.feature.comment.ui.CommentsViewModel
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.registerPaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.analytics.PostDetailActionButtonClick
import uk.co.valroro.feature.post.databinding.FragmentPostDetailsBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.adapter.PostHeaderAdapter
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.adapter.WallItem
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.Heptic
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.common.createMessagePipeHandlerObserver
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidgetVM
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.dialog.ReportDialog
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.feature.comment.R as CommentR
import uk.co.valroro.lib.resources.R as ResR

@AndroidEntryPoint
class PostDetailsFragment : Hilt_PostDetailsFragment(R.layout.fragment_post_details) {

    @Inject lateinit var observeAccount: ObserveAccount
    @Inject lateinit var postsRepository: PostsRepositoryV2
    @Inject lateinit var analyticsClient: AnalyticsClient
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var heptic: Heptic
    @Inject lateinit var buttonNavigation: ButtonNavigation
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var postOnWallNavigation: PostOnWallNavigation
    @Inject lateinit var observeAccountGroups: ObserveAccountGroups

    /**
     * Built from the current view's binding on each read, since the binding only exists after the
     * view is created. First used in onViewCreated.
     */
    private val messagePipeObserver
        get() = createMessagePipeHandlerObserver(
            binding.coordinatorLayout,
            activity?.findViewById<View>(android.R.id.content)
        )

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can be reused by a
     * later view of this fragment instance.
     */
    private val disposables = CompositeDisposable()

    /**
     * requireView throws if this is read while no view exists.
     */
    private val snackbars
        get() = Snackbars(requireView())

    /**
     * Created once per fragment instance while it is constructed; openPaywall invokes it with the
     * post's required plans and a result callback.
     */
    private val paywallNavigation = registerPaywallNavigation()

    /**
     * Bound to this fragment; createCommentInputPresenter uses it to inflate a new presenter into
     * each new view.
     */
    private val commentInputInflater = CommentInputPresenter.Inflater(this)

    /**
     * Assigned in onViewCreated. The comment event handlers, focus and edit methods all read it,
     * so they only work once a view exists.
     */
    private lateinit var commentInputPresenter: CommentInputPresenter

    /**
     * Binds views from the fragment's root view, so it is only usable between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentPostDetailsBinding::bind)

    /**
     * Handed to WallWidgetVM as its message LiveData and observed through messagePipeObserver for
     * the view's lifetime.
     */
    private val messages = MutableLiveData<MessagePipe.Message>()

    /**
     * Presents messages under the MessagePipe interface and returns the same LiveData instance on
     * every read.
     */
    private val messagePipe = object : MessagePipe {
        override val message: MutableLiveData<MessagePipe.Message>
            get() = messages
    }

    /**
     * Both view models are scoped to this fragment. onViewCreated links them by giving the
     * comments view model the post view model's list manager.
     */
    private val commentsViewModel: CommentsViewModel by viewModels()

    internal val postDetailsViewModel: PostDetailsViewModel by viewModels()

    /**
     * Set by the create and delete handlers. handleReadyList runs it once, then clears it, after
     * the comment list applies its next submission. onDestroyView also clears it, so no stale
     * scroll or snackbar runs on a later view.
     */
    private var pendingScrollAction: Runnable? = null
    private lateinit var commentsDisabledAdapter: CommentsDisabledAdapter
    private lateinit var commentListAdapter: CommentListAdapter
    /**
     * Star-projected because it holds either a PostHeaderAdapter or a PostPagingDataAdapter,
     * depending on FeedConfig.enabled; code that needs the concrete type casts with as?.
     */
    private lateinit var postPagingDataAdapter: PagingDataAdapter<*, *>

    /**
     * Built with the fragment itself. Action-button clicks report the post id to analytics, and
     * refresh requests reload the post view model.
     */
    private val wallWidgetEventHandler =
        WallWidgetEventHandler(this).apply {
            setOnActionButton { postId: String, _: ActionButton ->
                analyticsClient.send(PostDetailActionButtonClick(postId))
            }
            setOnRefresh { onRefreshRequested() }
        }

    /**
     * No-op placeholders until onPostResult installs gated versions. The comment list and the
     * presenter call through these fields, so each call uses the most recent post state.
     */
    private var commentReplyCallback: (Comment) -> Unit = {}
    private var commentSubmitCallback: (CommentInputSnapshot) -> Unit = {}
    private var commentEditCallback: (CommentInputSnapshot) -> Unit = {}

    /**
     * The order matters. The view models are linked and the presenter exists before any adapter
     * callback or observer can fire. The spinner starts visible and stays on until a loading state
     * with false arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Has to happen before the list adapter callbacks and the comment observers, since they
        // all go through commentsViewModel.
        commentsViewModel.commentsManager = postDetailsViewModel.commentsListManager
        commentInputPresenter = createCommentInputPresenter()
        setupRecyclerView(view)
        messagePipeObserver.observePipe(viewLifecycleOwner, messagePipe)
        binding.swipeRefresh.apply {
            setOnRefreshListener { refreshAllAdapters() }
            isRefreshing = true
        }
        setupWallWidget()
        observeCommentList()
        observeLoadingState()
        observePageLoadingErrors()
        observeCommentReportState()
        observeCommentCreation()
        observeCommentUpdateState()
        observeCommentDeleteState()
        observeCommentUploads()
    }

    /**
     * Detaching the adapter stops the RecyclerView from keeping the adapters and their callbacks
     * past the view. Dropping pendingScrollAction keeps a scroll or snackbar queued for this view
     * from running on the next one.
     */
    override fun onDestroyView() {
        pendingScrollAction = null
        binding.recyclerView.adapter = null
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Builds the three adapters for the current view and joins them. Called once per
     * onViewCreated, so every new view gets fresh adapters.
     */
    private fun setupRecyclerView(view: View) {
        commentsDisabledAdapter = CommentsDisabledAdapter()
        // Adapter callbacks hold the fragment weakly.
        val weakFragment = WeakReference(this)
        // One host state is shared by PostHeaderAdapter and the Compose snackbar host, so
        // snackbars raised from the header appear in composeView.
        val hostState = SnackbarHostStateWrapper()
        val provider = ThemeDrawables(view.context).postFamily
        // The lambdas are positional, so their order must match CommentListAdapter's constructor.
        // Each one resolves the fragment through the weak reference and does nothing once it is
        // gone.
        commentListAdapter = CommentListAdapter(
            provider,
            { commentId, nextPageUrl -> onLoadMoreReplies(weakFragment, commentId, nextPageUrl) },
            { weakFragment.get()?.commentsViewModel?.loadPreviousComments() },
            { weakFragment.get()?.commentsViewModel?.loadComments() },
            { comment -> weakFragment.get()?.commentReplyCallback?.invoke(comment) },
            { url -> weakFragment.get()?.buttonNavigation?.openUrl(url, false) },
            { commentId, pageUrl -> onLoadReplies(weakFragment, commentId, pageUrl) },
            { comment -> weakFragment.get()?.commentsViewModel?.toggleLike(comment) },
            { url -> weakFragment.get()?.navigationHandler?.openLink(url) },
            { comment, item -> onCommentMenuItemSelected(weakFragment, comment, item) },
            { url -> weakFragment.get()?.navigationHandler?.openLink(url) },
            { userId -> weakFragment.get()?.navigationHandler?.openUserProfile(userId) },
            { image -> weakFragment.get()?.openImageFullscreen(image) },
            { image -> weakFragment.get()?.openImages(image) },
            { video -> weakFragment.get()?.openVideo(video) }
        )
        // In feed mode the post section is a paging header fed by the view model's paging data.
        // Otherwise it is a single wall-widget card that onPostResult submits.
        postPagingDataAdapter = if (FeedConfig.enabled) {
            val headerAdapter = PostHeaderAdapter(hostState) { focusCommentInput() }
            // Collection restarts each time the view reaches STARTED and stops below it.
            // collectLatest abandons a submission still in progress when newer paging data
            // arrives.
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    postDetailsViewModel.pagingData.collectLatest { headerAdapter.submitData(it) }
                }
            }
            headerAdapter
        } else {
            // Widgets handed out through wallWidgetEventHandler are configured by
            // configureWallWidget before use.
            val widgetSetup = wallWidgetEventHandler.withDelegate { widget -> configureWallWidget(widget) }
            PostPagingDataAdapter(widgetSetup).also {
                postPagingDataAdapter = it
                // The adapter observes the view lifecycle, not the fragment's, so it follows each
                // view's creation and destruction.
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }
        // The order fixes adapter positions: post items first, then the placeholder, then
        // comments. scrollToComment relies on this order when it adds item counts.
        binding.recyclerView.adapter = ConcatAdapter(
            postPagingDataAdapter,
            commentsDisabledAdapter,
            commentListAdapter
        )

        // The Compose overlay hosts the snackbars that use hostState; see the companion
        // composables.
        binding.composeView.setContent { composeScreenContent(hostState) }
    }

    /**
     * A new widget view model is built per view for this post id. Each successful post state
     * re-renders it.
     */
    private fun setupWallWidget() {
        val widget = WallWidgetVM(
            postDetailsViewModel.postId,
            requireContext().applicationContext as Application,
            postsRepository,
            observeAccountGroups,
            observeAccount,
            messagePipe.message,
        )
        // Every post state, success or failure, goes to onPostResult together with this widget.
        postDetailsViewModel.state.observe(viewLifecycleOwner) { onPostResult(widget, it) }
        // Reloads the post list after email confirmation, and the post's state, so the comment
        // actions follow the now confirmed email.
        onEmailConfirmed { refreshAdapter(); postDetailsViewModel.refresh() }
    }

    private fun observeCommentList() {
        postDetailsViewModel.uiReadyListData.observe(viewLifecycleOwner) { handleReadyData(it) }
    }

    private fun observeLoadingState() {
        postDetailsViewModel.loading.observe(viewLifecycleOwner) { handlePostLoading(it) }
        commentsViewModel.loading.observe(viewLifecycleOwner) { updateCommentLoading(it) }
    }

    private fun observePageLoadingErrors() {
        postDetailsViewModel.pageLoadingError.observe(viewLifecycleOwner) { handlePageLoadingError(it) }
        commentsViewModel.pageLoadingError.observe(viewLifecycleOwner) { handleCommentPageErrorState(it) }
    }

    private fun observeCommentReportState() {
        commentsViewModel.reportCommentEvent.observe(viewLifecycleOwner) {
            handleReportResultState(it)
        }
    }

    private fun observeCommentCreation() {
        commentsViewModel.createCommentEvent.observe(viewLifecycleOwner) { handleCommentCreatedState(it) }
    }

    private fun observeCommentUpdateState() {
        commentsViewModel.updateCommentEvent.observe(viewLifecycleOwner) {
            handleCommentUpdate(it)
        }
    }

    private fun observeCommentDeleteState() {
        commentsViewModel.deleteCommentEvent.observe(viewLifecycleOwner) {
            handleCommentDeleteState(it)
        }
    }

    private fun observeCommentUploads() {
        commentsViewModel.commentUploadProgress.observe(viewLifecycleOwner) { updateUploadProgress(it) }
    }

    /**
     * Does nothing once the view is gone, when the layout manager is not linear, or when the id is
     * not in the comment list's current items. The position is the comment's index in that list
     * plus the items shown above the comments.
     */
    private fun scrollToComment(commentId: String) {
        if (view == null) return
        // A layout manager that is not a LinearLayoutManager makes this return silently.
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val data = commentListAdapter.currentList
        val index = data.indexOfFirst { it.id == commentId }
        if (index == -1) return
        // For example, with 1 post item, a hidden placeholder (0 items) and the comment at index
        // 3, the position is 1 + 0 + 3 = 4. An offset of 0 puts that row at the top of the list.
        layoutManager.scrollToPositionWithOffset(
            postPagingDataAdapter.itemCount + commentsDisabledAdapter.itemCount + index,
            0
        )
    }

    /**
     * Reloads only the post view model; the paging adapter is left as it is.
     */
    private fun onRefreshRequested() {
        postDetailsViewModel.refresh()
    }

    private fun createCommentInputPresenter(): CommentInputPresenter {
        // The callback receives the inflated input view, and its measured height becomes the
        // list's bottom margin.
        val presenter = commentInputInflater.inflate(binding.addCommentRootView) { view ->
            // Keeps the list clear of the comment input.
            binding.swipeRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = view.measuredHeight
            }
        }
        // A newly created comment is focused without opening the input.
        presenter.onCommentCreate { commentId -> focusComment(commentId, false) }
        presenter.onCommentSubmit { commentSubmitCallback.invoke(it) }
        presenter.onCommentEdit { commentEditCallback.invoke(it) }
        // Mention search parameters are copied with this post's id, so user lookups are tied to
        // the current post.
        presenter.mentionParams { params: SearchMentionUser.Params ->
            params.copy(postId = postDetailsViewModel.postId)
        }
        return presenter
    }

    private fun configureWallWidget(widget: WallWidget) {
        // Clicking the post inside its own details screen does nothing; clicking its comment
        // action focuses the input.
        widget.onShowPostDetails = {}
        widget.onCommentClicked = { focusCommentInput() }
    }

    /**
     * Refreshes only the post section adapter, casting to whichever concrete type FeedConfig
     * selected. refreshAllAdapters refreshes through the base PagingDataAdapter and also reloads
     * the view model.
     */
    private fun refreshAdapter() {
        if (FeedConfig.enabled) {
            (postPagingDataAdapter as? PostHeaderAdapter)?.refresh()
        } else {
            (postPagingDataAdapter as? PostPagingDataAdapter)?.refresh()
        }
    }

    /**
     * Bound to the swipe-to-refresh gesture.
     */
    private fun refreshAllAdapters() {
        postPagingDataAdapter.refresh()
        postDetailsViewModel.refresh()
    }

    private fun focusCommentInput() {
        // Focuses the input only when the current post allows comments; otherwise the request is
        // ignored.
        if (postDetailsViewModel.post.commentable) {
            commentInputPresenter.focusInput()
        }
    }

    private fun focusComment(commentId: String, openInput: Boolean) {
        // Passes the id and the openInput flag to the comments view model, then scrolls to the
        // comment if it is already in the list.
        commentsViewModel.setCommentLiked(commentId, openInput)
        scrollToComment(commentId)
    }

    private fun showCommentDeleted() {
        snackbars.showMessage(getString(ResR.string.comment_deleted))
    }

    /**
     * A null loading leaves the spinner as it is. onConsume marks the event consumed.
     */
    private fun handlePostLoading(state: PostDetailsViewModel.OnLoading) {
        state.loading?.let {
            binding.swipeRefresh.isRefreshing = it
        }
        state.onConsume?.invoke()
    }

    /**
     * A 404 HTTP error hides the list and shows the "post not found" text. Any other error hides
     * both and shows a snackbar with the error message, or a generic text when the message is
     * null.
     */
    private fun showErrorState(error: Throwable) =
        if (error is HttpException && error.code() == 404) {
            binding.swipeRefresh.isVisible = false
            binding.errorText.isVisible = true
            binding.errorText.setText(ResR.string.post_not_found)
        } else {
            binding.swipeRefresh.isVisible = false
            binding.errorText.isVisible = false
            snackbars.showMessage(error.message ?: getString(ResR.string.generic_error))
        }

    /**
     * A non-blank id means the update succeeded: the comment is focused and the input cleared.
     * Progress is hidden in every case, and an attached error is shown.
     */
    private fun handleCommentUpdate(event: CommentsViewModel.OnUpdateComment) {
        val commentId = event.commentId
        if (!commentId.isNullOrBlank()) {
            focusComment(commentId, false)
            commentInputPresenter.clear()
        }
        commentInputPresenter.showProgress(false)
        event.throwable?.let {
            snackbars.showError(it)
        }
        event.onConsume?.invoke()
    }

    /**
     * Opens the paywall for the post's required plans. Only a Success result reloads the post,
     * which brings new gating state into the callbacks.
     */
    private fun openPaywall(post: Post) {
        val args = PaywallNavigation.Args(
            requiredPlans = post.requiredPlans
        )
        paywallNavigation.invoke(args) { result ->
            if (result is PaywallNavigation.Result.Success) {
                postDetailsViewModel.refresh()
            }
        }
    }

    /**
     * The commit callback runs after the list has applied the new items, so scrolls computed from
     * currentList match what is on screen.
     */
    private fun handleReadyData(event: UIReadyListData) {
        commentListAdapter.submitList(event.items) {
            handleReadyList(event)
        }
    }

    /**
     * An explicit scroll target from the event is handled first, then any action queued by the
     * create or delete handlers. The queued action runs at most once.
     */
    private fun handleReadyList(event: UIReadyListData) {
        event.scrollToCommentId?.let { commentId ->
            scrollToComment(commentId)
        }
        pendingScrollAction?.run()
        pendingScrollAction = null
    }

    /**
     * For example, block set gives true and shows the report confirmation. Block null with
     * throwable set gives false and shows the failure text. Both null gives null and shows nothing
     * from the when.
     */
    private fun handleReportResultState(event: CommentsViewModel.OnReportComment) {
        // The view model marks a finished report by setting block and a failed one by setting
        // throwable; the consumed event has neither.
        when (event.block?.let { true } ?: event.throwable?.let { false }) {
            null -> {
            }
            true -> {
                navigationHandler.showReportConfirmation()
            }
            false -> {
                snackbars.showMessage(getString(ResR.string.report_comment_failed))
            }
        }
        event.throwable?.let { snackbars.showError(it) }
        event.onConsume?.invoke()
    }

    /**
     * Without an error the deletion snackbar is queued until the list refreshes, and the input is
     * cleared; a null event takes this branch too. With an error only the error is shown.
     */
    private fun handleCommentDeleteState(event: CommentsViewModel.OnDeleteComment?) {
        val error = event?.throwable
        if (error == null) {
            pendingScrollAction = Runnable { showCommentDeleted() }
            commentInputPresenter.clear()
        } else {
            snackbars.showError(error)
        }
        event?.onConsume?.invoke()
    }

    /**
     * On success the scroll waits in pendingScrollAction, because the new comment is not in
     * currentList until the next list submission.
     */
    private fun handleCommentCreatedState(event: CommentsViewModel.OnCreateComment) {
        val commentId = event.commentId
        if (!commentId.isNullOrBlank()) {
            pendingScrollAction = Runnable { scrollToComment(commentId) }
            commentInputPresenter.clear()
        }
        commentInputPresenter.showProgress(false)
        event.throwable?.let { snackbars.showError(it) }
        event.onConsume?.invoke()
    }

    private fun handleCommentPageErrorState(event: CommentsViewModel.OnPageLoadingError) {
        event.error?.let { showErrorState(it) }
        event.onConsume?.invoke()
    }

    private fun updateUploadProgress(event: CommentsViewModel.OnCommentUploadProgress) {
        // A null show hides the bar, and a null progress counts as 0.
        binding.attachmentProgressBar.isVisible = event.show == true
        binding.attachmentProgressBar.setProgress(event.progress ?: 0)
        event.onConsume?.invoke()
    }

    private fun updateCommentLoading(state: CommentsViewModel.OnLoading) {
        state.loading?.let {
            binding.swipeRefresh.isRefreshing = it
        }
        state.onConsume?.invoke()
    }

    private fun handlePageLoadingError(event: PostDetailsViewModel.OnPageLoadingError) {
        event.error?.let { showErrorState(it) }
        event.onConsume?.invoke()
    }

    /**
     * On success the post updates the placeholder and input visibility, the toolbar title, the
     * widget and all three gated callbacks. On failure only a snackbar appears, and the previous
     * callbacks stay in place.
     */
    private fun onPostResult(widget: WallWidgetVM, result: Result<PostDetailsViewModel.State>) {
        result.onSuccess { state ->
            val post = state.post
            val canComment = post.commentable
            commentsDisabledAdapter.setPlaceholderShown(!canComment)
            binding.addCommentRootView.isVisible = canComment
            (postPagingDataAdapter as? PostPagingDataAdapter)?.submitData(
                viewLifecycleOwner.lifecycle,
                PagingData.from(listOf(WallItem.Card(widget)))
            )
            binding.toolbar.setTitle(post.groupName)
            widget.renderPost(post, true)
            setupReplyAction(state)
            setupEditAction(state)
            setupSubmitAction(state)
        }

        result.exceptionOrNull()?.let {
            snackbars.showError(it)
        }
    }

    // Gated actions: email confirmation first, then the paywall, then the action itself.
    private fun setupSubmitAction(state: PostDetailsViewModel.State) {
        // The same gating applies to all three actions: an unconfirmed email opens confirmation,
        // required plans open the paywall, and otherwise the action runs.
        commentSubmitCallback = if (!state.isEmailConfirmed) {
            { showEmailConfirmation() }
        } else if (state.post.hasRequiredPlans()) {
            { snapshot -> onOpenPaywallForSubmit(this, state, snapshot) }
        } else {
            { snapshot -> submitNewComment(snapshot) }
        }
    }

    private fun setupReplyAction(state: PostDetailsViewModel.State) {
        commentReplyCallback = if (!state.isEmailConfirmed) {
            { showEmailConfirmation() }
        } else if (state.post.hasRequiredPlans()) {
            { comment -> onOpenPaywallForComment(this, state, comment) }
        } else {
            { comment -> prepareCommentReply(comment) }
        }
    }

    private fun setupEditAction(state: PostDetailsViewModel.State) {
        commentEditCallback = if (!state.isEmailConfirmed) {
            { showEmailConfirmation() }
        } else if (state.post.hasRequiredPlans()) {
            { snapshot -> onOpenPaywallForSnapshot(this, state, snapshot) }
        } else {
            { snapshot -> submitCommentUpdate(snapshot) }
        }
    }

    /**
     * Progress is hidden again by handleCommentCreatedState when the create event arrives.
     */
    private fun submitNewComment(snapshot: CommentInputSnapshot) {
        commentInputPresenter.showProgress(true)
        commentsViewModel.submitComment(snapshot, postDetailsViewModel.commentEntityId)
    }

    /**
     * Progress is hidden again by handleCommentUpdate when the update event arrives.
     */
    private fun submitCommentUpdate(snapshot: CommentInputSnapshot) {
        commentInputPresenter.showProgress(true)
        commentsViewModel.updateComment(snapshot)
    }

    private fun openImages(image: Image) {
        // Picks the image version for a 300 width in the view's context. If no version or URL is
        // found, nothing opens.
        with(ImageExt) { image.findVersionForWidth(requireView().context, 300f) }
            ?.url
            ?.let { navigationHandler.openImages(listOf(it), 0) }
    }

    private fun openVideo(video: Video) {
        navigationHandler.openVideoPlayer(video.id, postDetailsViewModel.postId)
    }

    private fun editComment(comment: Comment) {
        // Without edit permission the input is left untouched and only a message is shown.
        if (comment.permissions.canEdit) {
            commentInputPresenter.startEditing(comment)
            focusComment(comment.id, true)
            return
        }
        snackbars.showMessage(getString(ResR.string.comment_edit_not_allowed))
    }

    /**
     * Focuses the parent comment with the input opened, then puts the presenter into reply mode
     * for it.
     */
    private fun prepareCommentReply(comment: Comment) {
        focusComment(comment.id, true)
        commentInputPresenter.startReply(comment)
    }

    private fun reportComment(comment: Comment, reason: String, isCustom: Boolean) {
        // The free-text reason and the isCustom flag are passed through to the request unchanged.
        commentsViewModel.reportComment(ReportCommentRequest(reason, comment.id, isCustom))
    }

    private fun openImageFullscreen(image: Image) {
        // Uses the same 300-width version lookup as openImages, but opens a single image view.
        with(ImageExt) { image.findVersionForWidth(requireView().context, 300f) }
            ?.url
            ?.let { navigationHandler.openImageView(it) }
    }

    private fun showReportDialog(comment: Comment) {
        // The dialog's callback sends the report; the result comes back through
        // observeCommentReportState.
        ReportDialog
            .create(
                this,
                getString(ResR.string.report_comment_title),
                getString(ResR.string.report_comment_message),
                getString(ResR.string.report_comment_action)
            ) { reason, isCustom ->
                reportComment(comment, reason, isCustom)
            }
            .show()
    }

    private fun handleCommentMenuItem(comment: Comment, item: ThemedPopupMenu.Item) {
        // Menu ids other than report, edit and delete are ignored.
        when (item.id) {
            CommentR.id.comment_menu_report -> showReportDialog(comment)
            CommentR.id.comment_menu_edit -> editComment(comment)
            CommentR.id.comment_menu_delete -> commentsViewModel.deleteComment(comment.id)
        }
    }

    companion object {

        // The snackbar host's content, one composable per nested content lambda.
        @Composable
        @JvmStatic
        fun composeScreenContent(hostState: SnackbarHostStateWrapper) {
            // The theme wraps the provider, which wraps a full-size Box with the snackbar host
            // aligned to the bottom centre.
            AppTheme {
                composeSnackbarHost(hostState)
            }
        }

        @Composable
        @JvmStatic
        fun composeSnackbarHost(hostState: SnackbarHostStateWrapper) {
            ProvideSnackbarHostState(hostState) {
                composeSnackbar(hostState)
            }
        }

        @Composable
        @JvmStatic
        fun composeSnackbar(hostState: SnackbarHostStateWrapper) {
            Box(Modifier.fillMaxSize()) {
                SnackbarHost(
                    hostState,
                    Modifier.align(Alignment.BottomCenter))
            }
        }

        // The gated lambdas of setupSubmitAction, setupReplyAction and setupEditAction: the input
        // is dropped and the paywall opens for the post.
        @JvmStatic
        fun onOpenPaywallForSubmit(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, snapshot: CommentInputSnapshot) =
            fragment.openPaywall(state.post)

        /**
         * Opens the paywall for a reply, ignoring the target comment.
         */
        @JvmStatic
        fun onOpenPaywallForComment(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, comment: Comment) =
            fragment.openPaywall(state.post)

        /**
         * Opens the paywall for an edit, ignoring the snapshot.
         */
        @JvmStatic
        fun onOpenPaywallForSnapshot(fragment: PostDetailsFragment, state: PostDetailsViewModel.State, snapshot: CommentInputSnapshot) =
            fragment.openPaywall(state.post)

        // Comment list callbacks; they hold the fragment weakly.
        @JvmStatic
        fun onLoadMoreReplies(weakFragment: WeakReference<PostDetailsFragment>, commentId: String, nextPageUrl: String) {
            // Does nothing once the fragment has been collected.
            weakFragment.get()?.commentsViewModel?.loadNextReplies(commentId, nextPageUrl)
        }

        @JvmStatic
        fun onLoadReplies(weakFragment: WeakReference<PostDetailsFragment>, commentId: String, pageUrl: String) {
            weakFragment.get()?.commentsViewModel?.loadReplies(commentId, pageUrl)
        }

        @JvmStatic
        fun onCommentMenuItemSelected(weakFragment: WeakReference<PostDetailsFragment>, comment: Comment, item: ThemedPopupMenu.Item) {
            // Dispatches through the weakly held fragment, so menu selections after collection are
            // dropped.
            weakFragment.get()?.handleCommentMenuItem(comment, item)
        }

        private const val PostIdKey = "POST_ID"
        private const val CommentIdKey = "COMMENT_ID"

        /**
         * Builds the argument bundle under the keys above. A null commentId is stored as a null
         * entry rather than omitted.
         */
        fun newBundle(postId: String, commentId: String? = null) =
            bundleOf(PostIdKey to postId, CommentIdKey to commentId)
    }
}
