/*
 * Keeps the delete-account page and the delete outcome in two LiveData. Each holds a Result, so
 * one observer receives either the value or the error. loadPage fetches the paywall on the io
 * scheduler and turns it into a page through DeleteAccountPageFactory; deleteAccount sends the
 * request and stores the server's answer. Every subscription goes into one CompositeDisposable
 * that onCleared clears, and the companion's static handlers make all the LiveData writes on the
 * main thread.
 */
package uk.co.valroro.feature.account.ui.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.paywallSingle

/**
 * Loads the delete-account page (the paywall tells whether a subscription is running) and deletes
 * the account.
 */
class DeleteAccountViewModel @Inject constructor(
    private val pageFactory: DeleteAccountPageFactory,
    private val getPaywall: GetPaywall,
    private val deleteAccount: DeleteAccount,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val page = MutableLiveData<Result<DeleteAccountPage>>()
    private val deleteResult = MutableLiveData<Result<DeleteAccountResult>>()

    fun page(): LiveData<Result<DeleteAccountPage>> = page

    /** The outcome of the last delete request: the server's answer, or the failure. */
    fun deleteResult(): LiveData<Result<DeleteAccountResult>> = deleteResult

    /**
     * Each call starts a new fetch and its outcome replaces the last one. A retry after a failure
     * therefore swaps the failure for the new page or error.
     */
    fun loadPage() {
        getPaywall.paywallSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onPaywallError(this, it) }, onSuccess = { onPaywall(this, it) })
            .addTo(disposables)
    }

    /**
     * There is no subscribeOn here, so the request runs on whatever scheduler DeleteAccount's
     * Single uses. Only the result moves to the main thread, where LiveData.setValue must be
     * called.
     */
    fun deleteAccount(deleteAllContent: Boolean) {
        deleteAccount.invoke(deleteAllContent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { onDeleteAccountError(this, it) }, onSuccess = { onDeleteAccountResult(this, it) })
            .addTo(disposables)
    }

    /**
     * clear disposes requests still running, so no handler writes to LiveData after the view model
     * is gone. Unlike dispose, it leaves the container usable.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The static handlers take the view model as a parameter and are the only places that set page
     * and deleteResult.
     */
    companion object {
        /** Hands the injected provider's instance to viewModels(). */
        fun factory(provider: Provider<DeleteAccountViewModel>): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Whatever class is requested, the provider's DeleteAccountViewModel is returned,
                // so this factory may only be used for this class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
            }

        /**
         * A paywall whose subscribed is false, or null, gives a page whose
         * subscriptionInstructions is null. Only subscribed == true adds the cancel-in-store
         * texts.
         */
        @JvmStatic
        fun onPaywall(viewModel: DeleteAccountViewModel, paywall: Paywall) {
            onPage(viewModel, viewModel.pageFactory.create(paywall))
        }

        /**
         * A paywall failure yields no page; observers receive Result.failure carrying the error.
         */
        @JvmStatic
        fun onPaywallError(viewModel: DeleteAccountViewModel, error: Throwable) {
            viewModel.page.value = Result.failure(error)
        }

        @JvmStatic
        fun onPage(viewModel: DeleteAccountViewModel, page: DeleteAccountPage) {
            viewModel.page.value = Result.success(page)
        }

        /**
         * Both Ok and a server refusal arrive as success; only a failed request becomes failure.
         */
        @JvmStatic
        fun onDeleteAccountResult(viewModel: DeleteAccountViewModel, result: DeleteAccountResult) {
            viewModel.deleteResult.value = Result.success(result)
        }

        @JvmStatic
        fun onDeleteAccountError(viewModel: DeleteAccountViewModel, error: Throwable) {
            viewModel.deleteResult.value = Result.failure(error)
        }
    }
}
