/*
 * Turns events from the app-wide event bus into refresh requests, published as LiveData for a feed
 * screen to observe. The subscription starts in init and ends in onCleared. Member events request
 * position 2, new posts request position 0, and other events are ignored. Each request carries a
 * callback the observer invokes once it has acted on the request.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent

@HiltViewModel
class InAppEventViewModel @Inject constructor(
    discipleEventBus: DiscipleEventBus
) : ViewModel() {

    /**
     * A null scrollToPosition means nothing is pending. The defaults form the empty request that
     * replaces a consumed one.
     */
    data class OnRefresh(
        val scrollToPosition: Int? = null,
        val onConsume: (() -> Unit)? = null
    )

    private val disposables = CompositeDisposable()

    val refreshRequests: MutableLiveData<OnRefresh> = MutableLiveData()

    init {
        /**
         * requestRefresh uses postValue, which delivers on the main thread from any emitting
         * thread. If several posts land before delivery, only the last reaches observers.
         */
        disposables += discipleEventBus.subject.subscribeBy(onError = ::logEventBusError,
            onNext = ::handleInAppEvent)
    }

    private fun handleInAppEvent(event: InAppEvent) {
        if (event is InAppEvent.MemberEvent) {
            requestRefresh(2)
        } else if(event is InAppEvent.NewPost) {
            requestRefresh(0)
        }
    }

    // Consuming the request replaces it with an empty one
    private fun requestRefresh(pos: Int) = refreshRequests.postValue(OnRefresh(pos) { refreshRequests.postValue(OnRefresh()) })

    /**
     * Clearing drops the bus subscription so the bus stops calling into this view model.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Only logs: after an error the subscription has ended, so no further refresh requests arrive.
     */
    private fun logEventBusError(error: Throwable) {
        Timber.e(error, "Failed to observe disciple event bus")
    }
}
