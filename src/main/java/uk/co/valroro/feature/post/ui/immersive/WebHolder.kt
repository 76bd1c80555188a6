/*
 * Opens a post's web element link when its action button is used. bind stores the PostElementWeb,
 * and openLink sends http or https links to the navigation handler and any other link to the
 * deeplink opener. It then logs a group-feed click and scrolls the list back to the top a second
 * later. bind must run before openLink.
 */
package uk.co.valroro.feature.post.ui.immersive

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick

class WebHolder(
    view: View,
    private val layoutManager: LinearLayoutManager,
    private val openDeeplink: OpenDeeplink,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: INavigationHandler
) : RecyclerView.ViewHolder(view) {

    /**
     * Calling openLink before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var postElementWeb: PostElementWeb

    fun bind(postElementWeb: PostElementWeb) {

        this.postElementWeb = postElementWeb
    }

    fun openLink() {

        // The scheme must appear at the start of the link. A null link counts as
        // non-network and then opens nothing.
        val isNetworkLink = postElementWeb.link?.let { Regex("^https?://").containsMatchIn(it) } ?: false

        if (isNetworkLink) {
            // UTM is added unless actionButtonSecret is set; the empty-string fallback cannot
            // occur here because isNetworkLink needs a non-null link.
            navigationHandler.openLink(
                postElementWeb.link ?: "",
                postElementWeb.canShare,
                nativeFullScreen = false,
                addUtm = !postElementWeb.actionButtonSecret
            )
        } else {
            postElementWeb.link?.let { openDeeplink.openDeeplink(it) }
        }

        // The click is logged on every call, whichever branch ran, with an empty feed key when
        // groupKey is null.
        analyticsClient.send(
            PostFeedActionButtonClick(
            postId = postElementWeb.postId,
            feedType = FeedType.GROUP,
            feedKey = FeedKey.Group(postElementWeb.groupKey?: "")
        )
        )

        // Runs one second after the link is opened, on the view's handler.
        itemView.postDelayed(::scrollToTop, TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Uses the layout manager passed to the constructor; scrollToPosition jumps to the first item
     * without animating.
     */
    private fun scrollToTop() {
        layoutManager.scrollToPosition(0)
    }
}
