/*
 * Describes one pager page: its image URL and the aspect ratio used for sizing.
 */
package uk.co.valroro.feature.post.ui.image


data class ImageViewAdapterData(
    val aspect: Float = 0f,
    val url: String,
)
