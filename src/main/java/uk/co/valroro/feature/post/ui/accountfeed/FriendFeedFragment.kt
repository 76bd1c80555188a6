/*
 * Shows a friend feed screen in one of two ways, chosen by FeedConfig.enabled: a Compose screen
 * placed in the layout's composeView, or a legacy implementation built by an injected factory.
 * onCreateView picks the layout and onViewCreated picks the matching setup, so both reads of the
 * flag must agree. Compose click events go through companion functions to the injected navigation
 * handler. The legacy object is kept only from view creation until onDestroyView releases it.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentFriendFeedBinding
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.common.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope

@AndroidEntryPoint
class FriendFeedFragment : Hilt_FriendFeedFragment(), FieldObserver {

    @Inject
    lateinit var legacyImplementationFactory: LegacyFriendFeedImplementation.Factory

    @Inject
    lateinit var navigationHandler: INavigationHandler

    private var legacyImplementation: LegacyFriendFeedImplementation? = null

    /**
     * Keyed by scope for FieldObserver; onDestroyView clears only the VIEW entry.
     */
    override val subscriptions: MutableMap<SubscriberScope, CompositeDisposable> = LinkedHashMap()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        if (FeedConfig.enabled) R.layout.fragment_friend_feed else R.layout.fragment_friend_feed_legacy, container, false,
    )

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the view still exists, so view-bound work stops
        // first.
        clearSubscriptions(SubscriberScope.VIEW)
        legacyImplementation?.release()
        // Cleared so that a later onViewCreated builds and stores a fresh instance.
        legacyImplementation = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (FeedConfig.enabled) {
            setupComposeImplementation(view)
        } else {
            setupLegacyImplementation(view)
        }
    }

    private fun setupComposeImplementation(view: View) {
        // The Lazy is kept apart from the delegated val so the click handlers can read the same
        // view model instance later.
        val friendFeedScreenViewModelLazy = viewModels<FriendFeedScreenViewModelImpl>()
        val friendFeedScreenViewModel by friendFeedScreenViewModelLazy
        // Binding works only if onCreateView inflated the Compose layout.
        val binding = FragmentFriendFeedBinding.bind(view)
        binding.composeView.setContent {
            FriendFeedScreen(
                viewModel = friendFeedScreenViewModel,
                events = NavEvents().apply {
                    onNavigateBack = { onNavigateBackClicked(this@FriendFeedFragment) }
                    // A userId that does not parse as a Long makes this click do nothing; the
                    // following and followers handlers differ only in the last argument.
                    onFollowingClick = { FriendFeedFragment.onFollowingClicked(friendFeedScreenViewModelLazy, this@FriendFeedFragment) }
                    onFollowersClick = { FriendFeedFragment.onFollowersClicked(friendFeedScreenViewModelLazy, this@FriendFeedFragment) }
                    // The id must parse as a Long: "42" opens messages for chat 42, and "abc" does
                    // nothing.
                    onConversationOpenRequested = { conversationId: String ->
                        conversationId.toLongOrNull()?.let { chatId ->
                            navigationHandler.openMessages(chatId)
                        }
                    }
                },
            )
        }
    }

    private fun setupLegacyImplementation(view: View) {
        // The legacy path uses its own view model class, not the Compose screen's.
        val friendFeedViewModel by viewModels<FriendFeedViewModel>()
        val implementation = legacyImplementationFactory.create(
            fragment = this,
            viewModel = friendFeedViewModel,
            view = view,
        )
        // The implementation is stored only after initialize returns, so a throwing initialize
        // leaves the field null.
        implementation.initialize()
        legacyImplementation = implementation
    }

    companion object {
        @JvmStatic
        fun onNavigateBackClicked(fragment: FriendFeedFragment) {
            fragment.navigationHandler.navigateBack()
        }

        /**
         * The keys written by createArguments.
         */
        const val USER_ID_ARG = "USER_ID"
        const val BADGE_KEY_ARG = "BADGE_KEY"

        @JvmStatic
        fun onFollowingClicked(viewModelLazy: Lazy<FriendFeedScreenViewModelImpl>, fragment: FriendFeedFragment) {
            // The userId is checked, then parsed again. For example, "123" calls
            // openFriendsAndFollowers(123, "", true).
            if (viewModelLazy.value.userId.toLongOrNull() != null) {
                fragment.navigationHandler.openFriendsAndFollowers(viewModelLazy.value.userId.toLong(), "", true)
            }
        }

        @JvmStatic
        fun onFollowersClicked(viewModelLazy: Lazy<FriendFeedScreenViewModelImpl>, fragment: FriendFeedFragment) {
            if (viewModelLazy.value.userId.toLongOrNull() != null) {
                fragment.navigationHandler.openFriendsAndFollowers(viewModelLazy.value.userId.toLong(), "", false)
            }
        }

        /**
         * userId is stored as a String and is parsed only when a click happens. badgeKey may be
         * null and is put into the bundle as null.
         */
        fun createArguments(
            userId: String,
            badgeKey: String?,
        ): Bundle = bundleOf(
            USER_ID_ARG to userId,
            BADGE_KEY_ARG to badgeKey,
        )
    }
}
