/*
 * Shows the scheduled feed through a Compose view in this fragment's layout. Hilt supplies the
 * load-state factories, and once the view exists the compose view shows either the new screen or
 * the legacy view. Both are driven by the same view model.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentScheduledFeedBinding
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler

@AndroidEntryPoint class ScheduledFeedFragment :
    Hilt_ScheduledFeedFragment(R.layout.fragment_scheduled_feed) {

    @Inject lateinit var feedLoadStateFactories: FeedLoadStateFactories

    private val viewModel: ScheduledFeedViewModel by viewModels()
    private val binding by viewBinding(FragmentScheduledFeedBinding::bind)

    /**
     * Built once with this fragment and passed only to the legacy view.
     */
    private val eventHandler = WallWidgetEventHandler(this)

    // Shows the new scheduled feed screen when enabled, otherwise the legacy view.
    @Composable private fun content() {
        if (FeedConfig.enabled) {
            ScheduledFeedScreen(viewModel)
        } else {
            LegacyScheduledFeedView(viewModel, feedLoadStateFactories, eventHandler)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content is set here, not earlier, because the binding needs the inflated view.
        binding.composeView.setContent { content() }
    }
}
