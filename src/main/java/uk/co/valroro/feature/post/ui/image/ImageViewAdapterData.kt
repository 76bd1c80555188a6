package uk.co.valroro.feature.post.ui.image

import androidx.compose.runtime.internal.StabilityInferred

/**
 * viewportWidth is divided by aspect. setImages always passes 1f.
 */
@StabilityInferred(parameters = 0)
data class ImageViewAdapterData(
    val aspect: Float = 0f,
    val url: String,
)
