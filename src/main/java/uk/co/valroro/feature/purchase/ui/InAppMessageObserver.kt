/*
 * Ties an activity-scoped view model to the host's lifecycle so that, when a FragmentActivity is
 * created, it subscribes to the in-app message source and logs each delivered message and any
 * error. The view model holds a single subscription. It replaces that subscription on every create
 * and disposes it when the view model is cleared.
 */
package uk.co.valroro.feature.purchase.ui

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.purchase.domain.InAppMessage
import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage

class InAppMessageObserver : LifecycleEventObserver {

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Only a FragmentActivity can supply the activity-scoped view model, so other lifecycle owners
    // are ignored.
    if (source !is FragmentActivity) return
    when (event) {
      Lifecycle.Event.ON_CREATE -> {
        // The view model survives configuration changes, so after a rotation this returns the same
        // instance, and the subscribe call below replaces its earlier subscription.
        val viewModel: InAppViewModel by source.viewModels()
        viewModel.subscribe(source)
      }
      else -> return
    }
  }

  companion object {
    /** The name MainActivity calls. */
    fun attach(activity: FragmentActivity): InAppMessageObserver = attachTo(activity)

    /**
     * If the activity is already past CREATED when the observer is added, the lifecycle replays
     * ON_CREATE to it, so attaching after onCreate still subscribes.
     */
    fun attachTo(activity: FragmentActivity): InAppMessageObserver {
      return InAppMessageObserver()
        .also { activity.lifecycle.addObserver(it) }
    }
  }

  @HiltViewModel
  class InAppViewModel @Inject constructor(
    private val observeInAppMessage: ObserveInAppMessage,
  ) : ViewModel() {

    /**
     * Starts as an already-disposed handle, so the first subscribe and onCleared can dispose it
     * without a null check.
     */
    private var subscription: Disposable = Disposables.disposed()

    override fun onCleared() {
      subscription.dispose()
    }

    fun subscribe(activity: FragmentActivity) {
      // Disposing the previous subscription first keeps at most one active at a time.
      subscription.dispose()
      // A delivered message goes through onMessage in doOnSuccess and then through onMessageAgain,
      // so it is logged twice at debug level with the same text.
      subscription = observeInAppMessage(activity)
        .doOnSuccess { onMessage(it) }
        .subscribe(::onMessageAgain, ::onError)
    }

    private companion object {
      private fun onError(e: Throwable) {
        logError(e)
      }

      private fun onMessage(message: InAppMessage) {
        logMessage(message)
      }

      private fun onMessageAgain(message: InAppMessage) {
        logMessageAgain(message)
      }

      private fun logMessage(message: InAppMessage) {
        Timber.d("In app message: $message")
      }

      private fun logMessageAgain(message: InAppMessage) {
        Timber.d("In app message: $message")
      }

      private fun logError(e: Throwable) {
        Timber.e(e, "Failed to observe in app purchase event")
      }
    }
  }
}
