package uk.co.valroro.feature.link.data

import javax.inject.Inject
import uk.co.valroro.feature.link.domain.ExternalLink

class ExternalLinkMapper @Inject constructor() {

    /**
     * The canonical url wins over the Open Graph one; a link without a title shows its url as the
     * title.
     */
    fun toExternalLink(dto: ExternalLinkDto): ExternalLink {
        val url = dto.canonicalUrl ?: dto.ogMetadata?.url.orEmpty()
        return ExternalLink(
            url = url,
            title = dto.ogMetadata?.title ?: url,
            description = dto.ogMetadata?.description,
            imageUrl = dto.ogMetadata?.image,
        )
    }
}
