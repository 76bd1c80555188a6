package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto

/** Gson model of a gif attached to a post or comment. */
class GifDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("image") val image: ImageDto? = null,
)
