package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.post.domain.Post

// Emits the post options built for the latest account into the collector.
internal suspend fun FeedItemViewModel.loadPostOptionsAccount(
    collector: FlowCollector<ImmutableList<FeedItem.Option>>,
    account: Account,
    singleNotificationBlock: Single<Boolean>,
    post: Post
) = collector.emitAll(
    PostOptionsFlow(
        flow = groupsFlow,
        single = singleNotificationBlock,
        model = this,
        account = account,
        post = post,
    )
)
