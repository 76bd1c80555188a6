/*
 * Callable that asks the view model to update the given digest status with a request setting only
 * weekly.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.account.domain.DigestEmailRequest

internal class UpdateDigestEmailSecond(private val impl: WallFeedViewModelImpl, private val status: DigestEmailStatus) : () -> Unit {
    override fun invoke() {
        impl.update(status, DigestEmailRequest(weekly = true))
    }
}
