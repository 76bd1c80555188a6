package uk.co.valroro.feature.account.domain

import io.reactivex.Single

interface UpdateAccount {
    /**
     * displayName may be null; emits one account or an error.
     */
    fun updateDisplayName(displayName: String?): Single<Account>
}
