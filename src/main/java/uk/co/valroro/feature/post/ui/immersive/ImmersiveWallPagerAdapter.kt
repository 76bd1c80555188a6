/*
 * Backs a ViewPager2 whose pages are each a vertical list of posts, with its own inner
 * RecyclerView, LinearLayoutManager, content adapter and pull-to-refresh layout. submitPosts
 * replaces every row and redraws the pages. Each bind records the page's layout manager and
 * refresh layout by position, so stopRefreshAt and scrollToTopAt can reach them later, and binding
 * the last page asks for more rows. The view pager, paywall navigation and refresh callback must
 * be set before pages are created, because onCreateViewHolder copies them into each new page.
 * onPageSelected switches video playback per page, and playback stops when a page leaves the
 * window.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.video.domain.VideoRepository

@FragmentScoped
internal class ImmersiveWallPagerAdapter @Inject constructor(
    private val analyticsClient: AnalyticsClient,
    private val openDeeplink: OpenDeeplink,
    private val videoRepository: VideoRepository,
    private val navigationHandler: INavigationHandler,
) : RecyclerView.Adapter<ImmersiveWallPagerAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; until then, scrollToTopIfNeeded starts no
     * scroll.
     */
    private var context: Context? = null
    private var paywallNavigation: PaywallNavigation? = null
    private var posts: List<List<VerticalPost>> = listOf()
    private var viewPager: ViewPager2? = null
    private var refreshCallback: (() -> Unit)? = null
    private var loadMoreCallback: (() -> Unit)? = null
    private val disposables = CompositeDisposable()
    /**
     * Keyed by adapter position and overwritten on each bind; nothing here removes entries, so a
     * key keeps the holder last bound at that position.
     */
    private val layoutManagersByPosition = mutableMapOf<Int, LinearLayoutManager>()
    private val refreshLayoutsByPosition = mutableMapOf<Int, SwipeRefreshLayout>()

    fun setLoadMoreCallback(loadMoreCallback: (() -> Unit)?) {
        this.loadMoreCallback = loadMoreCallback
    }

    fun setRefreshCallback(refreshCallback: (() -> Unit)?) {
        this.refreshCallback = refreshCallback
    }

    fun setPaywallNavigation(paywallNavigation: PaywallNavigation?) {
        this.paywallNavigation = paywallNavigation
    }

    /**
     * One pager page, which wires its inner RecyclerView to the given layout manager, content
     * adapter and snap helper and exposes them to the outer adapter.
     */
    class ViewHolder(
        view: View,
        private val adapter: VerticalPostContentAdapter,
        private val layoutManager: LinearLayoutManager,
        private val swipeRefreshLayout: SwipeRefreshLayout,
        refreshCallback: (() -> Unit)? = null,
    ) : RecyclerView.ViewHolder(view) {

        private val recyclerView: RecyclerView = view.findViewById(R.id.b3)

        init {
            // With no refresh callback, the listener is set to null, so a pull notifies nothing.
            swipeRefreshLayout.setOnRefreshListener(refreshCallback?.let { callback ->
                SwipeRefreshLayout.OnRefreshListener { callback.invoke() }
            })
            swipeRefreshLayout.isRefreshing = false
            with(recyclerView) {
                layoutManager = this@ViewHolder.layoutManager
                itemAnimator = null
                // The fling listener is cleared because attachToRecyclerView throws if one is
                // already set.
                onFlingListener = null
            }
            // The snap helper reports the holder each fling lands on, so a header there can learn
            // the list's item count.
            createSnapHelper {
                updateHeaderItemCount(this@ViewHolder, it)
            }.attachToRecyclerView(recyclerView)
            recyclerView.adapter = adapter
        }

        // Passes the list's item count to the header the fling lands on.
        private fun updateHeaderItemCount(
            viewHolder: ViewHolder,
            itemViewHolder: RecyclerView.ViewHolder,
        ) {
            (itemViewHolder as? PostElementHeaderHolder)
                ?.onItemCountChanged(viewHolder.adapter.itemCount)
        }

        private fun createSnapHelper(onTargetFound: (RecyclerView.ViewHolder) -> Unit): PagerSnapHelper {
            return object : PagerSnapHelper() {
                override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                    with(recyclerView) {
                        // Only a fling faster than the minimum looks up its target, and only a
                        // holder already laid out at that position is reported.
                        if (abs(velocityY) > minFlingVelocity || abs(velocityX) > minFlingVelocity) {
                            findTargetSnapPosition(this@ViewHolder.layoutManager, velocityX, velocityY).let {
                                if (it != RecyclerView.NO_POSITION) {
                                    findViewHolderForLayoutPosition(it)?.let {
                                        onTargetFound(it)
                                    }
                                }
                            }
                        }
                    }
                    // PagerSnapHelper still performs the snap; the override only observes the
                    // target.
                    return super.onFling(velocityX, velocityY)
                }
            }
        }

        fun setPlaybackEnabled(enabled: Boolean) {
            adapter.updateVideoPlayback(layoutManager, recyclerView, enabled)
        }

        fun getContentAdapter(): VerticalPostContentAdapter = adapter

        fun getLayoutManager(): LinearLayoutManager = layoutManager

        fun getRefreshLayout(): SwipeRefreshLayout = swipeRefreshLayout
    }

    fun getPaywallNavigation(): PaywallNavigation? = paywallNavigation

    fun getViewPager(): ViewPager2? = viewPager

    fun setViewPager(viewPager: ViewPager2?) {
        this.viewPager = viewPager
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitPosts(list: List<List<VerticalPost>>) {
        posts = list
        notifyDataSetChanged()
    }

    fun getPostRow(position: Int): List<VerticalPost>? = posts.getOrNull(position)

    fun getLoadMoreCallback(): (() -> Unit)? = loadMoreCallback

    fun getRefreshCallback(): (() -> Unit)? = refreshCallback

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Records this page under the position it is bound to; if position is past the end of
        // posts, the inner list is left as it was.
        layoutManagersByPosition[position] = holder.getLayoutManager()
        refreshLayoutsByPosition[position] = holder.getRefreshLayout()
        getPostRow(position)?.let { holder.getContentAdapter().submitList(it) }
        with(position) {
            // True only for the last position: with itemCount 10, only 9 is above 8 and below 10,
            // so binding the last page asks for more rows on every such bind.
            if (this > itemCount - 2 && this < itemCount) getLoadMoreCallback()?.invoke()
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        // This pauses pages that leave the window by any route, not only through onPageSelected.
        holder.setPlaybackEnabled(false)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val pageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.post_immersive_wall_page, parent, false) as ViewGroup
        val refreshLayout = pageView.findViewById<SwipeRefreshLayout>(R.id.J3)
        val layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(
            view = pageView,
            adapter = VerticalPostContentAdapter(
                layoutManager = layoutManager,
                analyticsClient = analyticsClient,
                openDeeplink = openDeeplink,
                videoRepository = videoRepository,
                compositeDisposable = disposables,
                paywallNavigation = paywallNavigation,
                navigationHandler = navigationHandler,
            ).apply {
                // This stays null when no view pager was set before this page was created; setting
                // one later does not reach existing pages.
                biDirectionalScroll = viewPager?.let { viewPager ->
                    BiDirectionalScroll(viewPager, layoutManager, this)
                }
                scrollEndCallback = {
                    this@ImmersiveWallPagerAdapter.scrollToTopIfNeeded(layoutManager)
                }
                // This reads refreshCallback when invoked, unlike the pull listener, which gets
                // the value given at creation; stopRefreshAt turns the spinner back off.
                headerCallback = {
                    refreshLayout.isRefreshing = true
                    refreshCallback?.invoke()
                }
            },
            layoutManager = layoutManager,
            swipeRefreshLayout = refreshLayout,
            refreshCallback = refreshCallback,
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // This disposes every subscription the content adapters added, and the composite still
        // accepts new ones afterwards.
        disposables.clear()
    }

    fun stopRefreshAt(position: Int) {
        refreshLayoutsByPosition[position]?.isRefreshing = false
    }

    fun scrollToTopAt(position: Int): Boolean {
        // Returns false when no page was bound at this position, or when its list is already at
        // the top.
        val layoutManager = layoutManagersByPosition[position] ?: return false
        if (scrollToTopIfNeeded(layoutManager)) return true
        return false
    }

    private fun scrollToTopIfNeeded(layoutManager: LinearLayoutManager): Boolean {
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // The list counts as moved once an item after 0 is fully visible, while 0 and NO_POSITION
        // (-1) count as at the top. True is returned even when there is no context to scroll with.
        if (lastCompletelyVisibleItemPosition > 0) {
            this.context?.let { ctx ->
                val scroller: RecyclerView.SmoothScroller = LinearSmoothScroller(ctx)
                scroller.targetPosition = 0
                layoutManager.startSmoothScroll(scroller)
            }
            return true
        }
        return false
    }

    fun onPageSelected(recyclerView: RecyclerView, position: Int) {
        // Both neighbours are paused before the selected page plays; position - 1 is skipped at 0,
        // and a position + 1 past the end finds no holder.
        if (position - 1 >= 0) {
            setPlaybackAt(recyclerView, position - 1, false)
        }
        setPlaybackAt(recyclerView, position + 1, false)
        setPlaybackAt(recyclerView, position, true)
    }

    private fun setPlaybackAt(parentView: RecyclerView, position: Int, enabled: Boolean) {
        // Only pages currently laid out in the pager's RecyclerView are reached; any others are
        // skipped.
        parentView.findViewHolderForLayoutPosition(position)?.let {
            (it as? ViewHolder)?.setPlaybackEnabled(enabled)
        }
    }
}
