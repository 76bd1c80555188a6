/*
 * Hosts the change-password Compose screen inside a fragment. It reads an optional token from the
 * fragment arguments, renders the screen into the compose view from the bound layout, and turns
 * the screen's three outcome callbacks into navigation. Cancelling and getting a new password both
 * post a back press, while authenticating passes a null deep link to the injected navigation
 * handler.
 */
package uk.co.valroro.feature.account.ui.changepassword

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.account.databinding.ComposeFragmentBinding
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.view.FragmentExt

@AndroidEntryPoint
class ChangePasswordFragment :
    Hilt_ChangePasswordFragment(R.layout.compose_fragment) {

    companion object {
        /**
         * Argument key for the reset token; if the key is absent, the screen receives a null
         * token.
         */
        const val TOKEN = "TOKEN"
    }

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val binding by viewBinding(ComposeFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val token = requireArguments().getString(TOKEN)
        binding.composeView.setContent { ComposeScreen(token) }
    }

    @Composable
    fun ComposeScreen(token: String?) {
            // Everything inside this screen reads the IME-visible composition local as false,
            // whatever an outer provider sets.
            CompositionLocalProvider(
                IntroComponents.imeVisibleLocal.provides(false)
            ) {
                ComposeContent(token)
            }
    }

    @Composable
    fun ComposeContent(token: String?) {
        ChangePasswordScreen(
            token = token,
            onCancel = { popBackStack() },
            onGetNewPassword = { dismissFragment() },
            onAuthenticated = { clearAndClose() }
        )
    }

    fun popBackStack() {
        with(FragmentExt) { postBackPress() }
    }

    /**
     * Behaves exactly like popBackStack, so both callbacks currently lead to the same back press.
     */
    fun dismissFragment() {
        with(FragmentExt) { postBackPress() }
    }

    fun clearAndClose() {
        // Clears first, so the null navigation runs against an emptied handler.
        // The main intent clears the task, so the sign-in screens are gone once home opens.
        navigationHandler.handleDeepLink(null)
    }
}
