/*
 * Gson model of paywall text and plans that gathers the non-blank Android product ids from every
 * plan.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

internal data class PaywallDto(

  @SerializedName("paywall_android_details")
  val paywallAndroidDetails: String? = null,

  @SerializedName("paywall_description")
  val paywallDescription: String? = null,

  @SerializedName("paywall_heading")
  val paywallHeading: String? = null,

  @SerializedName("plans")
  val plans: List<SubscriptionPlanDto>? = null
) {

  /**
   * Null plans, subscriptions and ids are skipped, e.g. plans with ids ["a", " "] and [null, "b"]
   * give ["a", "b"].
   */
  val androidProductIds: List<String> get() {
    val androidProducts = plans.orEmpty()
      .mapNotNull { plan -> plan?.androidSubscriptions?.mapNotNull { it?.productId } }
      .flatten()
    return androidProducts.filter { it.isNotBlank() }
  }
}
