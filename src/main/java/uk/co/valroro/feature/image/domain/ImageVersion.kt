package uk.co.valroro.feature.image.domain

import androidx.compose.runtime.Immutable
import kotlin.math.max

@Immutable
data class ImageVersion(
    val name: String,
    val baseUrl: String,
    val thumbnailUrl: String? = null,
    val extension: String? = null,
    val mimeType: String? = null,
    val width: Int = 0,
    val height: Int = 0,
) {

    /**
     * The thumbnail URL when it is present and not blank, otherwise the base URL.
     */
    fun getDisplayUrl(): String = if (thumbnailUrl.isNullOrBlank()) baseUrl else thumbnailUrl

    /** The full-size url, which image loads fetch. */
    val url: String get() = baseUrl

    /**
     * max(1, height) avoids division by zero, so 300x0 gives 300.0.
     */
    val aspectRatio: Float = (width.toFloat() / max(1, height))

    /**
     * For example, 1920x1080 gives 16:9.
     */
    fun getRatio(): Ratio = Ratio.reduced(width, height)

}
