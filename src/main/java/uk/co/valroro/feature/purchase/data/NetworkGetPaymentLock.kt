/*
 * Fetches the current payment lock as a Maybe. It queries the server only when the first
 * configuration has nutella set and otherwise completes empty. invoke routes through the companion
 * matchesConfiguration into selectMaybe, fetchLock wraps the response DTO as a lock, and
 * mapNotFound turns a missing lock into an empty result instead of an error.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Maybe
import retrofit2.HttpException
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.GetPaymentLock
import uk.co.valroro.feature.purchase.domain.PaymentLock
import javax.inject.Inject
import javax.inject.Provider

class NetworkGetPaymentLock @Inject internal constructor(
  private val getConfiguration: GetConfiguration,
  private val apiProvider: Provider<PaywallLockApi>
) : GetPaymentLock {

  private val api: PaywallLockApi
    get() = apiProvider.get()

  override fun invoke(): Maybe<PaymentLock> {
    return getConfiguration()
      .take(1)
      .firstOrError()
      .flatMapMaybe { matchesConfiguration(this, it) }
  }

  private fun selectMaybe(config: Configuration): Maybe<PaymentLock> {
    return when (config.nutella) {
      true -> fetchLock()
      false -> Maybe.empty()
    }
  }

  private fun fetchLock(): Maybe<PaymentLock> {
    return api
        .getPaymentLock()
        .flatMapMaybe(::toMaybeLock)
        .onErrorResumeNext(::mapNotFound)
  }

  companion object {

    /** Only a configuration with the payment lock feature (nutella) reaches the server. */
    @JvmStatic
    fun matchesConfiguration(impl: NetworkGetPaymentLock, config: Configuration): Maybe<PaymentLock> = impl.selectMaybe(config)

    private fun toMaybeLock(dto: PaymentTicketResponseDto): Maybe<PaymentLock> {
      return Maybe.just(dto.toPaymentLock())
    }

    @JvmStatic
    fun mapNotFound(throwable: Throwable): Maybe<PaymentLock> {
      // A 404 gives Maybe.empty(). A non-404 HTTP error falls through to the final return, and any
      // other throwable returns from the else branch, so both are re-emitted as errors.
      when (throwable) {
        // A 404 means that no lock is present
        is HttpException -> if (throwable.code() == 404) return Maybe.empty()
        else -> return Maybe.error(throwable)
      }
      return Maybe.error<PaymentLock>(throwable)
    }
  }
}
