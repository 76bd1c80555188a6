/*
 * Loads the terms and privacy state for legalType through GetTermsPolicyState on the io scheduler
 * and publishes it as UiState on state; errors go out once each as strings on errors. acknowledge
 * or onPrepareScreenStarted runs the first load with a loading flag. refresh reloads without that
 * flag and checks pendingShown to emit Logout on termsPolicyEvents. acceptPolicy takes the
 * agreement from the current AuthenticatedUser state, submits its versions through
 * ReportLegalDocuments and, on completion, posts an AcceptPolicy on acceptPolicy. The companion
 * functions hold the callbacks these paths share.
 */
package uk.co.valroro.feature.account.ui.policy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.ReportLegalDocuments
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.error.ErrorMapper

/**
 * The terms and privacy policy page: which documents to show and accept, and reporting an
 * acceptance. The legal type comes from the page's arguments (TermsPolicyFragment.legalTypeKey);
 * without one both documents are meant.
 */
@HiltViewModel
class TermsPolicyViewModel @Inject constructor(
    handle: SavedStateHandle,
    private val getConfiguration: GetConfiguration,
    private val getTermsPolicyState: GetTermsPolicyState,
    private val reportLegalDocuments: ReportLegalDocuments,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    /**
     * Read once at construction, so later changes to the handle do not affect this view model.
     */
    val legalType: LegalType = handle.get<LegalType>(TermsPolicyFragment.legalTypeKey) ?: LegalType.BOTH

    /** currentState is null until the first load finishes. */
    data class UiState(
        val isLoading: Boolean = false,
        val currentState: TermsPolicyState? = null,
    )

    /** The outcome of the accept button: accepted with the versions reported, or dismissed. */
    data class AcceptPolicy(
        val accepted: Boolean?,
        val agreement: AcceptedAgreement?,
        val onDismiss: (() -> Unit)? = null,
    )

    sealed interface TermsPolicyEvent {
        /** The user left the terms page without accepting what is pending. */
        data object Logout : TermsPolicyEvent
    }

    private val disposables = CompositeDisposable()
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Buffered, so messages sent while no collector is active wait, and each message reaches one
     * collector.
     */
    private val errorChannel = Channel<String>(Channel.BUFFERED)
    val errors: Flow<String> = errorChannel.receiveAsFlow()

    /**
     * As LiveData it replays the last AcceptPolicy to any new observer.
     */
    private val mutableAcceptPolicy = MutableLiveData<AcceptPolicy>()
    val acceptPolicy: LiveData<AcceptPolicy> = mutableAcceptPolicy

    /**
     * Exposed only through termsPolicyEvents and, as LiveData, replays the last event to any new
     * observer.
     */
    private val events = MutableLiveData<TermsPolicyEvent>()

    /** Set once pending documents have been shown, so a later refresh that still finds them means they were declined. */
    private var pendingShown = false

    fun termsPolicyEvents(): LiveData<TermsPolicyEvent> = events

    /** Loads what to show when the page opens. */
    fun acknowledge() {
        loadState()
    }

    /**
     * Loads the state again. When documents shown before are still pending, the user declined
     * them and is logged out.
     */
    fun refresh() {
        // No doOnSubscribe here, so a refresh never sets isLoading; on success onTermsPolicyState
        // sets it to false anyway. For example, if the first load shows pending documents,
        // pendingShown becomes true; a refresh that still finds them pending emits Logout, and
        // pendingShown is compared before it is updated.
        getTermsPolicyState.getPolicyState(legalType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { onUpdateError(this, it) },
                onSuccess = { state ->
                    val pending = (state as? TermsPolicyState.AuthenticatedUser)?.hasPoliciesToAccept() == true
                    if (pending && pendingShown) events.value = TermsPolicyEvent.Logout
                    pendingShown = pending
                    onTermsPolicyState(this, state)
                },
            )
            .addTo(disposables)
    }

    /**
     * Reports the configuration's current versions as accepted, then finishes the page with that
     * agreement.
     */
    fun acceptPolicy() {
        // Returns with no feedback when the current state is not an AuthenticatedUser or has not
        // loaded yet.
        val agreement = (mutableState.value.currentState as? TermsPolicyState.AuthenticatedUser)?.acceptedAgreement
            ?: return
        reportLegalDocuments.submitVersions(agreement.termsAndConditions, agreement.privacyPolicy)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSubscribed(this, it) }
            .subscribeBy(
                onError = { onCompleteError(this, it) },
                onComplete = { onAgreementAccepted(this, agreement) },
            )
            .addTo(disposables)
    }

    /**
     * Assigns pendingShown instead of comparing it, so the first load can never emit Logout.
     */
    private fun loadState() {
        getTermsPolicyState.getPolicyState(legalType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { onSubscribed(this, it) }
            .doFinally { onUpdateStateFinished(this) }
            .subscribeBy(
                onError = { onUpdateError(this, it) },
                onSuccess = { state ->
                    pendingShown = (state as? TermsPolicyState.AuthenticatedUser)?.hasPoliciesToAccept() == true
                    onTermsPolicyState(this, state)
                },
            )
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun onSubscribed(viewModel: TermsPolicyViewModel, disposable: Disposable) {
            // copy keeps the last loaded state on screen while the loading flag changes.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = true)
        }

        @JvmStatic
        fun onCompleteError(viewModel: TermsPolicyViewModel, error: Throwable) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
            viewModel.errorChannel.trySend(viewModel.errorMapper.getErrorMessage(error))
        }

        @JvmStatic
        fun onTermsPolicyState(viewModel: TermsPolicyViewModel, state: TermsPolicyState) {
            // Replaces the whole UiState, which also clears isLoading.
            viewModel.mutableState.value = UiState(isLoading = false, currentState = state)
        }

        /** Without an account the configuration alone says what to show. */
        @JvmStatic
        fun onConfiguration(viewModel: TermsPolicyViewModel, configuration: Configuration) {
            // Builds the state for the anonymous account from the configuration and this page's
            // legal type.
            onTermsPolicyState(
                viewModel,
                TermsPolicyState.Factory.createState(
                    uk.co.valroro.feature.account.domain.Account.anonymous,
                    configuration,
                    viewModel.legalType,
                ),
            )
        }

        @JvmStatic
        fun onUpdateError(viewModel: TermsPolicyViewModel, error: Throwable) {
            // Keeps the last loaded state and clears only the loading flag before reporting the
            // error.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
            viewModel.errorChannel.trySend(viewModel.errorMapper.getErrorMessage(error))
        }

        @JvmStatic
        fun onAgreementAccepted(viewModel: TermsPolicyViewModel, agreement: AcceptedAgreement) {
            // Resets pendingShown so the next refresh cannot emit Logout for the documents just
            // accepted.
            viewModel.pendingShown = false
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
            viewModel.mutableAcceptPolicy.value = AcceptPolicy(accepted = true, agreement = agreement)
        }

        @JvmStatic
        fun onPrepareScreenStarted(viewModel: TermsPolicyViewModel) {
            // Runs the same load as acknowledge, including the loading flag and the pendingShown
            // reset.
            viewModel.loadState()
        }

        @JvmStatic
        fun onUpdateStateFinished(viewModel: TermsPolicyViewModel) {
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
        }
    }
}
