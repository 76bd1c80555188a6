package uk.co.valroro.lib.rx.network

import android.app.Application

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class RxNetworkImpl constructor(
  private val application: Application
) : RxNetwork {

  /**
   * Emits one value per connectivity change, true when connected.
   */
  override fun observeNetworkConnectivity(): Observable<Boolean> {
    return MarshmallowNetworkObservingStrategy().observeNetworkConnectivity(application)
      .map { connectivity -> connectivity.available() }
      .doOnNext { Timber.d("networkConnectivityChanges -> $it") }
      .subscribeOn(Schedulers.io())
  }

  /**
   * Completes at the first true value, or completes empty if the stream ends without one. What
   * follows runs on a fresh io thread: the connectivity stream's own io task is disposed by its
   * subscriber once it has ended, which can come after take(1) (a slow subscribing thread), and
   * would interrupt any call still running on that task's thread.
   */
  override fun observeNetworkConnectivityOnce(): Completable {
    return observeNetworkConnectivity()
      .filter { it }
      .take(1)
      .singleElement()
      .ignoreElement()
      .observeOn(Schedulers.io())
  }
}
