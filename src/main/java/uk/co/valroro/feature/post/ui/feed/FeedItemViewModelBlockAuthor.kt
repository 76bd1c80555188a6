/*
 * Awaits the Completable, then emits on onRefresh; an error throws before the emit.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Completable
import kotlinx.coroutines.rx2.await

internal suspend fun FeedItemViewModel.blockAuthor(
    completable: Completable
) = completable.await().also {
    onRefresh.emit(Unit)
}
