/*
 * Shows a hashtag feed through one of two paths chosen by FeedConfig.enabled: a Compose screen
 * hosted in a ComposeView, or a legacy view-based implementation built by an injected factory. The
 * flag is read once in onCreateView to pick the layout and again in onViewCreated to pick the
 * matching setup, so both reads must agree. The legacy implementation is started after view
 * creation and stopped in onDestroyView.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentHashtagFeedBinding
import uk.co.valroro.feature.post.ui.FeedConfig

@AndroidEntryPoint
internal class HashtagFeedFragment : Hilt_HashtagFeedFragment() {

    /**
     * Set only on the Compose path; cleared in onDestroyView so the destroyed view is not kept
     * alive.
     */
    private var binding: FragmentHashtagFeedBinding? = null

    @Inject lateinit var legacyHashtagFeedImplementationFactory: LegacyHashtagFeedImplementation.Factory
    /**
     * Non-null only between start in onViewCreated and stop in onDestroyView, and only on the
     * legacy path.
     */
    private var implementation: LegacyHashtagFeedImplementation? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Compose-based feed layout or the legacy view-based one
        val layout = when {
            // This layout must contain composeView, which FragmentHashtagFeedBinding.bind expects
            // in onViewCreated.
            FeedConfig.enabled -> R.layout.fragment_hashtag_feed
            else -> R.layout.fragment_legacy_hashtag_feed
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
            /* resource = */ layout,
            /* root = */ container,
            /* attachToRoot = */ false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Stops the legacy feed before the reference is dropped; on the Compose path this is null
        // and nothing runs.
        implementation?.stop()
        implementation = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (FeedConfig.enabled) {
            val screenViewModel by viewModels<HashtagFeedScreenViewModelImpl>()
            binding = FragmentHashtagFeedBinding.bind(view)
            binding?.composeView?.setContent { HashtagFeedScreen(screenViewModel) }
        } else {
            val viewModel by viewModels<HashtagFeedViewModel>()
            val implementation = legacyHashtagFeedImplementationFactory.create(
                fragment = this,
                viewModel = viewModel,
                view = view
            )
            implementation.start()
            // Kept so onDestroyView can stop it.
            this.implementation = implementation
        }
    }
}
