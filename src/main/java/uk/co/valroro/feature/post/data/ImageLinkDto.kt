package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

/** Where tapping a post's image leads. */
class ImageLinkDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("open_in_external") val openInExternal: Boolean? = null,
    @SerializedName("storage_id") val storageId: String? = null,
)
