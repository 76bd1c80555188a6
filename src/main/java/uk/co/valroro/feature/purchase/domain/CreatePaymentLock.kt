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
      /**
       * The flag the lock was found with: the server's lock is the one this device stored (its own
       * earlier attempt), so it no longer holds this device back.
       */
      val isExpired: Boolean get() = isLocal
    }
  }
}
