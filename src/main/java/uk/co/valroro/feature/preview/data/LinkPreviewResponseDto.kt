/*
 * Parses the JSON payload of a PubNub message into nested nullable Gson models and reduces it to a
 * domain LinkPreview. Mapper reads the external_link object and its Open Graph fields, and drops
 * the message when no URL can be found, so every field is nullable to tolerate partial payloads.
 */
package uk.co.valroro.feature.preview.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import javax.inject.Inject

import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.pubnub.PubNubClient

class LinkPreviewResponseDto(
    @SerializedName("external_link")
    val externalLink: ExternalLink?
) {

    override fun toString(): String = "CardPreviewResponse(externalLink=$externalLink)"

    class ExternalLink(
        @SerializedName("canonical_url")
        val canonicalUrl: String?,

        @SerializedName("og_metadata")
        val ogMetadata: PreviewData?
    ) {

        override fun toString(): String = "ExternalLink(canonicalUrl='$canonicalUrl', ogMetadata=$ogMetadata)"

        class PreviewData(
            @SerializedName("og:url")
            val url: String?,

            @SerializedName("og:image")
            val image: String?,

            @SerializedName("og:title")
            val title: String?,

            @SerializedName("og:site_name")
            val siteName: String?,

            @SerializedName("og:description")
            val description: String?
        ) {

            override fun toString(): String =
                "PreviewData(url='$url', image='$image', title='$title', siteName='$siteName', description='$description')"
        }
    }

    class Mapper @Inject constructor(private val gson: Gson) {

        fun toLinkPreview(message: PubNubClient.Event.Message): LinkPreview? {
            val dto = gson.fromJson(message.payload, LinkPreviewResponseDto::class.java)
            // The Open Graph og:url wins over canonical_url; with only canonical_url set, that
            // value is used, and with neither set the method returns null instead of building a
            // preview.
            val url = dto.externalLink?.ogMetadata?.url ?: dto.externalLink?.canonicalUrl ?: return null
            // Title and image may stay null; only the URL is required.
            val title = dto.externalLink?.ogMetadata?.title
            val image = dto.externalLink?.ogMetadata?.image
            return LinkPreview(url, title, image)
        }
    }
}
