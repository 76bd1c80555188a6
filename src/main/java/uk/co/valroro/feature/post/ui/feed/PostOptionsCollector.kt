/*
 * Turns each list of groups into a list of post options by combining it with a Boolean flag from a
 * single and handing both to the view model's option builder.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.domain.Post

class PostOptionsCollector<T>(
    private val collector: FlowCollector<ImmutableList<FeedItem.Option>>,
    private val single: Single<Boolean>,
    private val model: FeedItemViewModel,
    private val account: Account,
    private val post: Post
) : FlowCollector<List<Group>> {
    override suspend fun emit(value: List<Group>) {
        // The single is awaited inside each emit, so every group list waits for the flag before
        // its options are built; if the single fails, the error ends collection.
        single.await().let { notificationBlock ->
            collector.emit(model.buildPostOptionsFor(account, post, value, notificationBlock))
        }
    }
}
