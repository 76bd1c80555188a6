/*
 * Turns a community domain typed by the user into a server URL, writes it to the shared in-memory
 * URL storage, then fetches configuration again to check the community. `selectCommunity` sets the
 * URL before starting validation. Loading and validity reach the UI through `state`, and failures
 * arrive as one-off messages through `errors`.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.clearCache
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.InMemoryServerUrlStorage

@HiltViewModel
internal class SelectCommunityViewModel @Inject constructor(
    private val serverUrlStorage: InMemoryServerUrlStorage,
    private val configurationUseCase: GetConfiguration,
    private val errorMapper: ErrorMapper
) : ViewModel() {
    private val mutableState = MutableStateFlow(SelectCommunityState())
    val state: StateFlow<SelectCommunityState> = mutableState.asStateFlow()

    /**
     * Rendezvous channel: `send` suspends until a collector takes the message, and `receiveAsFlow`
     * hands each message to only one collector.
     */
    private val errorChannel = Channel<String>()
    val errors: Flow<String> = errorChannel.receiveAsFlow()

    fun selectCommunity(domain: String?) {
        // A null, empty or whitespace-only domain is ignored, so neither the URL nor the state
        // changes.
        if (domain.isNullOrBlank()) return

        serverUrlStorage.url = "https://$domain.community.example"

        validateCommunity()
    }

    private fun validateCommunity() = viewModelScope.launch {
        configurationUseCase.clearCache()

        // The state built with `true` is published before the fetch and is replaced by one of the
        // two states below.
        mutableState.value = SelectCommunityState(true)

        try {
            // `firstOrError` throws if the stream completes without emitting, and that case also
            // goes to the catch block.
            val configuration = configurationUseCase()
                .take(1)
                .firstOrError()
                .await()
            mutableState.value = SelectCommunityState(false, configuration.isValid())
        } catch (throwable: Exception) {
            // A failure resets the state to its defaults, so the loading state is cleared.
            mutableState.value = SelectCommunityState()
            // This suspends until something collects `errors`.
            errorChannel.send(errorMapper.getErrorMessage(throwable).toString())
        }
    }
}
