package uk.co.valroro.lib.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/** Tells the UI when the session ends (e.g. the backend refused to refresh it). */
@Singleton
class SessionObserver @Inject constructor() {

    sealed class SessionEvent {
        object Logout : SessionEvent()
        object TermsAndPolicyChanged : SessionEvent()
    }

    private val events = MutableLiveData<SingleUseEvent<SessionEvent>>()

    fun sessionEvents(): LiveData<SingleUseEvent<SessionEvent>> = events

    fun onLoggedOut() {
        events.postValue(SingleUseEvent(SessionEvent.Logout))
    }
}
