/*
 * Shows one paged list of friend contexts, either following or followers, inside a parent fragment
 * whose view model it shares. The list type arrives as an enum ordinal in the arguments and is
 * read in onCreate. That type picks the row layout, the LiveData observed and the load calls made.
 * Each observed list passes through showList into the adapter. Scrolling to the end asks for the
 * next page, and swipe-to-refresh scrolls to the top and reloads. While a reload is pending, the
 * isRefreshing flag stops scrolling from requesting more pages; it is cleared when any list
 * arrives.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.FragmentFriendsAndFollowingsListBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.adapter.R as AdapterR
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Abstract, so instances come from newInstance, which builds the Hilt-enabled EntryPoint subclass.
 */
abstract class FriendsListFragment : Fragment(R.layout.fragment_friends_and_followings_list) {
    private val binding by viewBinding(FragmentFriendsAndFollowingsListBinding::bind)
    private lateinit var parentViewModel: FriendsPagerActivityVM
    @Inject lateinit var navigationHandler: INavigationHandler
    private lateinit var adapter: FriendsListAdapter
    private var listType: FriendsListType? = null
    private var isRefreshing = false
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        private const val listTypeKey = "LIST_TYPE"

        /**
         * The stored ordinal is read back as an index into FriendsListType.entries, so the value
         * depends on the enum's declaration order.
         */
        fun newInstance(friendsListType: FriendsListType): FriendsListFragment =
            EntryPoint().apply {
                arguments = Bundle().apply {
                    putInt(listTypeKey, friendsListType.ordinal)
                }
            }

        // Static bridges for FriendsListFragmentCallback (kind 0 and 1).
        @JvmStatic
        fun followersListBridge(fragment: FriendsListFragment, list: EndlessList<FriendContext>?) =
            fragment.applyFollowersList(list)

        /**
         * Both bridges ignore a null list, leaving the adapter as it was.
         */
        @JvmStatic
        fun followingsListBridge(fragment: FriendsListFragment, list: EndlessList<FriendContext>?) =
            fragment.applyFollowingsList(list)
    }

    /**
     * The concrete subclass Hilt injects, which is where navigationHandler gets its value.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsListFragment_EntryPoint()

    private fun createScrollListener(layoutManager: LinearLayoutManager) = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isRefreshing) {
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                // Fires once the last item is visible. For example, 10 visible children starting
                // at position 40 of 50 items gives 50 >= 50, so loadMore is called. It keeps
                // firing on every scroll event while at the end, so loadMore relies on the
                // adapter's isLoading check to avoid duplicate requests.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                    loadMore()
                }
            }
        }
    }

    private fun friendSelected(friend: Friend, action: Int) {
        // Only OPEN_PROFILE_ACTION opens the profile; any other action is ignored.
        if (action == FriendListViewHolder.OPEN_PROFILE_ACTION) navigationHandler.openUserProfile(friend.id)
    }

    /**
     * A null listType, meaning no arguments were given, falls back to the generic item_friend
     * layout.
     */
    private fun getLayoutResId() = when (listType) {
        FriendsListType.FOLLOWING -> R.layout.item_following
        FriendsListType.FOLLOWERS -> R.layout.item_follower
        else -> AdapterR.layout.item_friend
    }

    private fun loadMore() {
        // Skips while the adapter reports a page is loading; a null list type requests nothing.
        if (!adapter.isLoading) when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.loadNextFollowingPage()
            FriendsListType.FOLLOWERS -> parentViewModel.loadNextFollowersPage()
            else -> Unit
        }
    }

    /**
     * Sets the refreshing flag before asking for a reload, so scroll events caused by jumping to
     * the top cannot request a next page in the meantime.
     */
    private fun scrollToTopAndRefresh() {
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        setRefreshing(true)
        requestParentRefresh()
    }

    private fun applyFollowingsList(list: EndlessList<FriendContext>?) {
        list?.let { showList(it) }
    }

    private fun applyFollowersList(list: EndlessList<FriendContext>?) {
        list?.let { showList(it) }
    }

    private fun requestParentRefresh() {
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.loadFollowing()
            FriendsListType.FOLLOWERS -> parentViewModel.loadFollowers()
            else -> Unit
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
        isRefreshing = refreshing
    }

    /**
     * Clears the refreshing state for every arriving list, including errors, so a failed reload
     * does not leave the spinner running.
     */
    private fun showList(list: EndlessList<FriendContext>) {
        setRefreshing(false)
        // An Error is logged and replaced with Ready holding its items, so rows already loaded
        // stay on screen.
        adapter.updateList(when (list) {
            is EndlessList.Error -> {
                Timber.e(list.error.exception, "Error loading friends list")
                EndlessList.Ready(list.items)
            }

            else -> list
        })
    }

    private fun setupRecyclerView(view: View) = binding.apply {
        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        val listener = createScrollListener(layoutManager)
        scrollListener = null
        recyclerView.addOnScrollListener(listener)
        swipeRefresh.setOnRefreshListener { scrollToTopAndRefresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // An index outside entries throws; with no arguments, listType stays null and nothing
            // is observed.
            listType = FriendsListType.entries.toTypedArray()[it.getInt(listTypeKey)]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the parent fragment, so both list tabs share one view model;
        // requireParentFragment throws if this fragment is not nested.
        parentViewModel = requireParentFragment().viewModels<FriendsPagerActivityVM>().value
        val post = ColorFamily.Post.getInstance(view.context)
        val family = ThemeDrawables(view.context).familyFor(post)
        adapter = FriendsListAdapter(family, getLayoutResId(), ::friendSelected)
        setupRecyclerView(view)
        // A null username is shown as an empty string in the header.
        binding.headerText.text = resources.getString(ResourcesR.string.TAG_followers_header, parentViewModel.getUsername() ?: "")

        // The adapter must exist before observing, because the first value is delivered straight
        // into showList; viewLifecycleOwner removes the observer when the view is destroyed.
        when (listType) {
            FriendsListType.FOLLOWING -> parentViewModel.getFollowingList().observe(viewLifecycleOwner) {
                applyFollowingsList(it)
            }

            FriendsListType.FOLLOWERS -> parentViewModel.getFollowersList().observe(viewLifecycleOwner) {
                applyFollowersList(it)
            }

            else -> Unit
        }
    }
}
