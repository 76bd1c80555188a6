package uk.co.valroro.feature.menu.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.invite.analytics.InviteLinkMoreMenuItemImpression
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.emitSingleUseEvent

/**
 * The More menu: the signed-in account for the header and the community's configured entries.
 * A tapped entry or the header hands the fragment a deep link path to open.
 */
@HiltViewModel
class MenuViewModel @Inject constructor(
    getConfiguration: GetConfiguration,
    observeAccount: ObserveAccount,
    private val analyticsClient: AnalyticsClient,
) : ViewModel() {

    data class State(
        val items: List<Navigation> = emptyList(),
        val invitationLinkMoreMenuEnabled: Boolean = false,
        val error: Throwable? = null,
        val onError: (() -> Any?)? = null,
    )

    @JvmField
    val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    private val mutableAccountData = MutableLiveData<Account?>()
    val accountData: LiveData<Account?> = mutableAccountData

    private val mutableOpenDeeplink = MutableLiveData<SingleUseEvent<String>>()
    val openDeeplink: LiveData<SingleUseEvent<String>> = mutableOpenDeeplink

    private val disposables = CompositeDisposable()

    init {
        disposables += getConfiguration()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { mutableState.value = State(it.menu, it.isInviteEnabled) },
                // The error state carries its reset, which puts back the default state.
                onError = { mutableState.value = State(error = it, onError = MenuViewModelResetAction(this, 0)) },
            )
        disposables += observeAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { mutableAccountData.value = it },
                onError = { Timber.w(it, "menu: no account") },
            )
    }

    /** The More menu came on screen; with the invite link in it, that is an impression. */
    fun sendOpenedMenuPage() {
        if (mutableState.value?.invitationLinkMoreMenuEnabled == true) {
            analyticsClient.send(InviteLinkMoreMenuItemImpression)
        }
    }

    /** An entry without a deep link opens nothing. */
    fun onMenuItemClicked(item: Navigation) {
        item.deeplink?.let(mutableOpenDeeplink::emitSingleUseEvent)
    }

    /** The header opens the member's own profile. */
    fun onAccountClicked() {
        mutableOpenDeeplink.emitSingleUseEvent("/profile")
    }

    override fun onCleared() {
        disposables.clear()
    }
}
