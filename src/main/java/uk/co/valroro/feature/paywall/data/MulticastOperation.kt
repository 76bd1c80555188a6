/*
 * Lets many callers share one result of a Single-producing operation. Each subscription to the
 * Single returned by invoke pushes a request id into a PublishSubject. The pipeline built in init
 * throttles those ids, runs origin for the first id in each window, wraps the outcome in a Result
 * and pushes it into a BehaviorSubject. Callers take the first value from that BehaviorSubject and
 * turn it back into success or error.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall

/**
 * Multicast operation is used to emit only one value (successful or error)
 * for all subscribers, shared from origin [Single] subscription.
 */
internal class MulticastOperation<T>(
    private val origin: () -> Single<T>,
    interval: Long,
    timeUnit: TimeUnit
) : () -> Single<T> {

    /**
     * Carries one id per subscribed caller into the init pipeline; ids serve only for logging and
     * are mapped back out after each fetch.
     */
    private val requests: PublishSubject<String> = PublishSubject.create()
    /**
     * Holds the latest wrapped outcome, so a new caller receives an existing result at once, while
     * its own request may still start a refresh for later callers.
     */
    private val results: BehaviorSubject<Result<T>> = BehaviorSubject.create()

    private var subscription: Disposable = EmptyDisposable.INSTANCE

    override fun invoke(): Single<T> {
        Timber.d("Was called $this")
        // The id is emitted on subscribe, so a fetch can start only when the returned Single is
        // subscribed, not when invoke is called.
        return results
            .doOnSubscribe { emitRequestId() }
            .take(1)
            .firstOrError()
            .flatMap { resultToSingle(it) }
            .doOnError { logMulticastError(it) }
    }

    private fun createRequestId(): String = "${System.currentTimeMillis()} ${UUID.randomUUID()}"

    private fun emitRequestId() {
        requests.onNext(createRequestId())
    }

    private fun emitResult(result: Result<T>) {
        results.onNext(result)
    }

    private fun logRequest(id: String) {
        Timber.d("Requesting resource id=$id")
    }

    private fun logReceived(id: String) {
        Timber.d("Received resource id=$id")
    }

    private fun logProcessingFailure(e: Throwable) {
        Timber.e(e, "Failed processing request")
    }

    private fun logRecoveryFailure(it: Throwable) {
        Timber.e(it, "Failed to recover")
    }

    private fun logMulticastError(e: Throwable) {
        Timber.d(e, "Multicasting yields error")
    }

    private fun logExecution(id: String, disposable: Disposable) {
        Timber.d("Executing operation for resource id=$id")
    }

    private fun logExecutionSuccess(id: String, it: T) {
        Timber.d("Succeed to execute operation for resource id=$id")
    }

    private fun logExecutionFailure(id: String, e: Throwable) {
        Timber.d("Failed to execute operation for resource id=$id")
    }

    init {
        // throttleFirst passes only the first id per interval, so callers within one window share
        // a single origin call, and switchMapSingle drops an in-flight fetch when a later window's
        // id arrives. Origin failures are wrapped as Result, so they do not end this stream.
        subscription = requests
            .doOnNext { logRequest(it) }
            .throttleFirst(interval, timeUnit)
            .doOnNext { logReceived(it) }
            .switchMapSingle { fetchFromOperation(it) }
            .doOnError { logProcessingFailure(it) }
            .onErrorResumeNext { _: Throwable -> recoverWithRequestId() }
            .subscribeBy(
                onError = { logRecoveryFailure(it) },
                onNext = {}
            )
    }

    private fun keepIdResult(id: String, result: Result<T>): String {
        return id
    }

    /**
     * Success gives the stored value and failure re-raises the stored exception to this caller.
     */
    private fun resultToSingle(result: Result<T>): Single<T> {
        return when (result.isSuccess) {
            true -> Single.just(result.getOrNull()!!)
            else -> Single.error(result.exceptionOrNull()!!)
        }
    }

    private fun MulticastOperation<T>.recoverWithRequestId(): Observable<String> {
        return Observable.just(createRequestId())
    }

    private fun MulticastOperation<T>.failureToSingle(it: Throwable): Single<Result<T>> {
        return Single.just(Result.failure<T>(it))
    }

    private fun MulticastOperation<T>.fetchFromOperation(id: String) =
        origin.invoke()
            .doOnSubscribe { logExecution(id, it) }
            .doOnSuccess { logExecutionSuccess(id, it) }
            .doOnError { logExecutionFailure(id, it) }
            .map<Result<T>> { Result.success(it) }
            .onErrorResumeNext { failureToSingle(it) }
            .doOnSuccess { emitResult(it) }
            .map { keepIdResult(id, it) }
}

/** Shares one request among callers arriving within [interval]. */
internal fun GetPaywall.multicastOperation(interval: Long, timeUnit: TimeUnit): () -> Single<Paywall> =
    MulticastOperation({ invoke() }, interval, timeUnit)
