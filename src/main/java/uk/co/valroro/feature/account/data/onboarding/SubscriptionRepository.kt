/*
 * Tracks whether the logged-in user has any active paid plan, refreshing the answer on demand and
 * caching it. Each requestRefresh pushes onto a publish subject. The pipeline built in init maps
 * each request to a paywall fetch, turns the paywall into a Boolean and publishes it to a
 * behaviour subject on the main thread. Readers either observe that subject, which replays its
 * latest value, or read the value directly through hasPlan.
 */
package uk.co.valroro.feature.account.data.onboarding

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.paywallSingle

@Singleton
class SubscriptionRepository @Inject constructor(
    private val accountRepository: AccountRepository,
    private val getPaywall: GetPaywall
) {

    private val refreshRequests: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds no value until the first successful refresh; new subscribers get the latest value at
     * once.
     */
    private val hasPaidPlanSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * hide() stops callers from casting back to the subject and pushing values themselves.
     */
    private val hasPaidPlanObservable: Observable<Boolean> = hasPaidPlanSubject.hide()

    init {
        subscribeToRefreshes()
        requestRefresh()
    }

    private fun subscribeToRefreshes() {
        refreshRequests
            .subscribeOn(Schedulers.io())
            .switchMapMaybe { refreshPaywall() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::publishHasPlan)
            .addTo(disposables)
    }

    private fun refreshPaywall(): Maybe<Boolean> {
        if (accountRepository.getCachedAccount() == null) {
            Timber.d("The user is not logged in, thus skipping paywall refresh")
            return Maybe.empty()
        }
        Timber.d("Starting paywall refresh")
        // Fetch failures are logged and swallowed so the refresh stream stays alive.
        return getPaywall.paywallSingle()
            .doOnError(::logFetchError)
            .toMaybe()
            .onErrorComplete()
            .map(::toHasPlan)
    }

    private fun publishHasPlan(hasPlan: Boolean) {
        hasPaidPlanSubject.onNext(hasPlan)
    }

    private fun logFetchError(cause: Throwable) {
        Timber.e(cause, "Failed to acquire fresh paywall")
    }

    private companion object {
        /**
         * True when at least one plan is active; a paywall with an empty plan list counts as
         * having no plan.
         */
        val Paywall.hasActivePlan: Boolean
            get() = plans.any { it.isActive }

        fun toHasPlan(paywall: Paywall) = paywall.hasActivePlan
    }

    fun observeHasPlan(): Observable<Boolean> = hasPaidPlanObservable

    fun hasPlan(): Boolean {
        // Falls back to false before any value has been published.
        return hasPaidPlanSubject.value ?: false
    }

    fun requestRefresh() {
        refreshRequests.onNext(Unit)
    }
}
