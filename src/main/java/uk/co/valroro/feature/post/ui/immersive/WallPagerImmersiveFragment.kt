/*
 * Shows a group's posts in a ViewPager2 whose injected adapter is wired to the view model.
 * onCreate asks for the group only on a fresh start. onViewCreated gives the adapter the pager,
 * the paywall navigation and the refresh and load-more callbacks, then sets it on the pager. Each
 * post-rows update is submitted and followed by stopRefreshAt for the current page, as is each
 * error. The close button navigates back.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.paywall.ui.registerPaywallNavigation
import uk.co.valroro.feature.post.R

/**
 * A group's wall shown immersively: one pager page per post row (the group key comes in the
 * ARG_GROUP_KEY argument of the groupImmersive deep link).
 */
@AndroidEntryPoint
open class WallPagerImmersiveFragment : Hilt_WallPagerImmersiveFragment() {

    @Inject
    internal lateinit var pagerAdapter: ImmersiveWallPagerAdapter

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val viewModel by viewModels<WallPagerImmersiveVM>()
    /**
     * Created once per fragment instance while the fragment is constructed, before onCreate.
     */
    private val paywallNavigation = registerPaywallNavigation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model keeps the group and its posts across recreation.
        if (savedInstanceState == null) viewModel.requestGroup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wall_pager_immersive, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager2>(R.id.immersive_pager)
        // The adapter reads the pager and paywall navigation when it creates holders.
        pagerAdapter.setViewPager(viewPager)
        pagerAdapter.setPaywallNavigation(paywallNavigation)
        // A refresh from the adapter requests the whole group again.
        pagerAdapter.setRefreshCallback { viewModel.requestGroup() }
        // Load-more does nothing when the view model reports that no more can be loaded.
        pagerAdapter.setLoadMoreCallback { if (viewModel.canLoadMore()) viewModel.loadNextPage() }
        viewPager.adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The pager's first child is its inner RecyclerView, passed along with the newly
                // selected position.
                pagerAdapter.onPageSelected(viewPager.getChildAt(0) as RecyclerView, position)
            }
        })
        view.findViewById<View>(R.id.close).setOnClickListener { onViewClick(this, it) }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and a
        // new view registers again.
        viewModel.postRows.observe(viewLifecycleOwner) { rows ->
            pagerAdapter.submitPosts(rows)
            pagerAdapter.stopRefreshAt(viewPager.currentItem)
        }
        // An error brings no new rows; only stopRefreshAt is called for the current page.
        viewModel.errors.observe(viewLifecycleOwner) { pagerAdapter.stopRefreshAt(viewPager.currentItem) }
    }

    companion object {
        /** The close button leaves the immersive wall. */
        @JvmStatic
        fun onViewClick(fragment: WallPagerImmersiveFragment, view: View) {
            // Only the fragment is used; the clicked view is not read.
            fragment.navigationHandler.navigateBack()
        }
    }
}
