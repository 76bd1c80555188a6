/*
 * Shows the Compose edit-profile screen inside a fragment built on the compose_fragment layout.
 * The content is set in onViewCreated, once the view binding can reach composeView. The screen's
 * back action posts a back press for this fragment through FragmentExt.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.lib.view.FragmentExt

abstract class EditAccountFragment : Fragment(R.layout.compose_fragment) {

    private val binding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            editProfileScreen(onBack = { with(FragmentExt) { this@EditAccountFragment.postBackPress() } })
        }
    }

    // Concrete Hilt-injected variant of the abstract fragment
    @AndroidEntryPoint
    class EditAccountEntryPoint : Hilt_EditAccountFragment_EditAccountEntryPoint()
}
