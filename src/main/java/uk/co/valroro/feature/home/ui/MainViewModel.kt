/*
 * Holds main-screen deep-link state. It has a pending deep link in an AtomicReference, so it can
 * be read and replaced across threads. It also has a LiveData of navigation events, whose optional
 * onConsume callback MainActivityCallback invokes after handling an event.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArguments

@HiltViewModel
class MainViewModel @Inject constructor(
  val pushNotificationDeepLink: PushNotificationDeepLink
) : ViewModel() {

  private val disposables = CompositeDisposable()

  val pendingDeepLink = AtomicReference<DeepLinkArguments?>()

  val navEvents = MutableLiveData<DeepLinkNavEvent>()

  data class DeepLinkNavEvent(
    val deepLinkArguments: DeepLinkArguments?,
    val onConsume: (() -> Unit)?
  )

  override fun onCleared() {
    // Disposing on clear stops any subscription added to the composite.
    disposables.dispose()
  }

}
