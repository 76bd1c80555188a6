package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** A subscription plan as the server sends it, with the store products that sell it. */
class SubscriptionPlanDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("features") val features: String? = null,
    @SerializedName("icon_url") val iconUrl: IconDto? = null,
    @SerializedName("android_subscriptions") val androidSubscriptions: List<AndroidSubscriptionDto?>? = null,
) {
    /** The store products of this plan. */
    val subscriptions: List<AndroidSubscriptionDto?>? get() = androidSubscriptions

    class IconDto(@SerializedName("url") val url: String? = null)

    class AndroidSubscriptionDto(
        @SerializedName("product_id") val productId: String? = null,
        @SerializedName("package_name") val packageName: String? = null,
    ) {
        val productDetailId: String? get() = productId
    }
}

class SubscriptionPlanDtoMapper @Inject constructor() {
    /** A plan without a name is dropped. */
    fun map(dto: SubscriptionPlanDto): SubscriptionPlan? {
        val name = dto.name?.takeUnless { it.isBlank() } ?: return null
        return SubscriptionPlan(name = name, title = dto.title, iconUrl = dto.iconUrl?.url)
    }
}
