/*
 * Holds the change-e-mail dialog's state as a small state machine in LiveData. Input and result
 * events go in through dispatch, and the next view state comes out. The state starts as Ready and
 * invalid, so dispatch always has a current value. Once Success is reached, it never changes
 * again. onEmailChangeResponse maps a server response to a NotifySuccess or NotifyError event.
 */
package uk.co.valroro.feature.settings.ui.email

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.lib.resources.R as AppResources

@HiltViewModel
class ChangeEmailDialogVM @Inject constructor(
    val application: Application,
    val accountRepository: AccountRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * This is set by the fragment from its arguments before any input is validated.
     */
    var originalEmail: String? = null

    val viewState = MutableLiveData<ChangeEmailDialogView>()
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Seeding an initial value here is what lets dispatch dereference viewState.value with !!.
     */
    init {
        viewState.setValue(
            ChangeEmailDialogView.Ready(
                valid = false,
                message = null
            )
        )
    }

    /**
     * clear() disposes the held subscriptions.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Ready and Error accept every event. Success ignores them all, so late input or a second
     * result cannot undo a completed change. For example, UserInput arriving after Success re-sets
     * the same Success object. This uses setValue, so it must be called on the main thread.
     */
    fun dispatch(event: ChangeEmailDialogViewEvent) {
        viewState.value!!.let {
            viewState.setValue(
                when (it) {

                    is ChangeEmailDialogView.Ready,
                    is ChangeEmailDialogView.Error -> {
                        when (event) {
                            is ChangeEmailDialogViewEvent.UserInput -> ChangeEmailDialogView.Ready(
                                valid = event.valid,
                                message = event.message
                            )

                            is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(
                                message = event.message
                            )

                            is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(
                                message = event.message
                            )
                        }
                    }

                    is ChangeEmailDialogView.Success -> it
                }
            )
        }
    }

    companion object {
        /**
         * The answer to a change of e-mail (ChangeEmailClickListener's success). The email reported
         * on success is the one sent, not a value read from the response. Any error in the response
         * sends a single localized failure message, whatever the individual errors were.
         */
        @JvmStatic
        fun onEmailChangeResponse(viewModel: ChangeEmailDialogVM, email: String, response: SettingsChangeResponse) {
            if (response.hasErrors()) {
                val message = viewModel.application.getString(AppResources.string.email_change_failed)
                viewModel.dispatch(ChangeEmailDialogViewEvent.NotifyError(message))
            } else {
                viewModel.dispatch(ChangeEmailDialogViewEvent.NotifySuccess(email))
            }
        }
    }
}
