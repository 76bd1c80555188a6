/*
 * Shows an account's feed in one of two implementations, Compose or legacy, chosen by
 * FeedConfig.enabled both when picking the layout in onCreateView and when setting up in
 * onViewCreated, so both reads must agree. The Compose screen gets a set of event callbacks that
 * route to the navigation handler or to a group picker that opens the post composer. The legacy
 * implementation is built from an injected factory and refreshed on every resume and each time the
 * view turns visible. It is released in onDestroyView, together with the view-scoped subscriptions
 * and the layout listener.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.ui.SelectGroupNavigation
import uk.co.valroro.feature.group.ui.createSelectGroupNavigation
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentAccountFeedBinding
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.FeedConfig
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.common.FieldObserver
import uk.co.valroro.feature.post.ui.common.SubscriberScope
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

@AndroidEntryPoint
class AccountFeedFragment : Hilt_AccountFeedFragment(), FieldObserver {

    @Inject lateinit var legacyImplementationFactory: LegacyAccountFeedImplementation.Factory
    @Inject lateinit var navigationHandler: INavigationHandler
    @Inject lateinit var postOnWallNavigation: PostOnWallNavigation

    private var legacyImplementation: LegacyAccountFeedImplementation? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Disposables grouped by scope for FieldObserver; only the VIEW scope is cleared here, in
     * onDestroyView.
     */
    override val subscriptions = mutableMapOf<SubscriberScope, CompositeDisposable>()

    private val groupNavigation: SelectGroupNavigation = createSelectGroupNavigation()

    // ---- Compose implementation ----

    private fun setupComposeImplementation(view: View) {
        // The ViewModel is not created here: the Lazy is only read inside the composition, so it
        // is built on first composition.
        val vmLazy = viewModels<AccountFeedScreenViewModelImpl>()
        FragmentAccountFeedBinding.bind(view).composeView.setContent {
            AccountFeedScreen(
                viewModel = vmLazy.value,
                events = AccountFeedNavEvents().apply {
                    onFollowersClick = { openFollowers(it) }
                    onFollowingClick = { openFollowing(it) }
                    onSeeAllBookmarksClick = { openSearch() }
                    onEditProfileClick = { openEditAccount() }
                    onNewPostClick = { showGroupPicker() }
                    onSettingsClick = { openSettings() }
                    onBookmarkClick = { onBookmarkSelected(it) }
                }
            )
        }
    }

    // Lets the user pick a group, then opens the post composer for it
    private fun showGroupPicker() {
        // The picker's callback receives the chosen key, and its value becomes the first field of
        // PostOnWallArgs; the composer's result is ignored.
        groupNavigation.launch { key ->
            postOnWallNavigation.openPostOnWall(
                containerView = requireView(),
                data = PostOnWallArgs(key.value, null, null, 0, 0),
                onResult = { }
            )
        }
    }

    // ---- Navigation ----

    private fun openFollowers(profileId: Long) {
        navigationHandler.openFriendsAndFollowers(profileId, "", false)
    }

    private fun openFollowing(profileId: Long) {
        // Same as openFollowers except for the final flag.
        navigationHandler.openFriendsAndFollowers(profileId, "", true)
    }

    private fun openSearch() {
        navigationHandler.openSearch()
    }

    private fun openEditAccount() {
        navigationHandler.openEditAccount()
    }

    private fun openSettings() {
        navigationHandler.openSettings()
    }

    private fun onBookmarkSelected(bookmark: Bookmark) {
        // A bookmark that is neither a Folder nor a Post opens nothing.
        when (bookmark) {
            is Folder -> navigationHandler.openArchiveFolder(bookmark.id, bookmark.name)
            is Post -> navigationHandler.openPost(bookmark.id)
        }
    }

    // ---- Lifecycle ----

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Compose feed and the legacy feed use different layouts
        val layoutId = if (FeedConfig.enabled) {
            R.layout.fragment_account_feed
        } else {
            R.layout.fragment_account_feed_legacy
        }

        return inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        clearSubscriptions(SubscriberScope.VIEW)
        // The listener captures the view, so it is detached while the view still exists, before
        // super.onDestroyView.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        // Released and then set to null, so later onResume calls and layout callbacks reach
        // nothing.
        legacyImplementation?.release()
        legacyImplementation = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // In Compose mode legacyImplementation is null and this does nothing.
        legacyImplementation?.refreshFeed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (FeedConfig.enabled) {
            setupComposeImplementation(view)
        } else {
            setupLegacyImplementation(view)
        }
        // The bottom navigation builds every tab, hidden, as the main screen starts, and then only
        // shows and hides them: this screen has resumed before the member opens it, so it reloads
        // as it comes into sight too.
        var shown = false
        // Refreshes only on a hidden-to-shown change: if successive layouts see isShown false,
        // false, true, true, one refresh runs, on the third; hiding and showing again refreshes
        // again.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            if (view.isShown && !shown) legacyImplementation?.refreshFeed()
            shown = view.isShown
        }
        // Kept so onDestroyView can remove it.
        layoutListener = listener
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun setupLegacyImplementation(view: View) {
        // Unlike the Compose path, value is read at once, so the ViewModel exists before the
        // implementation is built.
        val viewModel = viewModels<AccountFeedViewModel>()
        val implementation = legacyImplementationFactory.create(
            fragment = this,
            viewModel = viewModel.value,
            view = view
        )
        // Initialized before being stored, so onResume and the layout listener only ever see an
        // initialized implementation.
        implementation.initialize()
        legacyImplementation = implementation
    }
}
