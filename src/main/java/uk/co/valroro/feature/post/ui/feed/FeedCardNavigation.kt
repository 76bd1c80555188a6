/*
 * Builds the feed-card callbacks for one activity and wires each to a navigation handler,
 * analytics client, button navigation or post-on-wall flow. `create` resolves these once from the
 * activity's Hilt component and captures them in lambdas and method references. Action-button taps
 * may log an analytics event before opening the button's URL. Edit taps open the post-on-wall flow
 * with reveal coordinates.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Immutable
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import timber.log.Timber
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

/**
 * Navigation callbacks used by the feed cards. Every callback is a no-op unless overridden.
 */
@Immutable
data class FeedCardNavigation(
    val openPost: ((postId: String) -> Unit)? = null,
    val onBookmarked: ((postId: String, bookmarked: Boolean) -> Unit)? = null,
    val openComments: (postId: String) -> Unit = {},
    val openVideo: (postId: String, videoId: String) -> Unit = { _, _ -> },
    val openImage: (imageUrls: List<String>, position: Int) -> Unit = { _, _ -> },
    val openImageLink: (ImageLink) -> Unit = {},
    val openGif: (String) -> Unit = {},
    val openProfile: (profileId: String) -> Unit = {},
    val openGroup: (group: String) -> Unit = {},
    val openPostLikes: (post: String, totalLikesCount: Long) -> Unit = { _, _ -> },
    val openActionButton: (FeedItem.Data) -> Unit = {},
    val openEditPost: (FeedItem.Data, IntArray) -> Unit = { _, _ -> },
) {
    // Hilt entry point that lets `create` pull activity-scoped bindings without constructor
    // injection, since this data class is built at runtime rather than injected.
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface Dependencies {

        fun navigationHandler(): INavigationHandler
        fun buttonNavigation(): ButtonNavigation

        fun analyticsClient(): AnalyticsClient

        fun postOnWallNavigation(): PostOnWallNavigation
    }

    companion object {

        /** The video of a post: the handler takes the video id first. */
        fun openVideoPlayer(handler: INavigationHandler, postId: String, videoId: String) {
            handler.openVideoPlayer(videoId, postId)
        }

        /** The analytics event is sent first, and only when the factory returns one. */
        fun onActionButtonClicked(actionButtonEventFactory: (data: FeedItem.Data) -> Event?, client: AnalyticsClient, dependencies: Dependencies, data: FeedItem.Data) {
            actionButtonEventFactory(data)?.let { event ->
                client.send(event)
            }
            // The URL is opened even when the factory returned null and no event was sent.
            openActionButtonUrl(dependencies, data)
        }

        fun openMediaGallery(handler: INavigationHandler, images: List<String>, position: Int) {
            handler.openImages(images, position)
        }

        private fun openActionButtonUrl(dependencies: Dependencies, data: FeedItem.Data) {
            // Nothing opens if the card has no action button or the button has no URL; the second
            // argument to `openUrl` is the negation of the button's `secret` flag.
            data.actionButton?.let {
                it.url?.let { url ->
                    dependencies.buttonNavigation().openUrl(url, !it.secret)
                }
            }
        }

        fun create(activity: Activity, view: View, actionButtonEventFactory: (data: FeedItem.Data) -> Event?): FeedCardNavigation {
            // The activity must be Hilt-enabled for this lookup to resolve `Dependencies`.
            val dependencies = EntryPoints.get(activity, Dependencies::class.java)
            val handler = dependencies.navigationHandler()
            val client = dependencies.analyticsClient()
            val openPostOnWallFlow = dependencies.postOnWallNavigation()
            // `openComments` reuses `handler::openPost`, so comments open the same screen as the
            // post. `onBookmarked` is left at its null default.
            return FeedCardNavigation(
                openPost = handler::openPost,
                openComments = handler::openPost,
                openVideo = { postId, videoId -> openVideoPlayer(handler, postId, videoId) },
                openImage = { images, position -> openMediaGallery(handler, images, position) },
                openImageLink = { link ->
                    handler.openImageView(link.url)
                },
                openGif = handler::openImageView,
                openProfile = handler::openProfile,
                openGroup = handler::openGroup,
                openEditPost = { data, windowLocation ->
                    val groupId: String? = data.groupKey
                    Timber.d("edit post: ${data.itemId} groupKey: $groupId windowLocation: $windowLocation")
                    if (groupId != null && groupId.isNotBlank()) {
                        // `windowLocation` is read as an [x, y] pair: `intArrayOf(120, 480)` gives
                        // revealX 120 and revealY 480, while an array of any other size gives 0
                        // and 0. This edit step runs only when `groupKey` is non-null and not
                        // blank; otherwise the tap does nothing.
                        val args = PostOnWallArgs(
                            groupId,
                            data.itemId,
                            revealX = if (windowLocation.size == 2) windowLocation[0] else 0,
                            revealY = if (windowLocation.size == 2) windowLocation[1] else 0,
                        )
                        // The completion callback passed here is empty, so nothing runs on this
                        // side when the flow finishes.
                        openPostOnWallFlow.openPostOnWall(view, args) { }
                    }
                },
                openPostLikes = handler::openPostLikes,
                openActionButton = {
                    onActionButtonClicked(actionButtonEventFactory, client, dependencies, it)
                },
            )
        }
    }
}
