package uk.co.valroro.feature.event.domain

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** A link button on an event; [requiredSubs] lists the plans still needed to open it. */
data class EventButton(
    val id: String,
    val title: String,
    val url: String,
    val isSecret: Boolean,
    val requiredSubs: List<SubscriptionPlan>,
) {
    val isPaywalled: Boolean get() = requiredSubs.isNotEmpty()
}
