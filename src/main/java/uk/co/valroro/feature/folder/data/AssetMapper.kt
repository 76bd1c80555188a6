/*
 * Converts asset DTOs and several schema types into domain Asset subtypes, each with a
 * PremiumStatus attached. toAsset first picks the premium status, then dispatches on the fileType
 * string to a private converter for that type. Every converter returns null when a field it needs
 * is absent, so callers receive null rather than a half-built asset. The schema converters take an
 * already resolved status, except schemaToTrackWithPaywall, which resolves it by the same rule as
 * toAsset.
 */
package uk.co.valroro.feature.folder.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.paywall.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PremiumStatus

/**
 * Keeps no state beyond its two injected mappers, so Dagger may hand the same instance to several
 * callers.
 */
@Reusable
class AssetMapper @Inject internal constructor(
        private val imageMapper: ImageMapper,
        private val premiumStatusMapper: PremiumStatusMapper
) {
    /**
     * Returns null either for an unrecognised fileType or when the chosen converter finds a
     * required field missing.
     */
    internal fun toAsset(dto: AssetDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Asset? {
        val fileType = dto.fileType
        val productId = dto.productId
        // An in-app product wins over subscription rules: productId "abc" resolves against owned
        // products, while null, "" or "  " resolves against the paywall's subscription plans.
        val premiumStatus =
                if (!productId.isNullOrBlank()) {
                    premiumStatusMapper.resolveInAppStatus(dto, ownedProducts)
                } else {
                    premiumStatusMapper.resolveSubscriptionStatus(dto, paywall)
                }

        // Matching is exact and case-sensitive, so "track" or a null fileType falls through to
        // null.
        return when (fileType) {
            "Track" -> {
                toTrack(dto, premiumStatus)
            }

            "Document" -> {
                toDocument(dto, premiumStatus)
            }

            "Article" -> {
                toArticle(dto, premiumStatus)
            }

            "Video" -> {
                toVideo(dto, premiumStatus)
            }

            "Image" -> {
                toImage(dto, premiumStatus)
            }

            else -> null
        }
    }

    /**
     * Needs id, file url and display url; publish date, title, summary, name and image are
     * optional.
     */
    private fun toArticle(dto: AssetDto, premiumStatus: PremiumStatus): Asset.Article? {
        val id: String = dto.id ?: return null
        val url: String = dto.file?.url ?: return null
        val displayUrl: String = dto.file?.displayUrl ?: return null
        val publishedAt: String? = dto.file?.publishedAt
        // A missing hide_published_date counts as false, so the date is treated as shown.
        val hidePublishedDate: Boolean = dto.file?.hidePublishedDate ?: false
        val image: Image? = dto.file?.image?.let { imageMapper.map(it) }
        val name: String? = dto.name
        val title: String? = dto.file?.title
        val summary: String? = dto.file?.summary

        return Asset.Article(
                id = id,
                name = name,
                image = image,
                url = displayUrl,
                webViewUrl = url,
                title = title,
                summary = summary,
                publishedAt = publishedAt,
                hidePublishedDate = hidePublishedDate,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id and file_url; a missing downloadable flag defaults to false.
     */
    private fun toDocument(dto: AssetDto, premiumStatus: PremiumStatus): Asset.Document? {
        val id: String = dto.id ?: return null
        val url: String = dto.file?.fileUrl ?: return null
        val downloadable: Boolean = dto.downloadable ?: false
        val name: String? = dto.name

        return Asset.Document(
                id = id,
                name = name,
                url = url,
                downloadable = downloadable,
                premiumStatus = premiumStatus
        )
    }

    /**
     * The File object itself is mapped as the thumbnail image; a null image from the mapper
     * rejects the whole video, as does a missing url.
     */
    private fun toVideo(dto: AssetDto, premiumStatus: PremiumStatus): Asset.Video? {
        val id: String = dto.id ?: return null
        val image: Image = dto.file?.let { imageMapper.map(it) } ?: return null
        val url: String = dto.file?.url ?: return null
        val name: String? = dto.name

        return Asset.Video(
                id = id,
                name = name,
                image = image,
                url = url,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id, file url and file_url; artist names, thumbnail and duration are optional.
     */
    private fun toTrack(dto: AssetDto, premiumStatus: PremiumStatus): Asset.Track? {
        val id: String = dto.id ?: return null
        val artistTitles = dto.meta?.artistsNames
        val artist: String = dto.file?.url ?: return null
        val url = dto.file?.fileUrl ?: return null
        val name: String? = dto.name
        // Integer division drops the remainder: a meta duration of 185999 becomes 185, and a
        // missing one becomes 0.
        val duration: Long = (dto.meta?.duration ?: 0L) / 1000

        val image: Image? = dto.meta?.thumbnail?.let { imageMapper.map(it) }

        val downloadable: Boolean = dto.downloadable ?: false

        return Asset.Track(
                id = id,
                name = name,
                url = url,
                artist = artist,
                duration = duration,
                downloadable = downloadable,
                artistTitles = artistTitles ?: emptyList(),
                image = image,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id and an image mapped from the whole File object; a missing downloadable flag
     * defaults to false.
     */
    private fun toImage(dto: AssetDto, premiumStatus: PremiumStatus): Asset.Image? {
        val id: String = dto.id ?: return null
        val image: Image = dto.file?.let { imageMapper.map(it) } ?: return null
        val name: String? = dto.name
        val downloadable: Boolean = dto.downloadable ?: false

        return Asset.Image(
                id = id,
                name = name,
                downloadable = downloadable,
                image = image,
                premiumStatus = premiumStatus
        )
    }

    /**
     * The caller supplies the premium status; downloadable is not passed, so Asset.Image uses its
     * own default.
     */
    fun schemaToImage(
            dto: ImageSchema,
            premiumStatus: PremiumStatus
    ): Asset? {
        val id: String = dto.id ?: return null
        val image: Image = dto.image?.let { imageMapper.map(it) } ?: return null
        val name: String? = dto.name

        return Asset.Image(
                id = id,
                name = name,
                image = image,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Chooses in-app or subscription status by the same non-blank productId rule as toAsset, then
     * delegates to schemaToTrack.
     */
    internal fun schemaToTrackWithPaywall(
            dto: TrackSchema,
            paywall: Paywall,
            ownedProducts: OwnedProductsDto
    ): Asset.Track? {
        val productId = dto.productId
        val premiumStatus =
                if (!productId.isNullOrBlank()) {
                    premiumStatusMapper.resolveInAppStatus(dto, ownedProducts)
                } else {
                    premiumStatusMapper.resolveSubscriptionStatus(dto, paywall)
                }
        return schemaToTrack(dto, premiumStatus)
    }

    /**
     * Needs id, url and artist; image and name are optional.
     */
    fun schemaToTrack(
            dto: TrackSchema,
            premiumStatus: PremiumStatus
    ): Asset.Track? {
        val id: String = dto.id ?: return null
        val url = dto.url ?: return null
        val artist: String = dto.artist ?: return null
        val image: Image? = dto.image?.let { imageMapper.map(it) }
        val name: String? = dto.name
        // Divided by 1000 with integer division, as in toTrack: 90500 becomes 90, and null becomes
        // 0.
        val duration: Long = (dto.duration ?: 0L) / 1_000

        return Asset.Track(
                id = id,
                name = name,
                url = url,
                artist = artist,
                duration = duration,
                image = image,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id, url and a mapped image; the duration is passed through undivided, and absent
     * becomes 0.
     */
    fun schemaToVideo(
            dto: VideoSchema,
            premiumStatus: PremiumStatus
    ): Asset? {
        val id: String = dto.id ?: return null
        val image: Image = dto.image?.let { imageMapper.map(it) } ?: return null
        val url: String = dto.url ?: return null
        val name: String? = dto.name
        val duration: Long = dto.duration ?: 0

        return Asset.Video(
                id = id,
                name = name,
                image = image,
                url = url,
                duration = duration,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id, url and display url; only the image and name may be missing.
     */
    fun schemaToArticle(
            dto: ArticleSchema,
            premiumStatus: PremiumStatus
    ): Asset.Article? {
        val id: String = dto.id ?: return null
        val url: String = dto.url ?: return null
        val displayUrl: String = dto.displayUrl ?: return null
        val image: Image? = dto.image?.let { imageMapper.map(it) }
        val name: String? = dto.name

        return Asset.Article(
                id = id,
                name = name,
                image = image,
                url = url,
                webViewUrl = displayUrl,
                premiumStatus = premiumStatus
        )
    }

    /**
     * Needs id and url; downloadable is not passed, so Asset.Document uses its own default.
     */
    fun schemaToDocument(
            dto: DocumentSchema,
            premiumStatus: PremiumStatus
    ): Asset.Document? {
        val id: String = dto.id ?: return null
        val url: String = dto.url ?: return null
        val name: String? = dto.name

        return Asset.Document(
                id = id,
                name = name,
                url = url,
                premiumStatus = premiumStatus
        )
    }
}
