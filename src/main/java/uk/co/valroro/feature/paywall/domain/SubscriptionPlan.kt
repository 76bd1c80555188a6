/*
 * Holds an immutable plan record with a name and an optional title and icon URL, plus a shared
 * premium plan that sets only the name.
 */
package uk.co.valroro.feature.paywall.domain

import androidx.compose.runtime.Immutable

@Immutable
data class SubscriptionPlan(
    val name: String,
    val title: String? = null,
    val iconUrl: String? = null
) {
    val nameValue: String get() = name

    val iconUrlValue: String? get() = iconUrl

    companion object {
        val premiumPlan: SubscriptionPlan = SubscriptionPlan(
            name = "premium",
        )
    }
}
