package uk.co.valroro.feature.link.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto

/** Gson model of a link found in a post or comment, with its Open Graph metadata. */
class ExternalLinkDto(
    @SerializedName("canonical_url") val canonicalUrl: String? = null,
    @SerializedName("og_metadata") val ogMetadata: LinkPreviewResponseDto.ExternalLink.PreviewData? = null,
)
