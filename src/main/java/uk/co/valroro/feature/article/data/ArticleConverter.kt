/*
 * Turns article asset and file DTOs into domain objects, filling defaults for optional fields and
 * returning null for records that lack required ones. convertAsset hands the nested file DTO to
 * convertFile. It computes requiredSubscription by passing the paywall and the asset DTO, as a
 * SubscriptionScope, to GetRequiredSubscription.
 */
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
     * Returns null for a null dto or when id or fileType is missing. A missing file does not
     * reject the asset: it only leaves file null. For example, id "a1" with a null fileType gives
     * null even if every other field is set.
     */
    fun convertAsset(dto: ArticleAssetDto?, paywall: Paywall): ArticleAsset? {
        if (dto == null) {
            return null
        }

        // Each `?: return null` in the argument list leaves the whole function before ArticleAsset
        // is built. Other gaps get defaults: an empty name, false flags, zero counts.
        // contentTags.orEmpty().toList() turns a missing list into an empty one.
        return ArticleAsset(
            id = dto.id ?: return null,
            name = dto.name ?: "",
            fileType = dto.fileType ?: return null,
            premiumOnly = dto.premiumOnly ?: false,
            productName = dto.productName,
            contentTags = dto.contentTags.orEmpty().toList(),
            meta = dto.meta,
            downloadable = dto.downloadable ?: false,
            commentsCount = dto.commentsCount ?: 0,
            likesCount = dto.likesCount ?: 0,
            file = convertFile(dto.file),
            requiredSubscription = getRequiredSubscription.filterRequiredPlans(paywall, dto),
        )
    }

    /**
     * Returns null for a null dto or a missing id. Unlike the asset, a missing downloadable
     * defaults to true here, and so does thumbnails.
     */
    fun convertFile(dto: ArticleFileDto?): ArticleFile? {
        if (dto == null) {
            return null
        }

        // A missing createdAt is filled with DateTime.now() at conversion time, so converting the
        // same DTO twice can give different timestamps.
        return ArticleFile(
            id = dto.id ?: return null,
            name = dto.name,
            mimeType = dto.mimeType,
            createdAt = dto.createdAt ?: DateTime.now(),
            path = dto.path,
            url = dto.url,
            downloadable = dto.downloadable ?: true,
            thumbnails = dto.thumbnails ?: true
        )
    }
}
