/*
 * Turns a one-shot icon fetch into UI state: collectors first see Loading, then a single Loaded,
 * shared in viewModelScope.
 */
package uk.co.valroro.compose.molecule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.awaitSingleOrNull
import uk.co.valroro.feature.configuration.data.GetAppIcons
import uk.co.valroro.feature.configuration.domain.Configuration
import javax.inject.Inject

@HiltViewModel
class AppIconViewModel @Inject constructor(
	private val getAppIcons: GetAppIcons
) : ViewModel() {

	sealed interface UiState

	data object Loading : UiState

	data class Loaded(
		val icons: List<Configuration.Icon> = emptyList()
	) : UiState

	/**
	 * WhileSubscribed(5_000) keeps the fetch alive five seconds after the last collector leaves;
	 * resubscribing later reruns it.
	 */
	val appIcons: StateFlow<UiState> = flow<Loaded> {
		// A source that completes without a value gives an empty list.
		emit(Loaded(icons = getAppIcons.fetchIcons().awaitSingleOrNull() ?: emptyList()))
	}.catch {
		// A failed fetch also ends Loading, as an empty Loaded.
		emit(Loaded())
	}.stateIn(
		scope   = viewModelScope,
		started = SharingStarted.WhileSubscribed(5_000),
		initialValue = Loading
	)
}
