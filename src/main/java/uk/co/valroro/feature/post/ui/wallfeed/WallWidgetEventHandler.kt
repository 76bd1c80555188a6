/*
 * Connects each WallWidget's callbacks to navigation, paywall and post-command handling on behalf
 * of one fragment. Creating the handler registers it as a lifecycle observer, and the Hilt entry
 * point dependencies are resolved when ON_CREATE arrives. Calling it with a widget then sets every
 * callback. It must not be called before ON_CREATE, because that would read the uninitialized
 * dependencies and throw. Callers can set the refresh and action-button hooks at any time, because
 * the wired callbacks read them only when they fire.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.paywallNavigation
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.command.PostCommandPresenter
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

/**
 * Centralizes WallWidget callback wiring.
 *
 * onCommentClicked and onShowPostDetails both navigate to comments.
 *
 * @param fragment The fragment to use for lifecycle and context
 */
internal class WallWidgetEventHandler(
    private val fragment: Fragment,
) : (WallWidget) -> Unit, LifecycleEventObserver {
    /**
     * Resolved as soon as the handler is constructed, unlike the entry point dependencies, which
     * must wait for ON_CREATE.
     */
    private val paywallNavigation: PaywallNavigation = fragment.paywallNavigation
    /**
     * Assigned only in onStateChanged on ON_CREATE; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dependencies: Dependencies

    /** Callback for refreshing the feed (e.g., after paywall completion). */
    private var onRefresh: () -> Unit = { }

    /** Callback for action button clicks (for metrics). */
    private var onActionButton: (String, ActionButton) -> Unit = { _, _ -> }

    /**
     * The property is read each time a refresh fires, so replacing it after widgets have been
     * wired still affects those widgets.
     */
    fun setOnRefresh(onRefresh: () -> Unit) { this.onRefresh = onRefresh }

    fun setOnActionButton(onActionButton: (String, ActionButton) -> Unit) { this.onActionButton = onActionButton }

    /**
     * Hilt entry point scoped to the fragment component, so EntryPoints.get is called with the
     * fragment itself.
     */
    @InstallIn(FragmentComponent::class)
    @EntryPoint
    interface Dependencies {
        fun navigationHandler(): INavigationHandler

        fun buttonNavigation(): ButtonNavigation

        fun postOnWallNavigation(): PostOnWallNavigation
    }

    init {
        // LifecycleRegistry replays missed events to a new observer, so ON_CREATE still arrives
        // even if the fragment is already past CREATED.
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // A repeated ON_CREATE simply looks the dependencies up again; every other event is
        // ignored.
        if (event == Lifecycle.Event.ON_CREATE) {
            dependencies =
                EntryPoints.get(
                    fragment,
                    Dependencies::class.java,
                )
        }
    }

    override operator fun invoke(widget: WallWidget) {
        // This single read of the lateinit property is where a call made before ON_CREATE fails.
        val dependencies = dependencies
        // Each widget gets its own presenter, whose refresh callback forwards to whatever
        // onRefresh is current at that moment.
        val presenter =
            PostCommandPresenter(
                fragment,
                dependencies.navigationHandler(),
            ) { onRefresh() }

        widget.apply {
            onGroupNameClicked = dependencies.navigationHandler()::openGroup
            onAvatarClicked = dependencies.navigationHandler()::openProfile
            onMentionClicked = dependencies.navigationHandler()::openProfile
            onHashTagClicked = dependencies.navigationHandler()::openHashTag
            onShowPostDetails = dependencies.navigationHandler()::openPostDetails
            onCommentClicked = dependencies.navigationHandler()::openPostDetails
            onDotMenuItemSelected = presenter::onDotMenuItemSelected
            onEditPost = this@WallWidgetEventHandler::openEditPost
            onLikeLongClicked = dependencies.navigationHandler()::openPostLikes
            onActionButtonClicked = this@WallWidgetEventHandler::handleOnActionButtonClicked
            onMediaClicked = this@WallWidgetEventHandler::onMediaClicked
            openPaywall = this@WallWidgetEventHandler::openPaywallWithComments
            openImageLink = this@WallWidgetEventHandler::openImageLink
        }
    }

    /**
     * Returns a lambda that applies these bindings to the widget, then
     * invokes [delegate].
     */
    fun withDelegate(delegate: (WallWidget) -> Unit): (WallWidget) -> Unit =
        { widget ->
            invoke(widget)
            delegate(widget)
        }

    /**
     * The position array must hold at least two values: index 0 becomes revealX and index 1
     * becomes revealY. requireView throws if the fragment has no view.
     */
    private fun openEditPost(
        post: Post,
        position: IntArray,
    ) {
        // Posts without a wall (the group key) cannot be edited, so the click is silently ignored.
        val groupKey = post.wall ?: return
        dependencies.postOnWallNavigation().openPostOnWall(
            fragment.requireView(),
            PostOnWallArgs(
                groupKey = groupKey,
                postId = post.id,
                revealX = position[0],
                revealY = position[1],
            ),
        ) {
            onRefresh()
        }
    }

    private fun openImageLink(
        link: String,
        canShare: Boolean,
    ) {
        dependencies.navigationHandler().openLink(link, canShare, true, false)
    }

    /**
     * Only a Success result refreshes the feed and then opens the post's details; any other result
     * does nothing.
     */
    private fun openPaywallWithComments(post: Post) {
        paywallNavigation.invoke(
            PaywallNavigation.Args(
                sourceType = PaywallNavigation.SourceType.ACTIVITY_FEED,
                sourceId = PaywallNavigation.SourceId.GROUP,
                requiredPlans = post.requiredPlans,
            ),
        ) { result ->
            if (result is PaywallNavigation.Result.Success) {
                onRefresh()
                // Navigate to post comments
                dependencies.navigationHandler().openPostDetails(post.id)
            }
        }
    }

    /**
     * Chooses one viewer by priority: images first, then the first GIF, then the first video. With
     * media [Gif, Image A, Image B], clicking B opens images [A, B] at index 1. Clicking the GIF
     * opens the same image list at index 0, and videos open only when the post has no usable image
     * or GIF.
     */
    private fun onMediaClicked(
        post: Post,
        media: PostMedia,
    ) {
        val images =
            post.media.filterIsInstance<PostMedia.Image>().mapNotNull {
                it.image.findTallestVersion()?.url
            }
        val gifs =
            post.media.filterIsInstance<PostMedia.Gif>().mapNotNull {
                it.gif?.findTallestVersion()?.url
            }
        val videos =
            post.media.filterIsInstance<PostMedia.Video>()

        // The index is taken among the shown images; -1 when the media is not one of them, which is
        // clamped to 0.
        val selectedIndex =
            post.media.filterIsInstance<PostMedia.Image>()
                .filter { it.image.findTallestVersion()?.url != null }
                .indexOfFirst { it == media }
                .coerceAtLeast(0)

        // When no category has any entry, no branch matches and the click does nothing.
        when {
            images.isNotEmpty() ->
                dependencies.navigationHandler().openImages(
                    images,
                    selectedIndex,
                )
            gifs.isNotEmpty() -> dependencies.navigationHandler().openImageView(gifs.first())
            videos.isNotEmpty() ->
                dependencies.navigationHandler().openVideoPlayer(
                    videos.first().id,
                    post.id,
                )
        }
    }

    /**
     * The metrics hook runs first and fires even when the button has no URL. Navigation happens
     * only when a URL is present, and it receives the negation of secret.
     */
    private fun handleOnActionButtonClicked(
        postId: String,
        button: ActionButton,
    ) {
        onActionButton(postId, button)
        button.url?.let {
            dependencies.buttonNavigation().openUrl(
                it,
                !button.secret,
            )
        }
    }
}
