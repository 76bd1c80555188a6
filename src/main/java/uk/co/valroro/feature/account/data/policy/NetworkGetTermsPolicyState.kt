/*
 * Answers a terms-policy query by taking the first account and then the first configuration, and
 * passing both with the requested legal type to TermsPolicyState.Factory.createState. A nested
 * Hilt module binds this class as the singleton-scoped GetTermsPolicyState.
 */
package uk.co.valroro.feature.account.data.policy

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.configuration.domain.GetConfiguration

/**
 * Implementation of [GetTermsPolicyState] that builds the state from the current account and configuration.
 */
class NetworkGetTermsPolicyState @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getConfiguration: GetConfiguration
) : GetTermsPolicyState {

    override fun getPolicyState(legalType: LegalType): Single<TermsPolicyState> {
        // take(1).firstOrError() turns each stream into a single value, and the Single fails if a
        // stream completes without emitting. The configuration is only requested after an account
        // arrives.
        return observeAccount().take(1).firstOrError().flatMap { account ->
            getConfiguration().take(1).firstOrError().map { configuration ->
                TermsPolicyState.Factory.createState(account, configuration, legalType)
            }
        }
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindTermsPolicy(state: NetworkGetTermsPolicyState): GetTermsPolicyState
    }
}
