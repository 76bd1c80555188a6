/*
 * Acts as a cold source: on each collection it fetches the account once, suspends until the
 * account arrives and emits it as the only value.
 */
package uk.co.valroro.feature.message.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.account.domain.Account

internal class ChatViewModelImplStateAccountFlow(
    private val viewModel: ChatViewModelImpl
) : suspend (FlowCollector<Account>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Account>) {
        val repository = viewModel.accountRepository
        val single = repository.fetchAccount()
        val account = single.await()
        // A null account throws NullPointerException instead of being emitted.
        collector.emit(account!!)
    }
}
