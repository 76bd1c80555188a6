/*
 * Suspends on the Single and returns its Boolean; errors are rethrown.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

internal suspend fun FeedItemViewModel.blockNotifications(
    singleBlocked: Single<Boolean>
) = singleBlocked.await()
