package uk.co.valroro.lib.rx.network

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.SingleTransformer

/** Network connectivity as Rx streams. */
interface RxNetwork {

    /** One value per connectivity change, true when connected. */
    fun observeNetworkConnectivity(): Observable<Boolean>

    /** Completes once the device is connected. */
    fun observeNetworkConnectivityOnce(): Completable

    fun observe(): Observable<Boolean> = observeNetworkConnectivity()

    fun waitForNetwork(): Completable = observeNetworkConnectivityOnce()

    fun awaitConnection(): Completable = observeNetworkConnectivityOnce()

    /** Subscribes to the upstream Single only once the device is connected. */
    fun <T : Any> singleTransformer(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> observeNetworkConnectivityOnce().andThen(upstream) }
}
