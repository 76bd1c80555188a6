/*
 * Awaits the deletion, then marks data as loading and emits on onRefresh, returning the String.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

internal suspend fun FeedItemViewModel.deletePost(
    singleDeleted: Single<String>,
    data: FeedItem.Data,
) = singleDeleted.await().also {
    data.setLoadingState(true)
    onRefresh.emit(Unit)
}
