package uk.co.valroro.feature.button.data

import com.google.gson.annotations.SerializedName

/** A post's call-to-action button as the API sends it. */
class ActionButtonDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("secret") val secret: Boolean? = null,
    @SerializedName("product_name") val productName: String? = null,
)
