/*
 * Hosts the blocked-members Compose screen inside a view-binding layout. A friend click goes to
 * the injected navigation handler to open that friend's profile, and a back click pops the
 * navigation stack through the controller found from the fragment's root view. The content is set
 * in onViewCreated, so the binding's view exists before the screen is composed.
 */
package uk.co.valroro.feature.member.ui.blocked

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.Navigation
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.member.R
import uk.co.valroro.feature.member.databinding.BlockedMembersFragmentBinding

@AndroidEntryPoint
class BlockedMembersFragment : Hilt_BlockedMembersFragment(R.layout.blocked_members_fragment) {
    /**
     * Hilt injects this field before onViewCreated runs, so the click callbacks can use it;
     * reading it before injection throws because it is lateinit.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    private val binding: BlockedMembersFragmentBinding by viewBinding(BlockedMembersFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's root view is captured here, and navigateUp later uses it to find the
        // NavController.
        binding.composeView.setContent {
            renderScreen(view = view)
        }
    }

    @Composable
    private fun renderScreen(view: View) {
        BlockedMembersScreen(
            onFriendClick = { friendId ->
                openFriendProfile(friendId = friendId)
            },
            onBackClick = {
                navigateUp(view = view)
            }
        )
    }

    private fun openFriendProfile(friendId: String) {
        navigationHandler.openProfile(friendId)
    }

    private fun navigateUp(view: View) {
        // Returns without navigating if the back stack cannot be popped.
        Navigation.findNavController(view).navigateUp()
    }
}
