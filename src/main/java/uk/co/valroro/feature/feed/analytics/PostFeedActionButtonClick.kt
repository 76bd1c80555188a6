/*
 * Analytics event for a click on a post's action button inside a feed. Its attributes report the
 * post id, the feed type's value and the feed key's value.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedActionButtonClick(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey,
) : Event() {
    override val name: String = "post-feed-action-button-click"

    /**
     * Rebuilt from the current properties on every read.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
