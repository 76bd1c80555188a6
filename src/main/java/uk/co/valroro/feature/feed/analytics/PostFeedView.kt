/*
 * Analytics event recording that a post was viewed in a feed. It sends the post id, the feed
 * type's value and the feed key's value as attributes.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedView(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey,
) : Event() {
    override val name: String = "post-feed-view"

    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
