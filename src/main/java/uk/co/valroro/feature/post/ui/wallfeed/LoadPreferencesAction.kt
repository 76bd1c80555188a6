/*
 * Awaits the account repository's digest email status from its Rx source and emits the resulting
 * preferences; a failed await throws out of invoke instead of emitting.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.account.domain.MarketingPreferences

internal class LoadPreferencesAction(private val impl: WallFeedViewModelImpl) {

    suspend operator fun invoke(collector: FlowCollector<MarketingPreferences>) {
        val preferences = impl.accountRepository.getDigestEmailStatus().await()
        collector.emit(preferences)
    }
}
