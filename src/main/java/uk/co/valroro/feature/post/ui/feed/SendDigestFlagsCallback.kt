/*
 * Error callback that logs a failed sendDigestFlags call with both flag values through Timber.
 */
package uk.co.valroro.feature.post.ui.feed

import timber.log.Timber

internal class SendDigestFlagsCallback(
    private val enabled: Boolean,
    private val digest: Boolean,
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error, "Failed to make sendDigestFlags(enabled=$enabled, digest=$digest)")
    }
}
