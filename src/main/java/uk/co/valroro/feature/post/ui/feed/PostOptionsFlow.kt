/*
 * Wraps a flow of group lists as a flow of post option lists; nothing runs until it is collected.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.Post

class PostOptionsFlow(
    private val flow: Flow<List<Group>>,
    private val single: Single<Boolean>,
    private val model: FeedItemViewModel,
    private val account: Account,
    private val post: Post
) : Flow<ImmutableList<FeedItem.Option>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<FeedItem.Option>>) {
        // Each call to collect wraps the caller's collector in a new PostOptionsCollector, so
        // every group list from upstream yields one option list for that caller.
        flow.collect(PostOptionsCollector<ImmutableList<FeedItem.Option>>(collector, single, model, account, post))
    }
}
