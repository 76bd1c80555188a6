/*
 * Turns an access scope into a PremiumStatus: an in-app scope checks product ownership, and a
 * subscription scope asks which paywall plans are required.
 */
package uk.co.valroro.feature.paywall.data

import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

internal class PremiumStatusMapper @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription
) {

    fun resolveInAppStatus(scope: IAPScope, ownedProducts: OwnedProductsDto): PremiumStatus {
        // A scope with no product id, or whose product is already owned, needs no purchase, so the
        // status is Free.
        val productId = scope.productId ?: return PremiumStatus.Free

        return when {
            ownedProducts.hasProduct(productId) -> PremiumStatus.Free
            else -> PremiumStatus.InAppPurchase(productId = productId)
        }
    }

    fun resolveSubscriptionStatus(scope: SubscriptionScope, paywall: Paywall): PremiumStatus {
        return when {
            scope.hasAccess -> {
                // Access needs a subscription only if some plans are required; an empty result
                // means Free.
                val requiredPlans = getRequiredSubscription.filterRequiredPlans(paywall, scope)

                when {
                    requiredPlans.isEmpty() -> PremiumStatus.Free
                    else -> PremiumStatus.Subscription(requiredPlans)
                }
            }

            else -> PremiumStatus.Free
        }
    }
}
