/*
 * Holds the settings screen's state as three LiveData streams of Result values, so each load can
 * report either success or failure. Construction starts both loads. loadConfiguration pairs the
 * first remote configuration with the bundled one, and observeAccountState keeps listening for
 * account changes. Every subscription is added to one CompositeDisposable that onCleared clears.
 * Callbacks are SettingsViewModelCallback instances told apart by their number.
 */
package uk.co.valroro.feature.settings.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp
import uk.co.valroro.feature.configuration.domain.cacheInMemory
import uk.co.valroro.feature.paywall.domain.GetPaywall

@Suppress("TooManyFunctions")
@HiltViewModel
internal class SettingsViewModel @Inject constructor(
    val getConfiguration: GetConfiguration,
    val getBundledConfiguration: GetBundledConfiguration,
    val application: Application,
    val getPaywall: GetPaywall,
    val manageSubscriptionUrl: ManageSubscriptionUrl,
    val observeAccount: ObserveAccount,
    val isCompanionApp: IsCompanionApp,
) : ViewModel() {
    val disposables = CompositeDisposable()
    val subscriptionStateLive = MutableLiveData<Result<SubscriptionState>>()
    val viewStateLive = MutableLiveData<Result<ViewState>>()
    val accountResultLive = MutableLiveData<Result<Account>>()
    /**
     * These are the same objects as the *Live fields above, under the names the fragment observes.
     */
    val subscriptionState: MutableLiveData<Result<SubscriptionState>> = subscriptionStateLive
    val viewState: MutableLiveData<Result<ViewState>> = viewStateLive
    val accountResult: MutableLiveData<Result<Account>> = accountResultLive

    /**
     * The app's bundled configuration, once loadConfiguration has read it.
     */
    var bundledConfiguration: BundledConfiguration? = null

    init {
        // Both loads start from init, so results arrive without the fragment asking.
        // loadConfiguration can run again later, as PaywallResultHandler does after a successful
        // paywall result.
        loadConfiguration()
        observeAccountState()
    }

    override fun onCleared() {
        // clear disposes every subscription but leaves the container usable.
        disposables.clear()
    }

    fun loadConfiguration() {
        // take(1) followed by firstOrError turns the configuration stream into a single value,
        // which fails if the stream completes empty. The zip then waits for the bundled
        // configuration too, and delivers both together or the first error from either.
        getConfiguration()
            .take(1)
            .firstOrError()
            .zipWith(getBundledConfiguration())
            .subscribeBy(
                onError = SettingsViewModelCallback(this, 2),
                onSuccess = SettingsViewModelCallback(this, 3)
            ).addTo(disposables)
    }

    fun observeAccountState() {
        with(observeAccount) {
            cacheInMemory(this::invoke)
            invoke()
                .subscribeBy(
                    onError = SettingsViewModelCallback(this@SettingsViewModel, 0),
                    onNext = SettingsViewModelCallback(this@SettingsViewModel, 1)
                )
                .addTo(disposables)
        }
    }

    /**
     * No subscription is shown in the companion app or in an app bundled as free.
     */
    fun isSubscriptionHidden(): Boolean =
        isCompanionApp() || bundledConfiguration?.isSubscriptionHidden() == true

    /**
     * Loads the subscription state again for the current view state, as after a purchase.
     */
    fun loadSubscriptionState() {
        // Nothing happens until a view state has loaded successfully, because it starts from the
        // current successful value.
        viewStateLive.value?.getOrNull()?.let { SettingsViewModelHandler(this, 3).invoke(it) }
    }

    class ManageSubscriptionUrl @Inject constructor(val application: Application)

    /**
     * Flags for which rows the fragment shows. bindViewState maps each flag onto its rows.
     */
    data class ViewState(
        val allowUserDataChange: Boolean,
        val supportsSubscription: Boolean,
        val supportsEmailNotification: Boolean,
        val supportsTermsAndConditions: Boolean,
        val supportsPrivacyPolicy: Boolean
    )

    /**
     * The title and summary may be null.
     */
    data class SubscriptionState(
        val isVisible: Boolean,
        val isSubscribed: Boolean,
        val title: CharSequence?,
        val summary: CharSequence?
    )
}
