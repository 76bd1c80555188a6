package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

/** The account stream for tests that don't read it: it never emits. */
object NoAccount : ObserveAccount {
    override fun invoke(): Observable<Account> = Observable.never()
}
