/*
 * Shows the wall feed in one of two UIs chosen by FeedConfig.enabled: a Compose screen backed by
 * the view model, or a legacy view layout driven by a presenter. The same flag is read in
 * onCreateView to pick the layout, in onViewCreated to pick the binding, and in refreshFeed to
 * pick who reloads, so all three must agree for the bind call to match the inflated layout. The
 * presenter is built in onCreate in both modes, before any view binding can use it. Making a post
 * runs through an email-confirmation check, a group picker and then the post-on-wall screen, whose
 * result either opens search or refreshes the feed.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.ui.GroupKey
import uk.co.valroro.feature.group.ui.createSelectGroupNavigation
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentWallFeedBinding
import uk.co.valroro.feature.post.databinding.LegacyFragmentWallFeedBinding
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.lib.resources.R as AppResources

@AndroidEntryPoint
class WallFeedFragment : Hilt_WallFeedFragment() {
    @Inject
    lateinit var memberGroupFactory: MemberGroup.Factory

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var wallFeedPresenterFactory: WallFeedPresenter.Factory

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    /**
     * Only the Compose branch and the enabled path of refreshFeed use this view model.
     */
    private val viewModel by viewModels<WallFeedViewModelImpl>()
    /**
     * Assigned in onCreate; refreshFeed and bindWallFeedRecycler fail if they run before that.
     */
    private lateinit var wallFeedPresenter: WallFeedPresenter

    /**
     * Its launch callback receives the chosen GroupKey, which openNewPost forwards to
     * openCreatePost.
     */
    private val selectGroupNavigation = createSelectGroupNavigation()

    /**
     * Both the Compose onRefresh event and the legacy swipe-to-refresh listener end up here, so
     * the flag decides which source reloads.
     */
    private fun refreshFeed() {
        when (FeedConfig.enabled) {
            true -> viewModel.reload()
            false -> wallFeedPresenter.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.wallFeedPresenter = wallFeedPresenterFactory.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = when (FeedConfig.enabled) {
            true -> R.layout.fragment_wall_feed
            false -> R.layout.legacy_fragment_wall_feed
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (FeedConfig.enabled) {
            true -> {
                val binding = FragmentWallFeedBinding.bind(view)
                // Made once per view creation and called with the members data built for a
                // selected index.
                val openNewMembers = OpenNewMembers(this)
                binding.composeView.setContent {
                    WallFeedScreen(
                        viewModel,
                        WallFeedNavEvents().apply {
                            onCreatePost = { navigationHandler.openCreatePost() }
                            // Add-members and the FAB both go through openNewPost, so each is
                            // gated by the email-confirmation check.
                            onAddMembers = { openNewPost() }
                            // The selected index goes to the factory together with an empty member
                            // list.
                            onMemberSelected = { index ->
                                (memberGroupFactory.createAppNewMembers(emptyList(), index))
                                    .toOpenMembersData()
                                    .let { openNewMembers(it) }
                            }
                            onRefresh = { refreshFeed() }
                            onCreatePostFab = { openNewPost() }
                        }
                    )
                }
            }
            false -> {
                val binding = LegacyFragmentWallFeedBinding.bind(view)
                // Each bind step reads only its own views, so the order among them has no effect.
                bindToolbar(binding)
                bindWallFeedRecycler(binding)
                bindSwipeRefreshLayout(binding)
                bindCreatePostButton(binding)
            }
        }
    }

    // region UI

    private fun bindToolbar(binding: LegacyFragmentWallFeedBinding) {
        val textResId = AppResources.string.create_post
        // Group id 0 and order 0 place the item in the default group, shown as an always-visible
        // action icon.
        val createPostItem = binding.toolbar.menu.add(0, R.id.action_create_post, 0, textResId)

        val drawableResId = AppResources.drawable.ic_create_post
        createPostItem.setIcon(drawableResId)

        createPostItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val menuItemClickHandler = MenuItem.OnMenuItemClickListener { handleMenuItemClick(it) }

        createPostItem.setOnMenuItemClickListener(menuItemClickHandler)
    }

    /** The create-post menu item's click: opens post creation. */
    fun handleMenuItemClick(@Suppress("UNUSED_PARAMETER") item: MenuItem): Boolean {
        navigationHandler.openCreatePost()
        return true
    }

    private fun bindWallFeedRecycler(binding: LegacyFragmentWallFeedBinding) {
        // The callback lets the paging adapter's load state drive the swipe-refresh spinner.
        val adapter = wallFeedPresenter.createAdapter(binding.wallListViewRecycler) { pagingAdapter ->
            with(PagingAdapterExt) { pagingAdapter.showRefreshingState(binding.swipeRefresh) }
        }
        binding.wallListViewRecycler.apply {
            this.adapter = adapter
        }
    }

    private fun bindSwipeRefreshLayout(binding: LegacyFragmentWallFeedBinding) {
        binding.swipeRefresh.setOnRefreshListener {
            refreshFeed()
        }
    }

    private fun bindCreatePostButton(binding: LegacyFragmentWallFeedBinding) {
        binding.createPostButton.setOnClickListener {
            openNewPost()
        }
    }

    /**
     * A non-blank query returned from the post screen opens search with it; a null or blank one
     * refreshes the feed instead.
     */
    private fun openCreatePost(groupKey: GroupKey) {
        postOnWallNavigation.openPostOnWall(
            requireView(),
            PostOnWallArgs.create(requireView(), groupKey.value)
        ) { query ->
            if (!query.isNullOrBlank()) {
                navigationHandler.openSearch(query)
            } else {
                refreshFeed()
            }
        }
    }

    // endregion UI

    private fun openNewPost() {
        // When the email is not confirmed, the group picker is never launched.
        if (!requireContext().checkEmailConfirmed(parentFragmentManager)) {
            return
        }
        selectGroupNavigation.launch(onGroup = ::openCreatePost)
    }
}
