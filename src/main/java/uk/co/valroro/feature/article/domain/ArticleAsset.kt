package uk.co.valroro.feature.article.domain

import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/**
 * An article: a folder asset with its file, counts and the plans that unlock it (empty when the
 * member may read it).
 */
data class ArticleAsset(
    val id: String,
    val name: String,
    val fileType: String,
    val premiumOnly: Boolean,
    val productName: String?,
    val contentTags: List<String>,
    val meta: String?,
    val downloadable: Boolean,
    val commentsCount: Int,
    val likesCount: Int,
    val file: ArticleFile?,
    val requiredSubscription: List<SubscriptionPlan>,
)
