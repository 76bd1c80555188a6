/*
 * Reacts to the end of a paywall flow by asking SubscriptionRepository to refresh, so subscription
 * state is reloaded after a purchase.
 */
package uk.co.valroro.feature.paywall

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository
import uk.co.valroro.feature.paywall.ui.PaywallNavigation

@Reusable
class SyncPurchases @Inject constructor(
    private val subscriptionRepository: SubscriptionRepository
) : PaywallNavigation.OnPurchaseComplete {

    override fun invoke(result: PaywallNavigation.Result) {
        handlePurchaseResult(result)
    }

    private fun handlePurchaseResult(result: PaywallNavigation.Result) {
        // Any result other than Success is ignored and triggers no refresh.
        if (result is PaywallNavigation.Result.Success) {
            subscriptionRepository.requestRefresh()
        }
    }
}
