/*
 * Gson shape of an event button, in which all fields are nullable; the plan restrictions satisfy
 * SubscriptionScope so the button can be checked against subscription plans.
 */
package uk.co.valroro.feature.event.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class EventButtonDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("secret")
    val secret: Boolean? = null,

    @SerializedName("subscription_plan_restrictions")
    override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope
