/*
 * Analytics event with a fixed name that carries the post id as its post_id attribute.
 */
package uk.co.valroro.feature.post.analytics

import uk.co.valroro.feature.analytics.Event

data class PostDetailView(val postId: String) : Event() {
  override val name: String = "post-detail-view"
  override val attributes: Map<String, String>
    get() = mapOf("post_id" to postId)
}
