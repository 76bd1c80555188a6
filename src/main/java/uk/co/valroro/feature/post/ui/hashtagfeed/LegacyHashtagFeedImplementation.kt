/*
 * Drives a hashtag feed screen for a fragment. It binds the legacy layout, titles the toolbar with
 * the hashtag, pipes paged posts from the view model into a recycler view, and manages
 * follow/unfollow toolbar items. start() must run first: it creates the Snackbars that error paths
 * use and attaches LiveData observers to the fragment's view lifecycle, while stop() drops the
 * adapter. Analytics for post views and action-button taps carry the HASHTAG feed type and the
 * current hashtag. Follow state arrives on two streams: button results pick which item is offered,
 * and follow events flip the items and undo the flip on failure.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.paging.LoadState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.feed.analytics.PostFeedView
import uk.co.valroro.feature.post.R as PostR
import uk.co.valroro.feature.post.databinding.LegacyFragmentHashtagFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.FollowUnfollowButton
import uk.co.valroro.feature.post.ui.wallfeed.WallItemVisibilityTracker
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

internal class LegacyHashtagFeedImplementation @AssistedInject constructor(
    @Assisted private val fragment: HashtagFeedFragment,
    @Assisted val viewModel: HashtagFeedViewModel,
    @Assisted private val view: View,
    val analyticsClient: AnalyticsClient,
    private val feedLoadStateFactories: FeedLoadStateFactories,
    private val errorMapper: ErrorMapper,
) {
    /**
     * Set only in start(); any error path reached before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var snackbars: Snackbars
    /**
     * Cached only when findOrAddFollowItem creates the item; while null, onFollow's safe calls
     * leave this item untouched.
     */
    private var followMenuItem: MenuItem? = null
    private var unfollowMenuItem: MenuItem? = null
    /**
     * Null before setupFeedList and after stop(), so reloadFeed then does nothing.
     */
    private var postAdapter : PostPagingDataAdapter? = null
    val binding = LegacyFragmentHashtagFeedBinding.bind(view)
    private val wallEventHandler = WallWidgetEventHandler(fragment).apply {
        setOnActionButton { postId, _ ->
            val context = FeedKey.HashTag(viewModel.hashtag)
            analyticsClient.send(PostFeedActionButtonClick(
                postId,
                FeedType.HASHTAG,
                context
            ))
        }
        // Refresh is routed through reloadFeed, which reads postAdapter at call time rather than
        // capturing an adapter here.
        setOnRefresh { reloadFeed(this@LegacyHashtagFeedImplementation) }
    }

    private fun setupFeedList() {
        // The load-state listener keeps the swipe spinner shown exactly while a refresh load is in
        // progress, whether it came from the gesture or from reloadFeed.
        postAdapter = PostPagingDataAdapter(wallEventHandler).also { adapter ->
            adapter.addLoadStateListener { combinedLoadStates ->
                binding.swipeRefreshLayout.isRefreshing = combinedLoadStates.refresh is LoadState.Loading
            }
            fragment.viewLifecycleOwner.lifecycle.addObserver(adapter)
            binding.wallListViewRecycler.let { recyclerView ->
                WallItemVisibilityTracker.attach(recyclerView) { postId ->
                    val postView = PostFeedView(
                        postId,
                        FeedType.HASHTAG,
                        FeedKey.HashTag(viewModel.hashtag)
                    )
                    analyticsClient.send(postView)
                }
                // The paging adapter is wrapped with load-state rows built by the factory, using
                // the feed load-state message.
                recyclerView.adapter = feedLoadStateFactories.createConcatAdapter(
                    adapter,
                    fragment.getString(R.string.feed_load_state_message),
                )
            }

            // Submitting with the view lifecycle ties each PagingData collection to that
            // lifecycle.
            viewModel.pagingLiveData.observe(fragment.viewLifecycleOwner) { pagingData ->
                adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
            }
            binding.swipeRefreshLayout.setOnRefreshListener {
                adapter.refresh()
            }
        }
    }

    private fun updateTitle() {
        binding.toolbar.title = "#${viewModel.hashtag}"
        binding.toolbar.logo = null
    }

    private fun updateFollowMenu(button: FollowUnfollowButton) {
        val followMenu = findOrAddFollowItem()
        val unfollowMenu = findOrAddUnfollowItem()

        // A null or blank label hides both items and leaves any earlier click listeners in place.
        val name = button.label?.takeIf(String::isNotBlank)
        if (name == null) {
            followMenu.isVisible = false
            unfollowMenu.isVisible = false
        } else {
            followMenu.setOnMenuItemClickListener {
                // Disabled so repeated taps cannot send duplicate requests; onFollow re-enables it
                // from the result.
                followMenu.isEnabled = false
                viewModel.followHashtag(name, true)
                true
            }

            unfollowMenu.setOnMenuItemClickListener {
                // Unfollow needs confirmation; only the positive button disables the item and
                // sends the request, and cancel changes nothing.
                messageDialog(fragment) { builder ->
                    builder.title(fragment.getString(R.string.unfollow_hashtag_dialog_title, button.label))
                    builder.positiveButton(fragment.getString(R.string.unfollow))
                    builder.negativeButton(fragment.getString(R.string.cancel))
                    builder.onPositive {
                        unfollowMenu.isEnabled = false
                        viewModel.followHashtag(name, false)
                    }
                }.show()

                true
            }

            // Mode alone decides visibility, so NONE hides both items even when a label exists.
            when (button.mode) {
                FollowUnfollowButton.Mode.FOLLOW -> {
                    followMenu.isVisible = true
                    unfollowMenu.isVisible = false
                }

                FollowUnfollowButton.Mode.UNFOLLOW -> {
                    followMenu.isVisible = false
                    unfollowMenu.isVisible = true
                }

                FollowUnfollowButton.Mode.NONE -> {
                    followMenu.isVisible = false
                    unfollowMenu.isVisible = false
                }
            }
        }
    }

    private fun showError(e: Throwable) {
        snackbars.showMessage(errorMapper.getErrorMessage(e))
    }

    private fun findOrAddFollowItem(): MenuItem {
        // findItem reuses an existing item so repeated updates never add duplicates; a newly added
        // item starts hidden until updateFollowMenu decides.
        return binding.toolbar.menu.findItem(PostR.id.follow_menu_item) ?: binding.toolbar.menu.add(
            Menu.NONE, PostR.id.follow_menu_item, Menu.FIRST, R.string.follow
        ).also { menuItem ->
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            menuItem.isVisible = false
            followMenuItem = menuItem
        }
    }

    private fun findOrAddUnfollowItem(): MenuItem {
        return binding.toolbar.menu.findItem(PostR.id.unfollow_menu_item) ?: binding.toolbar.menu.add(
            Menu.NONE, PostR.id.unfollow_menu_item, Menu.FIRST, R.string.unfollow
        ).also { menuItem ->
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            menuItem.isVisible = false
            unfollowMenuItem = menuItem
        }
    }

    private fun observeFollowState() = viewModel.getButtonResultLiveData().observe(
        fragment.viewLifecycleOwner
    ) { result ->
        result.getOrNull()?.let { updateFollowMenu(it) }

        // A Result carries either a button or an error, so at most one of these two branches runs.
        result.exceptionOrNull()?.let { e ->
            snackbars.showMessage(errorMapper.getErrorMessage(e))
        }
    }

    private fun observeFollowEvents() = viewModel.getOnFollowLiveData().observe(
        fragment.viewLifecycleOwner, ::onFollow
    )

    /**
     * Example: followed=true with no error shows and enables Unfollow and hides Follow; the same
     * event with a throwable then reverses this, showing Follow again and reporting the error. If
     * followed is null, only the error, if any, is shown.
     */
    private fun onFollow(follow: HashtagFeedViewModel.OnFollow) {
        val followed = follow.followed
        if (followed != null) {
            unfollowMenuItem?.isVisible = followed
            unfollowMenuItem?.isEnabled = followed
            followMenuItem?.isVisible = !followed
            followMenuItem?.isEnabled = !followed
        }

        follow.throwable?.let { e ->
            // The request failed: put the menu items back into their previous state
            if (followed != null) {
                unfollowMenuItem?.isVisible = !followed
                unfollowMenuItem?.isEnabled = !followed
                followMenuItem?.isVisible = followed
                followMenuItem?.isEnabled = followed
            }

            showError(e)
        }

        // Invoked last, after any error is shown, so the event is marked handled only once it has
        // been fully applied.
        follow.onConsume?.invoke()
    }

    fun start() {
        snackbars = Snackbars(view)

        updateTitle()
        setupFeedList()
        observeFollowState()
        observeFollowEvents()
    }

    fun stop() {
        postAdapter = null
        // Detaching the recycler adapter keeps the recycler view from holding the adapter after
        // stop().
        binding.wallListViewRecycler.adapter = null
    }

    companion object {
        @JvmStatic
        fun reloadFeed(implementation: LegacyHashtagFeedImplementation) {
            implementation.postAdapter?.refresh()
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            fragment: HashtagFeedFragment,
            viewModel: HashtagFeedViewModel,
            view: View,
        ): LegacyHashtagFeedImplementation
    }
}
