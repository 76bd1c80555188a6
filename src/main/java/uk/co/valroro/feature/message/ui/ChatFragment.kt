/*
 * Hosts the chat Compose screen inside a view-based fragment and turns chat events into
 * navigation. The fragment watches the view model's left-conversation flow and, for each emission,
 * posts a result under a shared key and then goes back, while profile taps from the composable
 * open that friend's profile.
 */
package uk.co.valroro.feature.message.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.message.R
import uk.co.valroro.feature.message.databinding.FragmentMessagesChatBinding
import uk.co.valroro.feature.message.ui.chat.ChatScreen
import uk.co.valroro.feature.message.ui.chat.ChatViewModelImpl

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment(R.layout.fragment_messages_chat) {

    private val binding: FragmentMessagesChatBinding by viewBinding(FragmentMessagesChatBinding::bind)
    private val viewModel by viewModels<ChatViewModelImpl>()
    /**
     * Hilt fills this field when the fragment attaches, so it is ready by onViewCreated.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and is cancelled below that
            // state, so navigation is not attempted on a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Report the left conversation to the caller and leave the chat
                viewModel.leftConversationFlow.collect {
                    // The result carries no data; the key alone signals the event.
                    setFragmentResult(ACTION_CONVERSATION_LEFT, Bundle.EMPTY)
                    navigationHandler.navigateBack()
                }
            }
        }
        binding.composeView.setContent {
            ChatScreen(
                onFriendClick = { friendId -> navigationHandler.openProfile(friendId) }
            )
        }
    }

    companion object {
        /**
         * Callers listen for fragment results under this key.
         */
        const val ACTION_CONVERSATION_LEFT = "action_conversation_left"
    }
}
