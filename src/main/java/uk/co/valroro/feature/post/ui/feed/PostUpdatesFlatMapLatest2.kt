/*
 * Works like the Unit version, but is triggered by a PubNub message event; the message itself is
 * ignored and the post is fetched again by id.
 */
package uk.co.valroro.feature.post.ui.feed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.pubnub.PubNubClient

class PostUpdatesFlatMapLatest2(private val model: FeedItemViewModel, private val postId: String) {
    suspend fun invoke(collector: FlowCollector<Post>, value: PubNubClient.Event.Message) {
        collector.emitAll(model.fetchPost(postId))
    }
}
