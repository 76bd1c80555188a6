/*
 * Holds the change-name dialog's state: viewState moves through Ready, Progress, Success and Error
 * only through onEvent, while state and updateEvent carry request outcomes and refusal messages.
 * updateName puts the dialog in Progress, calls the repository, maps the response through
 * ChangeDisplayNameMapper and handles the result on the main thread. The pending request is kept
 * in disposables until onCleared.
 */
package uk.co.valroro.feature.settings.ui.name

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.account.domain.SettingsRepository

@HiltViewModel
class ChangeNameDialogVM @Inject constructor(
    val application: Application,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    /**
     * The title and message of a refused name change, for the dialog to show; all null once shown.
     */
    @JvmField
    val updateEvent = MutableLiveData<OnUpdate>()

    private val disposables = CompositeDisposable()

    val viewState = MutableLiveData<ChangeNameDialogView>()

    init {
        // The dialog starts Ready with no text and isEmpty false, before any input arrives.
        viewState.value = ChangeNameDialogView.Ready(false, null)
    }

    /**
     * Computes the next view from the current view and the event, then publishes it. UserInput
     * marks isEmpty only for null text, so "" gives Ready(false, ""). In Progress, NotifySuccess
     * keeps the name being sent, not the name in the event.
     */
    fun onEvent(message: ChangeNameDialogViewEvent) {
        // Events are dropped while viewState holds no value.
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
        viewState.value = newView
    }

    /**
     * Sends the new name. A refusal from the server comes back as a title and message
     * (ChangeDisplayNameMapper); a failed request ends in the Error view and RequestError.
     */
    fun updateName(name: String) {
        // Sending comes first so the dialog is in Progress before any result arrives; both map
        // steps run before observeOn, on the thread the repository emits on.
        onEvent(ChangeNameDialogViewEvent.Sending(name))
        settingsRepository.changeDisplayName(name)
            .map(ChangeDisplayNameMapper(this))
            .map { NameChangeResponse(it.error) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onEvent(ChangeNameDialogViewEvent.NotifyError())
                    mutableState.value = ViewState.RequestError
                },
                onSuccess = { ChangeNameResponseHandler(this, name).invoke(it) }
            )
            .addTo(disposables)
    }

    /**
     * Disposing the pending request stops its callbacks from updating LiveData after the view
     * model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    sealed class ViewState {
        object RequestSuccessApp : ViewState()
        object RequestSuccessSdk : ViewState()
        object RequestError : ViewState()
    }

    data class OnUpdate(
        val errorTitle: String?,
        val errorMessage: String?,
        val onConsume: (() -> Unit)?
    )
}
