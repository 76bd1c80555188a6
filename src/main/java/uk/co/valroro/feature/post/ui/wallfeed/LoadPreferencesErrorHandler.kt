/*
 * Handles a failed preferences load by sending the error to the view model's error channel, then
 * emitting its current marketing preferences as a fallback.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.MarketingPreferences

internal class LoadPreferencesErrorHandler(private val impl: WallFeedViewModelImpl) {

    suspend operator fun invoke(
        collector: FlowCollector<MarketingPreferences>,
        error: Throwable
    ) {
        impl.errorChannel.send(error)
        collector.emit(impl.currentMarketingPreferences())
    }
}
