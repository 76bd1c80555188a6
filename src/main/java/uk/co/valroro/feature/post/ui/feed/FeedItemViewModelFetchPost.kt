/*
 * Logs a failed post refresh at error level with the throwable.
 */
package uk.co.valroro.feature.post.ui.feed

import timber.log.Timber

internal fun FeedItemViewModel.fetchPostFailure(failure: Throwable) {
    Timber.e(failure, "Failed to refresh post: ${failure.message}")
}
