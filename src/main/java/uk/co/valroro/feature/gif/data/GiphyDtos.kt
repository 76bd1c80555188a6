package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

/** Gson model of a Giphy search or trending page. */
class GiphySearchResultDto(
    @SerializedName("data") val results: List<GifResultDto> = emptyList(),
)

/** One gif of a Giphy page. */
class GifResultDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("images") val images: GiphyUrlSetDto? = null,
)

/** The renditions of a gif used here. */
class GiphyUrlSetDto(
    @SerializedName("original_still") val still: GiphyImageDto? = null,
    @SerializedName("original") val original: GiphyImageDto? = null,
    @SerializedName("fixed_width") val fixed: GiphyImageDto? = null,
)

/** One rendition: its urls and size (Giphy sends the numbers as text). */
class GiphyImageDto(
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("size") val size: Int? = null,
    @SerializedName("webp") val webp: String? = null,
    @SerializedName("mp4") val mp4: String? = null,
)
