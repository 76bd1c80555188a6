/*
 * Holds image display settings and copies them one-to-one into Landscapist's `ImageOptions` via
 * `toLandscapistOptions`, so callers can build options without importing that library type.
 * `@Immutable` lets Compose skip recomposition when an equal instance is passed.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize

@Immutable
data class ImageOptions(
    public val alignment: Alignment = Alignment.Center,
    public val contentDescription: String? = null,
    public val contentScale: ContentScale = ContentScale.Crop,
    public val colorFilter: ColorFilter? = null,
    public val alpha: Float = 1.0f,
    public val requestSize: IntSize = IntSize(-1, -1),
    public val tag: String = "",
) {
    /**
     * Each field passes through unchanged, including the default `requestSize` and the empty
     * `tag`.
     */
    public fun toLandscapistOptions(): com.skydoves.landscapist.ImageOptions = com.skydoves.landscapist.ImageOptions(
        alignment = alignment,
        contentDescription = contentDescription,
        contentScale = contentScale,
        colorFilter = colorFilter,
        alpha = alpha,
        requestSize = requestSize,
        tag = tag
    )

    private companion object
}
