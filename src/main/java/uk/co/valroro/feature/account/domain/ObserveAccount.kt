package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

/** Emits the signed-in user's account. */
interface ObserveAccount {
    operator fun invoke(): Observable<Account>
}
