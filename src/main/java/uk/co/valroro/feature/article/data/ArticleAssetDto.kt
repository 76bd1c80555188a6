/*
 * Gson-mapped form of an article asset as the server sends it. Every field is nullable and
 * defaults to null, so a missing JSON key leaves null, and ArticleConverter decides the fallbacks.
 */
package uk.co.valroro.feature.article.data

import com.google.gson.annotations.SerializedName

import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Implements SubscriptionScope through subscriptionPlanRestrictions, which is why ArticleConverter
 * can pass the whole DTO to filterRequiredPlans.
 */
class ArticleAssetDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("file_type") val fileType: String? = null,
    @SerializedName("premium_only") val premiumOnly: Boolean? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("content_tags") val contentTags: List<String>? = null,
    @SerializedName("meta") val meta: String? = null,
    @SerializedName("downloadable") val downloadable: Boolean? = null,
    @SerializedName("comments_count") val commentsCount: Int? = null,
    @SerializedName("likes_count") val likesCount: Int? = null,
    @SerializedName("file") val file: ArticleFileDto? = null,
    @SerializedName("subscription_plan_restrictions") override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null
) : SubscriptionScope
