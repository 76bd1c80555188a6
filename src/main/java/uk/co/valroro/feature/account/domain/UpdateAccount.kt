package uk.co.valroro.feature.account.domain

import io.reactivex.Single

interface UpdateAccount {
    /**
     * pin may be null; emits one account or an error.
     */
    fun fetchAccount(pin: String?): Single<Account>
}
