package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

/** Content that may be restricted to members of some subscription plans. */
interface SubscriptionScope {
    val subscriptionPlanRestrictions: List<PlanRestrictionDto>?

    fun accessRestrictions(): List<PlanRestrictionDto?>? = subscriptionPlanRestrictions

    /** Access is governed by plan restrictions (the content names at least one). */
    val hasAccess: Boolean get() = !accessRestrictions().isNullOrEmpty()

    class PlanRestrictionDto(
        @SerializedName("subscription_plan") val subscriptionPlan: SubscriptionPlanDto? = null,
    )
}
