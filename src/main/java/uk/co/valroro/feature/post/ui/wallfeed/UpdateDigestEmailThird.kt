/*
 * Callable that asks the view model to update the given digest status with daily set true and
 * monthly false.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.account.domain.DigestEmailRequest

internal class UpdateDigestEmailThird(private val impl: WallFeedViewModelImpl, private val status: DigestEmailStatus) : () -> Unit {
    override fun invoke() {
        impl.update(status, DigestEmailRequest(daily = true, monthly = false))
    }
}
