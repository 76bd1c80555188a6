/*
 * Keeps the event list's screen state in LiveData fields and rebuilds it whenever refresh is
 * called. A refresh reads the selected filters, takes the first account emission, loads future and
 * past events together and passes everything to the page factory. It then posts the page's entries
 * and filters, or an error. A stream of RSVP changes calls refresh whenever it emits true. Every
 * Rx subscription goes into one CompositeDisposable, which is cleared when the ViewModel is
 * cleared.
 */
package uk.co.valroro.feature.event.ui

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.event.data.UpdateEventRsvp
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventFilter
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.event.domain.OnEventRsvpChanged
import javax.inject.Inject

@HiltViewModel
internal class EventListViewModel @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getEvents: GetEvents,
    private val updateEventRsvp: UpdateEventRsvp,
    private val onEventRsvpChanged: OnEventRsvpChanged,
    private val pageFactory: EventListPage.Factory,
) : ViewModel() {

    val entries = MutableLiveData<List<EventListEntry>>()
    /**
     * Failures are posted as OnError with only the throwable set, so onConsume stays null here.
     */
    val errors = MutableLiveData<OnError>()
    /**
     * Each loading or done state carries resetRefreshState as onConsume, so the observer can clear
     * it once it has been handled.
     */
    val refreshState = MutableLiveData<OnRefresh>()
    /**
     * Filters the user has picked; they only reach appliedFilters after a refresh succeeds.
     */
    val selectedFilters = MutableLiveData<Set<EventFilter>>()
    val appliedFilters = MutableLiveData<Set<EventFilter>>()

    private val disposables = CompositeDisposable()

    init {
        // Subscribing at construction means RSVP changes can start a refresh before the screen
        // ever calls refresh.
        subscribeToRsvpChanges()
    }

    override fun onCleared() {
        // Disposes in-flight page loads as well as the RSVP subscription.
        disposables.clear()
    }

    @UiThread
    fun updateFilters(selectedFilters: Set<EventFilter>) {
        // Setting the filters does not reload the list; refresh must be called for them to apply.
        this.selectedFilters.value = selectedFilters
    }

    fun refresh() {
        // Before any updateFilters call the value is null, so the page is built with no filters.
        val filters = selectedFilters.value ?: emptySet()
        loadPage(filters)
            .doOnSubscribe { showLoading() }
            .subscribeBy(onError = ::onRefreshFailed, onSuccess = ::onPageReady)
            .addTo(disposables)
    }

    // Builds a page from the current account and both the future and past events.
    private fun loadPage(filters: Set<EventFilter>): Single<EventListPage> {
        // take(1) keeps only the current account. If the stream completes without one,
        // firstOrError fails and onRefreshFailed runs. The zip fails if either event request
        // fails.
        return observeAccount()
            .take(1)
            .firstOrError()
            .flatMap { account ->
                Single.zip(
                    getEvents(EventDirection.FUTURE),
                    getEvents(EventDirection.PAST),
                ) { futureEvents, pastEvents ->
                    createPage(account, filters, futureEvents, pastEvents)
                }
            }
    }

    private fun createPage(
        account: Account,
        filters: Set<EventFilter>,
        futureEvents: List<Event>,
        pastEvents: List<Event>,
    ) = pageFactory(filters, futureEvents, pastEvents, account)

    /**
     * postValue is used because nothing here moves the callbacks to the main thread.
     */
    private fun onRefreshFailed(error: Throwable) {
        setRefreshing(false)
        Timber.e(error, "refresh()")
        errors.postValue(OnError(error))
    }

    private fun onPageReady(page: EventListPage) {
        // Destructuring depends on EventListPage's component order: entries first, then filters.
        val (entries, filters) = page
        setRefreshing(false)
        this.entries.postValue(entries)
        this.appliedFilters.postValue(filters)
    }

    private fun setRefreshing(refresh: Boolean) {
        this.refreshState.postValue(OnRefresh(refresh = refresh, onConsume = ::resetRefreshState))
    }

    private fun resetRefreshState() {
        this.refreshState.postValue(OnRefresh(refresh = null, onConsume = null))
    }

    private fun subscribeToRsvpChanges() {
        onEventRsvpChanged()
            .subscribeBy(
                onError = ::onRsvpChangeError,
                onNext = ::refreshIfChanged,
            )
            .addTo(disposables)
    }

    private fun refreshIfChanged(refresh: Boolean) {
        if (refresh) refresh()
    }

    private fun onRsvpChangeError(error: Throwable) {
        // After onError the subscription ends, so later RSVP changes no longer trigger refreshes.
        Timber.e(error, "observeOnRsvpChanged")
    }

    private fun showLoading() {
        setRefreshing(refresh = true)
    }

    /**
     * refresh is true while loading, false when done, and null once the state has been consumed.
     */
    data class OnRefresh(
        val refresh: Boolean? = null,
        val onConsume: (() -> Unit)? = null,
    )

    data class OnError(
        val error: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )
}
