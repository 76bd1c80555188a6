package uk.co.valroro.feature.sticker.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** Gson model of a sticker: its id and its PNG and WebP images. */
class StickerDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("png") val png: ImageDto? = null,
    @SerializedName("webp") val webp: ImageDto? = null,
)
