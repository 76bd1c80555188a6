/*
 * On a Unit signal, passes on every post that the view model's fetchPost flow emits for the stored
 * post id.
 */
package uk.co.valroro.feature.post.ui.feed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.valroro.feature.post.domain.Post

class PostUpdatesFlatMapLatest1(private val model: FeedItemViewModel, private val postId: String) {
    suspend fun invoke(collector: FlowCollector<Post>, value: Unit) {
        collector.emitAll(model.fetchPost(postId))
    }
}
