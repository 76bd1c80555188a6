/*
 * Shows the follower and following lists of one user as two swipeable tabs, styled with the Post
 * color family. createArguments packs the optional user id and username that
 * FriendsPagerActivityVM reads from saved state, plus the tab to open first, which onCreate reads
 * back. The view model's repository subscriptions follow the fragment's visibility: onResume
 * starts observing and reloads both lists, and onPause cancels the subscriptions. The abstract
 * class is used through its nested EntryPoint subclass, which Hilt injects.
 */
package uk.co.valroro.feature.member.ui.follower

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.ActivityFriendsAndFollowingsBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as AppResources

abstract class FriendsPagerFragment : Fragment(R.layout.activity_friends_and_followings) {
    @AndroidEntryPoint
    class EntryPoint : Hilt_FriendsPagerFragment_EntryPoint()

    private val binding: ActivityFriendsAndFollowingsBinding by viewBinding(ActivityFriendsAndFollowingsBinding::bind)

    private val viewModel: FriendsPagerActivityVM by viewModels()

    private var pagerAdapter: PagerAdapter? = null
    private var tabTitles: Array<CharSequence>? = null

    private var listType = FriendsListType.FOLLOWING

    companion object {
        private const val TAB_KEY = "TAB"

        fun createArguments(
            userId: Long? = null,
            username: String? = null,
            tab: FriendsListType = FriendsListType.FOLLOWING
        ): Bundle = Bundle().apply {
            // A null id or username is left out of the bundle, so the view model falls back to the
            // signed-in account.
            userId?.let { putLong(FriendsPagerActivityVM.ARG_USER_ID, it) }
            username?.let { putString(FriendsPagerActivityVM.ARG_USERNAME, it) }
            putSerializable(TAB_KEY, tab)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pagerAdapter = PagerAdapter(childFragmentManager)
        // TIRAMISU and later use the typed getSerializable, and older versions use the deprecated
        // form with a safe cast; either way, a missing or wrong value keeps the FOLLOWING default.
        arguments?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                TAB_KEY,
                FriendsListType::class.java
            ) else {
                @Suppress("DEPRECATION")
                it.getSerializable(TAB_KEY) as? FriendsListType
            })?.let {
                listType = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_friends_and_followings, container, false)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with startObserving in onResume, so each resume subscribes once and nothing
        // is delivered while the fragment is paused.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.startObserving()
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Titles are read before the adapter is attached because getCount and getPageTitle take
        // their values from this array.
        tabTitles = resources.getTextArray(AppResources.array.friends_tab_titles)

        val theme = ColorFamily.Post.getInstance(view.context)

        binding.let {
            it.tabLayout.setSelectedTabIndicatorColor(theme.tintColor)
            it.tabLayout.setTabTextColors(theme.text, theme.tintColor)
            it.tabLayout.setBackgroundColor(theme.backgroundColor)

            it.viewPager.adapter = pagerAdapter
            // The styled tabs show the pager's page titles and switch its pages.
            it.tabLayout.setupWithViewPager(it.viewPager)
            // A limit of 3 keeps both tab pages alive, so switching tabs does not recreate a list.
            it.viewPager.offscreenPageLimit = 3
            // The enum ordinal is used as the page index, so FriendsListType's declaration order
            // must match the positions in getItem.
            it.viewPager.currentItem = listType.ordinal
            // The title is read once here and may be null if the signed-in account has not loaded
            // yet.
            it.toolbar.title = viewModel.getUsername()
        }
    }

    inner class PagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Returns zero until onViewCreated loads the titles.
         */
        override fun getCount(): Int = tabTitles?.size ?: 0

        override fun getPageTitle(position: Int): CharSequence = tabTitles?.get(position) ?: ""

        /**
         * Only positions 0 and 1 exist; a title array with more than two entries would make this
         * throw for the extra tabs.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWERS)
            1 -> FriendsListFragment.newInstance(FriendsListType.FOLLOWING)
            else -> throw UnsupportedOperationException("There is no tab for position=$position")
        }
    }
}
