/*
 * Shows the terms and privacy policy screen in a ComposeView and reports how the user left it
 * through a fragment result under completedResultKey. Accepting sends a Bundle that holds the
 * AcceptedAgreement's own bundle under completedBundleKey. A back press sends Bundle.EMPTY, so a
 * listener can tell the two apart by whether that inner key is present. Both paths disable
 * finishCallback.
 */
package uk.co.valroro.feature.account.ui.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.account.domain.policy.LegalType

abstract class TermsPolicyFragment : Fragment() {

    // On back, signal completion without an accepted agreement
    private val finishCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() {
            // Disabling the callback first lets the next back press pass to the dispatcher's other
            // callbacks instead of sending another empty result.
            isEnabled = false
            setFragmentResult(
                completedResultKey,
                Bundle.EMPTY
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using this fragment as the owner ties the callback to its lifecycle. It handles back
        // only while the fragment is at least started and is removed when the fragment is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(owner = this, onBackPressedCallback = finishCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition along with the fragment's view lifecycle, not when the view
            // detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                screenContent()
            }
        }
    }

    @Composable
    private fun screenContent() {
        val colorFamily = ColorFamilyDefaults.topBarColorFamily

        TermsPolicyScreen(
            family = colorFamily,
            onFinish = ::onAccepted
        )
    }

    private fun sendResult(fragmentManager: FragmentManager, accepted: AcceptedAgreement) {
        fragmentManager.setFragmentResult(
            completedResultKey,
            bundleOf(completedBundleKey to accepted.toBundle())
        )
    }

    // Publishes the result to both the activity's and the parent's fragment manager
    private fun onAccepted(accepted: AcceptedAgreement) {
        // Without this, a back press after accepting would still send an empty result after the
        // agreement.
        finishCallback.isEnabled = false

        sendResult(requireActivity().supportFragmentManager, accepted = accepted)
        sendResult(parentFragmentManager, accepted = accepted)
    }

    companion object {

        const val legalTypeKey = "LEGAL_TYPE"

        const val completedResultKey = "terms_policy_completed"

        const val completedBundleKey = "terms_policy_completed_key"

        fun newInstance(legalType: LegalType): TermsPolicyFragment {
            // TermsPolicyFragment is abstract, so the Hilt entry-point subclass is the one created
            // and shown.
            return TermsPolicyEntryPoint().apply {
                arguments = bundleOf(legalTypeKey to legalType)
            }
        }
    }

    @AndroidEntryPoint
    class TermsPolicyEntryPoint : Hilt_TermsPolicyFragment_TermsPolicyEntryPoint()
}
