/*
 * Sends paywall purchase steps to Sentry as INFO events. Each public method picks a step tag and
 * fills a message template with the plan name and subscription id. captureEvent builds the event
 * and tags it in a scope used only for that capture. The class and its methods are open, so they
 * can be overridden.
 */
package uk.co.valroro.feature.paywall.analytics

import io.sentry.ScopeCallback
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.PurchasedItem

internal open class SentryPaywallLogger @Inject constructor() {

    open fun logStartedPurchase(plan: Paywall.Plan) {
        captureEvent("start") {
            this.message = "Started purchase of plan=%s subscriptionId=%s"
            this.params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logInProgressPurchase(purchasedItem: PurchasedItem<Paywall.Plan>) {
        val plan = purchasedItem.item
        // The when has no else branch, so each new Status value needs its own tag here or the code
        // won't compile.
        val status = when (purchasedItem.status) {
            PurchasedItem.Status.GOOGLE_PURCHASED -> "google_purchased"
            PurchasedItem.Status.API_VERIFIED -> "api_verified"
            PurchasedItem.Status.GOOGLE_ACKNOWLEDGED -> "google_acknowledged"
        }
        captureEvent(status) {
            this.message = "In progress purchase of plan=%s subscriptionId=%s"
            this.params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logFinishedPurchase(plan: Paywall.Plan) {
        captureEvent("finished") {
            this.message = "Finished purchase of plan=%s subscriptionId=%s"
            this.params = listOf(plan.name, plan.subscriptionId)
        }
    }

    open fun logCancelledPurchase(plan: Paywall.Plan) {
        captureEvent("cancelled") {
            this.message = "Cancelled purchase of plan=%s subscriptionId=%s"
            this.params = listOf(plan.name, plan.subscriptionId)
        }
    }

    private fun captureEvent(tag: String, function: Message.() -> Unit) {
        val event = SentryEvent()
        event.message = Message().apply(function)
        event.level = SentryLevel.INFO

        // The callback sets the transaction to "paywall" and the paywall_step tag on the scope for
        // this event alone, leaving the global scope unchanged.
        Sentry.captureEvent(event, ScopeCallback {
            it.setTransaction("paywall")
            it.setTag("paywall_step", tag)
        })
    }
}
