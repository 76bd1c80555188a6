package uk.co.valroro.feature.article.data

import javax.inject.Inject

import org.joda.time.DateTime

import uk.co.valroro.feature.article.domain.ArticleAsset
import uk.co.valroro.feature.article.domain.ArticleFile
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

class ArticleConverter @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
) {

    /**
     * Returns null when the DTO is null or lacks id or fileType. Other missing values fall back to
     * an empty name, false flags, zero counts and an empty tag list.
     */
    fun convertAsset(recipient: ArticleAssetDto?, paywall: Paywall): ArticleAsset? {
        if (recipient == null) {
            return null
        }

        // Each `?: return null` inside these arguments leaves convertAsset entirely, so no partial
        // asset is built. A file that fails conversion only leaves file as null.
        return ArticleAsset(
            id = recipient.id ?: return null,
            name = recipient.name ?: "",
            fileType = recipient.fileType ?: return null,
            premiumOnly = recipient.premiumOnly ?: false,
            productName = recipient.productName,
            contentTags = recipient.contentTags.orEmpty().toList(),
            meta = recipient.meta,
            downloadable = recipient.downloadable ?: false,
            commentsCount = recipient.commentsCount ?: 0,
            likesCount = recipient.likesCount ?: 0,
            file = convertFile(recipient.file),
            requiredSubscription = getRequiredSubscription.filterRequiredPlans(paywall, recipient),
        )
    }

    /**
     * Returns null when the DTO is null or has no id.
     */
    fun convertFile(recipient: ArticleFileDto?): ArticleFile? {
        if (recipient == null) {
            return null
        }

        // A missing createdAt becomes the current time, so converting the same DTO twice can give
        // different timestamps. Missing downloadable and thumbnails default to true, unlike the
        // asset-level downloadable, which defaults to false.
        return ArticleFile(
            id = recipient.id ?: return null,
            name = recipient.name,
            mimeType = recipient.mimeType,
            createdAt = recipient.createdAt ?: DateTime.now(),
            path = recipient.path,
            url = recipient.url,
            downloadable = recipient.downloadable ?: true,
            thumbnails = recipient.thumbnails ?: true
        )
    }
}
