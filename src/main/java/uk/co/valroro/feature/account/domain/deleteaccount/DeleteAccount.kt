package uk.co.valroro.feature.account.domain.deleteaccount

import io.reactivex.Single

/** Deletes the signed-in user's account, with or without the content they posted. */
interface DeleteAccount {
    operator fun invoke(deleteContent: Boolean): Single<DeleteAccountResult>
}
