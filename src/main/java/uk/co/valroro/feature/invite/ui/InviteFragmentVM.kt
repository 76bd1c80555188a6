/*
 * Loads the referral invite link from AccountRepository and exposes it, together with the copy
 * button's state, as LiveData. copyButtonState moves from COPY to LOADING when a load starts, then
 * to COPY on success or to RETRY on failure. copyInviteLink reads that state to decide whether to
 * hand the model to the caller. Subscriptions are collected in one composite that is cleared in
 * onCleared.
 */
package uk.co.valroro.feature.invite.ui

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.lib.resources.R

@HiltViewModel
class InviteFragmentVM @Inject constructor(
    internal val application: Application,
    private val accountRepository: AccountRepository,
    internal val analyticsClient: AnalyticsClient
) : ViewModel() {

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The fragment maps these through ErrorMapper and shows them as snackbars.
     */
    val errors: MutableLiveData<Throwable> = MutableLiveData()
    val messages: MutableLiveData<String> = MutableLiveData()

    /**
     * Starts with the title but an empty link until a load succeeds.
     */
    val inviteModel: MutableLiveData<InviteModel> = MutableLiveData(InviteModel(title = application.getString(R.string.invite_title)))

    /**
     * The fragment closes itself when an InviteLinkShare or InviteLinkCopy arrives here.
     */
    val events = PublishSubject.create<Any>()

    // Loads the invite link each time the button state gains an active observer.
    val copyButtonState: MutableLiveData<InviteCopyButtonState> = object : MutableLiveData<InviteCopyButtonState>(InviteCopyButtonState.COPY) {
        // Runs each time the state gains an active observer, so returning to the screen fetches
        // the link again.
        override fun onActive() {
            loadInvite()
        }
    }

    /**
     * Assigning .value is only allowed on the main thread under LiveData rules, and that applies
     * to the callbacks below as well.
     */
    private fun loadInvite() {
        copyButtonState.value = InviteCopyButtonState.LOADING
        accountRepository.getReferralInviteLink()
            .subscribeBy(
                onSuccess = {
                    inviteModel.value = InviteModel(title = application.getString(R.string.invite_title), link = it.inviteLink?.url ?: "")
                    copyButtonState.value = InviteCopyButtonState.COPY
                },
                onError = {
                    copyButtonState.value = InviteCopyButtonState.RETRY
                    errors.value = it
                }
            ).addTo(disposables)
    }

    fun copyInviteLink(handler: (InviteModel) -> Unit) {

        // A null state counts as COPY. For example, a tap during LOADING posts an
        // IllegalStateException carrying the loading message, and the handler is not called.
        when (copyButtonState.value ?: InviteCopyButtonState.COPY) {
            InviteCopyButtonState.COPY -> {
                handler(inviteModel.value ?: InviteModel())
            }
            InviteCopyButtonState.LOADING ->
                errors.value = IllegalStateException(application.getString(R.string.invite_link_loading))
            InviteCopyButtonState.RETRY ->
                loadInvite()
        }

    }

}
