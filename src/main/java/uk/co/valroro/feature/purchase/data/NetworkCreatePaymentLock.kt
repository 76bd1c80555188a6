/*
 * Creates a payment lock, choosing by the first configuration value: when nutella is true it posts
 * to the lock API, otherwise it builds a placeholder lock locally with no network call. invoke
 * reads configuration and selectSource picks the path. The remote path maps the response to a New
 * state, saves it through PaymentLockStorage and turns a 409 into an Existing state. Only a newly
 * created remote lock is saved; the dummy lock and conflict results leave storage untouched.
 */
package uk.co.valroro.feature.purchase.data

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.HttpException
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.CreatePaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import java.io.InputStreamReader
import java.time.OffsetDateTime
import javax.inject.Inject
import javax.inject.Provider

class NetworkCreatePaymentLock @Inject constructor(
  private val gson: Gson,
  private val paymentLockStorage: PaymentLockStorage,
  private val getConfiguration: GetConfiguration,
  private val apiProvider: Provider<PaywallLockApi>
) : CreatePaymentLock {

  /**
   * Resolved through the provider on every access rather than held in a field.
   */
  private val api: PaywallLockApi
    get() = apiProvider.get()

  /**
   * take(1) with firstOrError uses only the first configuration emitted; if the stream completes
   * without one, the Single fails with NoSuchElementException.
   */
  override fun invoke(): Single<CreatePaymentLock.State> {
    return getConfiguration()
      .take(1)
      .firstOrError()
      .flatMap { selectSource(it) }
  }

  private fun selectSource(config: Configuration): Single<CreatePaymentLock.State> {
    return when (config.nutella) {
      true -> createRemoteLock()
      false -> createDummyLock()
    }
  }

  private fun createDummyLock(): Single<CreatePaymentLock.State> {
    // The timestamp is the ISO-8601 text of the current time with its offset.
    val now = OffsetDateTime.now().toString()
    val lock = PaymentLock(
      value = "0",
      createdAt = now,
      platform = "Android",
      deviceSummary = "Dummy device summary"
    )
    val state = CreatePaymentLock.State.New(lock)
    return Single.just(state)
  }

  /**
   * storeState comes before onErrorResumeNext, so it runs only after a successful creation; the
   * Existing state built on a conflict is returned without being saved.
   */
  private fun createRemoteLock(): Single<CreatePaymentLock.State> {
    return api
      .createPaymentLock(PaymentTicketDataDto.create())
      .map(::mapToState)
      .doOnSuccess(::storeState)
      .onErrorResumeNext(::handleConflict)
  }

  private fun storeState(state: CreatePaymentLock.State) {
    paymentLockStorage.saveLock(state.lock)
  }

  // A 409 response carries the lock that already exists on the server
  private fun handleConflict(
    throwable: Throwable
  ): SingleSource<CreatePaymentLock.State> {
    if (throwable is HttpException) {
      val HTTP_CONFLICT = 409
      if (throwable.code() == HTTP_CONFLICT) {
        val errorBody = throwable.response()?.errorBody()
        // A 409 with no body throws here, so the Single fails rather than resuming.
        requireNotNull(errorBody) { "missing error body for 409 response, can not parse lock" }
        val reader = JsonReader(InputStreamReader(errorBody.byteStream()))
        val lock = gson.fromJson<PaymentTicketResponseDto>(reader, PaymentTicketResponseDto::class.java)
          .toPaymentLock()

        // conflict is true only when the lock passes matchesStoredLock and isLocal also holds; if
        // either check fails the result is Existing(lock, false).
        val conflict = paymentLockStorage.matchesStoredLock(lock) && lock.isLocal()
        val state = CreatePaymentLock.State.Existing(lock, conflict)
        return Single.just<CreatePaymentLock.State>(state)
      }
    }
    // Any other failure, such as a 500 or a non-HTTP exception, is re-emitted unchanged.
    return Single.error<CreatePaymentLock.State>(throwable)
  }

  companion object {
    private fun mapToState(dto: PaymentTicketResponseDto): CreatePaymentLock.State {
      val state = CreatePaymentLock.State.New(dto.toPaymentLock())
      return state
    }
  }
}
