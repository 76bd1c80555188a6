/*
 * The fragment inflates compose_fragment and, in onViewCreated, puts Compose content into the
 * binding's composeView. That content passes through the companion functions in order:
 * fragmentContent calls providedContent, which fixes imeVisibleLocal to false, and then
 * screenContent draws ForgotPasswordScreen. The screen's onNavigate callback leads to a posted
 * back press on the fragment. createArguments builds the argument Bundle under the key that the
 * view model reads from its SavedStateHandle.
 */
package uk.co.valroro.feature.account.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.view.FragmentExt

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment(R.layout.compose_fragment) {

    private val binding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance is passed into the content so that navigation callbacks can act on
        // it.
        binding.composeView.setContent { fragmentContent(this) }
    }

    companion object {
        /**
         * A null email is still stored under the key. The view model then reads null and falls
         * back to an empty string.
         */
        fun createArguments(preloadedEmail: String?): Bundle {
            return bundleOf(
                ForgotPasswordViewModel.PRELOADED_EMAIL_KEY to preloadedEmail
            )
        }

        @JvmStatic
        @Composable
        fun fragmentContent(forgotPasswordFragment: ForgotPasswordFragment) {
            providedContent(fragment = forgotPasswordFragment)
        }

        @Composable
        private fun providedContent(fragment: ForgotPasswordFragment) {
            // Everything below this point sees imeVisibleLocal as false, whatever an outer
            // provider set.
            CompositionLocalProvider(IntroComponents.imeVisibleLocal provides false) {
                screenContent(fragment)
            }
        }

        @JvmStatic
        @Composable
        fun screenContent(fragment: ForgotPasswordFragment) {
            ForgotPasswordScreen(
                onNavigate = {
                    goBack(fragment)
                }
            )
        }

        private fun goBack(fragment: ForgotPasswordFragment) {
            // postBackPress is an extension declared inside FragmentExt, and with brings it into
            // scope.
            with(FragmentExt) { fragment.postBackPress() }
        }
    }
}
