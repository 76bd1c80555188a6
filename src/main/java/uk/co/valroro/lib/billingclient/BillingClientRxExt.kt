/*
 * Adds ensureClosed to Completable, Single and Observable, so the given client is closed when the
 * stream completes, succeeds, errors or is disposed.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

object BillingClientRxExt {

    fun Completable.ensureClosed(client: BillingClientRx): Completable =
        doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }

    fun <T> Single<T>.ensureClosed(client: BillingClientRx): Single<T> =
        doOnDispose { client.close() }
            .doOnSuccess { client.close() }
            .doOnError { client.close() }

    /**
     * An Observable is closed only on completion, error or disposal, never after individual
     * emissions.
     */
    fun <T> Observable<T>.ensureClosed(client: BillingClientRx): Observable<T> =
        doOnDispose { client.close() }
            .doOnComplete { client.close() }
            .doOnError { client.close() }
}
