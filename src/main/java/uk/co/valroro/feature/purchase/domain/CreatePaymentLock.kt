package uk.co.valroro.feature.purchase.domain

import io.reactivex.Single

/**
 * Every state carries a lock, whether newly created or already existing.
 */
interface CreatePaymentLock {
  operator fun invoke(): Single<State>

  sealed interface State {
    val lock: PaymentLock

    data class New(override val lock: PaymentLock) : State

    data class Existing(override val lock: PaymentLock, val isLocal: Boolean) : State {
      val isExpired: Boolean get() = lock.isExpired()
    }
  }
}
