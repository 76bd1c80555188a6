/*
 * Removes the payment lock on the server and then the locally stored copy, but only when the first
 * configuration has nutella set; otherwise it completes at once without touching either. invoke
 * routes through the companion matchesConfiguration into selectCompletable.
 */
package uk.co.valroro.feature.purchase.data

import io.reactivex.Completable
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock
import javax.inject.Inject
import javax.inject.Provider

class NetworkRemovePaymentLock @Inject constructor(
  private val paymentLockStorage: PaymentLockStorage,
  private val getConfiguration: GetConfiguration,
  private val apiProvider: Provider<PaywallLockApi>
) : RemovePaymentLock {

  private val api: PaywallLockApi
    get() = apiProvider.get()

  override fun invoke(): Completable {
    return getConfiguration()
      .take(1)
      .firstOrError()
      .flatMapCompletable { matchesConfiguration(this, it) }
  }

  private fun selectCompletable(config: Configuration): Completable {
    return when (config.nutella) {
      true -> removeLock()
      false -> Completable.complete()
    }
  }

  /**
   * The stored lock is cleared only after the server call completes; if the call fails, the error
   * propagates and storage keeps its lock.
   */
  private fun removeLock(): Completable {
    return api
        .removePaymentLock()
        .doOnComplete(::clearStoredLock)
  }

  private fun clearStoredLock() {
    paymentLockStorage.clearLock()
  }

  companion object {
    /** Only a configuration with the payment lock feature (nutella) reaches the server. */
    @JvmStatic
    fun matchesConfiguration(impl: NetworkRemovePaymentLock, config: Configuration): Completable = impl.selectCompletable(config)
  }
}
