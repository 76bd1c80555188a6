/*
 * Gson model of the sticker_packs response. Every field is nullable with a null default, so
 * missing keys stay null; StickersRepository.loadPacks later drops packs that lack an id or a
 * convertible thumbnail.
 */
package uk.co.valroro.feature.sticker.data

import com.google.gson.annotations.SerializedName

/** Gson model of the sticker packs the member can use. */
class StickerPacksDto(
    @SerializedName("sticker_packs") val packs: List<StickerPackDto>? = null,
) {
    class StickerPackDto(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("thumbnail") val thumbnail: StickerDto? = null,
        @SerializedName("stickers") val stickers: List<StickerDto>? = null,
    )
}
