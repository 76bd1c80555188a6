/*
 * Loads two values at creation and publishes them as LiveData for the email settings screen:
 * whether marketing emails are available from the configuration, and the global and digest opt-in
 * flags from the account repository. sendDigestFlags sends both flags together; the preferences
 * returned on success refresh the LiveData, and on failure the status is fetched again so the
 * flags show the stored values. Other errors are dropped, and every subscription joins one
 * CompositeDisposable cleared with the view model.
 */
package uk.co.valroro.feature.settings.ui.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.DigestEmailRequest
import uk.co.valroro.feature.account.domain.MarketingPreferences
import uk.co.valroro.feature.configuration.domain.GetConfiguration

@HiltViewModel
class EmailSettingsViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val getConfiguration: GetConfiguration
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val emailOptIn = MutableLiveData<Boolean>()
    val digestOptIn = MutableLiveData<Boolean>()
    val emailsAvailable = MutableLiveData<Boolean>()

    init {
        // Only the first configuration emission counts; an empty stream errors, which is ignored,
        // leaving emailsAvailable unset.
        getConfiguration()
                .take(1)
                .firstOrError()
                .map { it.features.marketingEmails }
                .subscribeBy(
                        onError = {},
                        onSuccess = emailsAvailable::postValue
                )
                .addTo(disposables)

        accountRepository.getDigestEmailStatus()
                .subscribeBy(
                        onSuccess = ::updateUI,
                        onError = {},
                )
                .addTo(disposables)
    }

    override fun onCleared() {
        // clear disposes every pending request but leaves the container usable.
        disposables.clear()
    }

    /**
     * A missing flag maps to false, so prefs with globalOptIn null give emailOptIn false.
     */
    fun updateUI(prefs: MarketingPreferences) {
        emailOptIn.value = prefs.globalOptIn ?: false
        digestOptIn.value = prefs.digestEmail ?: false
    }

    fun sendDigestFlags(globalOptIn: Boolean, digestEmail : Boolean) {
        val request =  DigestEmailRequest(globalOptIn = globalOptIn, digestEmail = digestEmail)
        // Both flags go in one request even when only one switch changed.
        accountRepository.setDigestEmailStatus(request).subscribeBy(
            onSuccess = ::updateUI,
            onError = {
                accountRepository.getDigestEmailStatus()
                        .subscribeBy(
                                onSuccess = ::updateUI,
                                onError = {},
                        )
                        .addTo(disposables)
            }
        ).addTo(disposables)
    }


}
