/*
 * Holds a sticker id and two optional images; preferredImage returns webp, else png, else null.
 */
package uk.co.valroro.feature.sticker.domain

import uk.co.valroro.feature.image.domain.Image

data class Sticker(
    val id: String,
    val png: Image?,
    val webp: Image?
) {

    val preferredImage: Image?
        get() = webp ?: png
}
