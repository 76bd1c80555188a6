/*
 * Converts a StickerDto into a domain Sticker, passing each optional png and webp image through
 * the injected ImageMapper.
 */
package uk.co.valroro.feature.sticker.data

import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.sticker.domain.Sticker

class StickersConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    fun toSticker(dto: StickerDto): Sticker? {
        // A DTO without an id gives null, so callers must drop or handle stickers that have no id.
        val id = dto.id ?: return null
        return Sticker(
            id = id,
            png = dto.png?.let { imageMapper.map(it) },
            webp = dto.webp?.let { imageMapper.map(it) }
        )
    }
}
