package uk.co.valroro.feature.account.domain.policy

import io.reactivex.Single
import uk.co.valroro.feature.account.data.policy.TermsPolicyState

/** Which legal documents the user still has to accept, and where to read them. */
interface GetTermsPolicyState {
    fun getPolicyState(legalType: LegalType): Single<TermsPolicyState>
}
