/*
 * Hosts a View-based scheduled feed inside Compose. LegacyScheduledFeedView reads the lifecycle
 * owner and wraps rendering in ProvideColorFamily. renderFeedContent tints the status bar and
 * creates an AndroidView whose factory inflates the layout. inflateFeedView then wires a
 * PostPagingDataAdapter to the lifecycle, the view model's paging LiveData, and two refresh
 * sources.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import uk.co.valroro.compose.ApplyStatusBarsColor
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.feature.post.databinding.LegacyFragmentScheduledFeedBinding
import uk.co.valroro.feature.post.ui.adapter.PagingAdapterExt
import uk.co.valroro.feature.post.ui.adapter.PostPagingDataAdapter
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget
import uk.co.valroro.lib.resources.R

@Composable
internal fun LegacyScheduledFeedView(
    scheduledFeedViewModel: ScheduledFeedViewModel,
    feedLoadStateFactories: FeedLoadStateFactories,
    wallWidgetEventHandler: WallWidgetEventHandler
) {
    // Read during composition because the factory lambda is not composable; the owner is later
    // used for the adapter observer and the LiveData subscription.
    val owner: LifecycleOwner = LocalLifecycleOwner.current
    ProvideColorFamily {
        renderFeedContent(wallWidgetEventHandler, owner, feedLoadStateFactories, scheduledFeedViewModel)
    }
}

@Composable
private fun renderFeedContent(
    callback: WallWidgetEventHandler,
    lifecycleOwner: LifecycleOwner,
    feedLoadStateFactories: FeedLoadStateFactories,
    scheduledFeedViewModel: ScheduledFeedViewModel
) {
    ApplyStatusBarsColor(TopAppBarDefaults.defaultColors().containerColor)
    // With no update block, the factory does all the wiring once, when the view is created.
    AndroidView(
        factory = { context: Context ->
            inflateFeedView(callback, feedLoadStateFactories, scheduledFeedViewModel, lifecycleOwner, context)
        }
    )
}

// Hosts the legacy view-based scheduled feed inside Compose
private fun inflateFeedView(
    callback: WallWidgetEventHandler,
    feedLoadStateFactories: FeedLoadStateFactories,
    scheduledFeedViewModel: ScheduledFeedViewModel,
    lifecycleOwner: LifecycleOwner,
    context: Context
): CoordinatorLayout {
    val binding: LegacyFragmentScheduledFeedBinding = LegacyFragmentScheduledFeedBinding.inflate(
        LayoutInflater.from(context)
    )
    binding.toolbar.setTitle(context.getString(R.string.scheduled_feed_title))
    binding.toolbar.setLogo(null)
    // The adapter's dispatcher comes from the handler's withDelegate, with a delegate that passes
    // each WallWidget to bindWidgetPostDetails.
    val dispatcher: (WallWidget) -> Unit = callback.withDelegate { widget: WallWidget ->
        bindWidgetPostDetails(widget)
    }
    val adapter = PostPagingDataAdapter(dispatcher)
    // Registered as an observer so the adapter receives the owner's lifecycle events.
    lifecycleOwner.lifecycle.addObserver(adapter)
    // showRefreshingState is called inside the PagingAdapterExt scope and given the swipe-refresh
    // layout.
    with(PagingAdapterExt) { adapter.showRefreshingState(binding.swipeRefresh) }
    // Both the handler's refresh and the swipe gesture (below) end in adapter.refresh().
    callback.setOnRefresh { adapter.refresh() }
    binding.recyclerView.setAdapter(
        feedLoadStateFactories.createConcatAdapter(
            adapter,
            context.getString(R.string.scheduled_feed_empty)
        )
    )
    // Each emission is submitted against the owner's lifecycle; a null emission throws at the !!.
    scheduledFeedViewModel.wallPagingData.observe(lifecycleOwner) { pagingData ->
        adapter.submitData(lifecycleOwner.lifecycle, pagingData!!)
    }
    binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
    // The root is the CoordinatorLayout that AndroidView displays.
    return binding.getRoot()
}

private fun bindWidgetPostDetails(wallWidget: WallWidget) {
    // Replaces onShowPostDetails with an empty lambda, so that action does nothing for widgets
    // passed here.
    wallWidget.onShowPostDetails = { }
}
