package uk.co.valroro.feature.settings.ui.name

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.SettingsRepository

@HiltViewModel
class ChangeNameDialogVM @Inject constructor(
    val application: Application,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<OnUpdate>()
    val state: LiveData<OnUpdate> = mutableState

    private val disposables = CompositeDisposable()

    private val viewState = MutableLiveData<ChangeNameDialogView>()

    init {
        // Seeded here so the null check in onEvent never drops an event.
        viewState.value = ChangeNameDialogView.Ready(false, null)
    }

    /**
     * On NotifySuccess from Progress, Success keeps the name sent with Sending and ignores the one
     * in the event. Ready.isEmpty is true only for null text, so "" counts as non-empty.
     */
    fun onEvent(message: ChangeNameDialogViewEvent) {
        val view = viewState.value ?: return
        // Ready and Error accept every event; Progress only reacts to the result; Success is final
        val newView = when (view) {
            is ChangeNameDialogView.Ready, is ChangeNameDialogView.Error -> when (message) {
                is ChangeNameDialogViewEvent.UserInput ->
                    ChangeNameDialogView.Ready(message.text == null, message.text)
                is ChangeNameDialogViewEvent.Sending -> ChangeNameDialogView.Progress(message.name)
                is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(message.name)
                is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error()
            }
            is ChangeNameDialogView.Progress -> when (message) {
                is ChangeNameDialogViewEvent.UserInput, is ChangeNameDialogViewEvent.Sending -> view
                is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(view.name)
                is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error()
            }
            is ChangeNameDialogView.Success -> view
        }
        // LiveData.setValue must run on the main thread, so onEvent must be called from it.
        viewState.value = newView
    }

    override fun onCleared() {
        // Drops any subscriptions still running once the ViewModel is destroyed.
        disposables.dispose()
    }

    /**
     * onConsume may be null when there is nothing to run after the update is shown.
     */
    data class OnUpdate(
        val errorTitle: String?,
        val errorMessage: String?,
        val onConsume: (() -> Unit)?
    )
}
