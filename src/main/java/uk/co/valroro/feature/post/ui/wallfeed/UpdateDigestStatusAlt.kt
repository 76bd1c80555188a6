/*
 * Updates the digest email setting through the account repository and emits the returned
 * preferences to the view model's marketing preferences flow. The status is enabled while the
 * request runs and disabled afterwards on both paths, and failures go to the error channel and the
 * log.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.account.domain.DigestEmailRequest

internal suspend fun updateDigestStatusAlt(
    viewModel: WallFeedViewModelImpl,
    status: DigestEmailStatus,
    request: DigestEmailRequest
) {
    try {
        status.setEnabled(true)
        val preferences = viewModel.accountRepository.setDigestEmailStatus(request).await()
        viewModel.marketingPreferencesFlow.emit(preferences)
        status.setEnabled(false)
    } catch (e: Exception) {
        // Rethrows if the coroutine was cancelled instead of reporting it as a failure
        currentCoroutineContext().ensureActive()
        status.setEnabled(false)
        viewModel.errorChannel.send(e)
        Timber.e(e, "Failed to update digest email status")
    }
}
