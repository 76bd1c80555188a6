package uk.co.valroro.feature.image.data

import com.google.gson.annotations.SerializedName

/**
 * Gson model of an image: its id, its original url and its sized versions by name
 * ("group_small", "original", ...). Open, as file payloads that carry an image extend it.
 */
open class ImageDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("versions") val versions: Map<String, Version>? = null,
) {
    class Version(
        @SerializedName("url") val url: String? = null,
        @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
        @SerializedName("extension") val extension: String? = null,
        @SerializedName("mime_type") val mimeType: String? = null,
        @SerializedName("width") val width: Int? = null,
        @SerializedName("height") val height: Int? = null,
    )
}
