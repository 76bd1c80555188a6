package uk.co.valroro.feature.paywall.domain

import io.reactivex.Completable

/** Verifies the member's Play subscriptions with the server again. */
fun interface RestoreOwnedSubscriptions {
    operator fun invoke(): Completable
}
