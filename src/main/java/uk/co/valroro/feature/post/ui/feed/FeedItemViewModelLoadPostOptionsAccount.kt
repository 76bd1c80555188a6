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
    singleIsAuthorBlocked: Single<*>,
    post: Post
) = collector.emitAll(
    groupsFlow.loadPostOptionsMap(
        singleIsAuthorBlocked = singleIsAuthorBlocked,
        account = account,
        post = post,
    )
)
