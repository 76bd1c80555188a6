/*
 * Hosts the Messages screen, drawn with Compose inside a view-bound layout, and turns its taps
 * into navigation. onViewCreated makes one SnackbarHostStateWrapper and passes it both to the
 * fragment-result listener and to the Compose content, so a snackbar raised by a "conversation
 * left" result appears in the MessagesScreen host. Conversation and profile taps go through the
 * injected navigationHandler, while blocked members uses the local NavController. The companion
 * helpers take the fragment as a parameter instead of reading it as a receiver.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.SuccessSnackbar
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.databinding.ConversationsFragmentBinding
import uk.co.valroro.feature.message.ui.messages.MessagesScreen
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * Hilt injects navigationHandler before onViewCreated runs, so the Compose callbacks can use it.
 */
@AndroidEntryPoint
class ConversationsFragment : Hilt_ConversationsFragment(R.layout.conversations_fragment) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * The binding is only valid while the view exists, between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(ConversationsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new wrapper is made each time the view is created, and the listener and setContent
        // below both capture it.
        val snackbarHostStateWrapper = SnackbarHostStateWrapper()

        // Registering again under the same key when the view is recreated replaces the earlier
        // listener, so it always holds the current wrapper.
        setFragmentResultListener(ACTION_CONVERSATION_LEFT) { requestKey, bundle ->
            handleConversationLeftResult(this, snackbarHostStateWrapper, requestKey, bundle)
        }

        val composeView = binding.composeView

        composeView.setContent {
            ConversationsFragment.renderConversations(snackbarHostStateWrapper, fragment = this)
        }
    }

    companion object {
        private const val ACTION_CONVERSATION_LEFT = "action_conversation_left"

        private fun showConversationLeftSnackbar(
            fragment: ConversationsFragment,
            snackbarHostStateWrapper: SnackbarHostStateWrapper,
            requestKey: String,
            bundle: Bundle
        ) {
            // Clearing the listener means the snackbar reacts to one result per view. Later
            // results under this key wait in the fragment manager until a listener is set again.
            fragment.clearFragmentResultListener(ACTION_CONVERSATION_LEFT)
            // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
            // destroyed while the snackbar is up.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Any snackbar already showing is dismissed first so this one is not held behind
                // it.
                snackbarHostStateWrapper.dismissCurrent()
                snackbarHostStateWrapper.showSnackbar(
                    snackbarVisuals = SuccessSnackbar(
                        fragment.getString(ResourcesR.string.conversation_left_message),
                        fragment.getString(ResourcesR.string.conversation_left_action)
                    ),
                    onAction = { dismissSnackbarHost(snackbarHostStateWrapper) }
                )
            }
        }

        @Composable
        private fun ConversationsContent(
            snackbarHostStateWrapper: SnackbarHostStateWrapper,
            fragment: ConversationsFragment
        ) {
            MessagesScreen(
                snackbarHostState = snackbarHostStateWrapper,
                onOpenConversation = { conversationId ->
                    onConversationSelected(fragment, conversationId)
                },
                onOpenProfile = { friendId ->
                    onFriendSelected(fragment, friendId)
                },
                onOpenBlockedMembers = { openBlockedMembers(fragment) }
            )
        }

        private fun openConversation(
            fragment: ConversationsFragment,
            conversationId: String
        ) {
            // Ids that aren't numbers are ignored. For example, "42" opens messages for 42L, and
            // "abc" gives null, so nothing happens.
            conversationId.toLongOrNull()?.let {
                fragment.navigationHandler.openMessages(it)
            }
        }

        private fun openFriendProfile(
            fragment: ConversationsFragment,
            friendId: String
        ) {
            fragment.navigationHandler.openProfile(friendId)
        }

        /** The Messages menu's blocked-members option: the graph's blocked members screen. */
        private fun openBlockedMembers(fragment: ConversationsFragment) {
            // Using with(NavigationExt) brings its navigateTo extension into scope for the
            // NavController.
            with(NavigationExt) { fragment.findNavController().navigateTo(R.id.destination_blocked_members) }
        }

        private fun navigateBack(fragment: ConversationsFragment) {
            fragment.navigationHandler.navigateBack()
        }

        @Composable private fun renderConversations(snackbarHostStateWrapper: SnackbarHostStateWrapper, fragment: ConversationsFragment) {
            ConversationsContent(snackbarHostStateWrapper, fragment)
        }

        private fun onConversationSelected(fragment: ConversationsFragment, conversationId: String) {
            openConversation(fragment, conversationId)
        }

        private fun onFriendSelected(fragment: ConversationsFragment, friendId: String) {
            openFriendProfile(fragment, friendId)
        }

        private fun handleConversationLeftResult(fragment: ConversationsFragment, snackbarHostStateWrapper: SnackbarHostStateWrapper, requestKey: String, bundle: Bundle) {
            showConversationLeftSnackbar(fragment = fragment, snackbarHostStateWrapper = snackbarHostStateWrapper, requestKey = requestKey, bundle = bundle)
        }

        private fun navigateBackCallback(fragment: ConversationsFragment) {
            navigateBack(fragment)
        }

        private fun dismissSnackbarHost(snackbarHostStateWrapper: SnackbarHostStateWrapper) {
            snackbarHostStateWrapper.dismissCurrent()
        }
    }
}
