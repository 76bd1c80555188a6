/*
 * Gson shape of the startup response. Every field, and every entry of the two subscription lists,
 * is nullable and defaults to null, so an absent or null JSON value reaches the mapper as null.
 * The nested classes mirror the nested JSON objects, and the walkthrough step reuses ConfigDto's
 * step type.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v2/startup. */
class StartupDto(
    @SerializedName("user") val user: User? = null,
    @SerializedName("is_onboarded") val isOnboarded: Boolean? = null,
    @SerializedName("last_walkthrough_step") val lastWalkthroughStep: LastWalkthroughStep? = null,
    @SerializedName("bundle_counts") val bundleCounts: Map<String, Int>? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("version_code") val versionCode: Int? = null,
    @SerializedName("sequence") val sequence: Int? = null,
    @SerializedName("owned_subscriptions") val ownedSubscriptions: List<OwnedSubscription?>? = null,
    @SerializedName("owned_web_subscriptions") val ownedWebSubscriptions: List<OwnedWebSubscription?>? = null,
    @SerializedName("updates_channel") val updatesChannel: String? = null,
) {
    /**
     * Only the verification flag of the user object is read.
     */
    class User(@SerializedName("is_verified") val isVerified: Boolean? = null)

    /**
     * The JSON nests the step inside an object under "step".
     */
    class LastWalkthroughStep(@SerializedName("step") val step: ConfigDto.Walkthrough.Step? = null)

    class OwnedSubscription(
        @SerializedName("product_name") val productName: String? = null,
        @SerializedName("plan_id") val planId: String? = null,
        @SerializedName("plan_name") val planName: String? = null,
    )

    /**
     * The management URL sits one level deeper, inside the web_subscription object.
     */
    class OwnedWebSubscription(
        @SerializedName("web_subscription") val webSubscription: WebSubscription? = null,
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("plan_id") val planId: String? = null,
    ) {
        class WebSubscription(@SerializedName("url") val url: String? = null)
    }
}
