/*
 * Hosts WalkthroughScreen in the compose view of the fragment's layout. Both screen callbacks
 * close the fragment through postBackPress. onOnBoarded first sets the result carrying the
 * deeplink, while onSeen sets none, so a host listening on RESULT_KEY hears only completed
 * walkthroughs. The class is abstract; WalkthroughEntryPoint is the Hilt-injected concrete
 * subclass.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.lib.view.FragmentExt

/**
 * The walkthrough slides in a fragment. Finishing hands the walkthrough's finish deep link to the
 * host as a fragment result ([RESULT_KEY], [ARG_DEEPLINK]); either ending closes the fragment.
 */
abstract class WalkthroughFragment : Fragment(R.layout.compose_fragment) {

    private val binding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            WalkthroughScreen(
                onOnBoarded = { handleResult(this, it) },
                onSeen = { with(FragmentExt) { this@WalkthroughFragment.postBackPress() } },
            )
        }
    }

    companion object {
        const val RESULT_KEY = "walkthrough_result"
        const val ARG_DEEPLINK = "deeplink"

        @JvmStatic
        fun handleResult(fragment: WalkthroughFragment, deeplink: String) {
            // The result is set before the back press, so it is already pending when the fragment
            // leaves.
            fragment.setFragmentResult(RESULT_KEY, bundleOf(ARG_DEEPLINK to deeplink))
            with(FragmentExt) { fragment.postBackPress() }
        }
    }

    /**
     * This is the concrete fragment to instantiate, since WalkthroughFragment itself is abstract.
     */
    @AndroidEntryPoint
    class WalkthroughEntryPoint : Hilt_WalkthroughFragment_WalkthroughEntryPoint()
}
