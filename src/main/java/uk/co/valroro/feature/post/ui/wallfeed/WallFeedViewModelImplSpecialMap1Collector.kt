/*
 * Wraps each preferences value, null included, in a DigestEmailStatus.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import kotlinx.coroutines.flow.FlowCollector
import uk.co.valroro.feature.account.domain.MarketingPreferences

internal class WallFeedViewModelImplSpecialMap1Collector(
    private val collector: FlowCollector<DigestEmailStatus>,
    private val viewModel: WallFeedViewModelImpl
) : FlowCollector<MarketingPreferences?> {

    override suspend fun emit(value: MarketingPreferences?) {
        DigestEmailStatus(value, viewModel.errorFlow).apply {
            // None of these callbacks runs during emit. They run later, when the status triggers
            // them. Saving sends only the emailId, and the second argument is ignored.
            setOnSave { emailId, _ ->
                viewModel.accountRepository.savePreferences(
                    emailId = emailId
                ).subscribe(
                    ::updatePreferencesSuccess,
                    viewModel::saveError
                )
            }
            // Cancelling subscribes without an error handler.
            setOnCancel { viewModel.accountRepository.disableMarketing().subscribe() }
            setOnDismiss { viewModel.accountRepository.setMarketingPromptDismissed() }
        }.let { collector.emit(it) }
    }
}
