/*
 * Chooses where the marketing preferences come from, based on whether the configuration enables
 * marketing.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.Configuration

internal class WallFeedViewModelImplSpecialFlatMapLatest2(
    private val viewModel: WallFeedViewModelImpl
) : suspend (FlowCollector<MarketingPreferences>, Configuration) -> Unit {

    /**
     * Every call sends its whole chosen flow into the collector, so the caller gets all
     * preferences for one configuration.
     */
    override suspend operator fun invoke(collector: FlowCollector<MarketingPreferences>, configuration: Configuration) {
        collector.emitAll(
            when {
                // flowOn moves only the loading and the catch onto
                // viewModel.marketingPreferencesFlow. Errors go to loadPreferencesError. When
                // marketing is disabled, a single default MarketingPreferences is emitted instead.
                configuration.isMarketingEnabled() -> flow(viewModel::loadPreferences)
                    .catch(viewModel::loadPreferencesError)
                    .flowOn(viewModel.marketingPreferencesFlow)
                else -> flowOf(MarketingPreferences())
            }
        )
    }
}
