/*
 * Plain data holder for a sticker pack: its metadata, a thumbnail sticker and the list of its
 * stickers.
 */
package uk.co.valroro.feature.sticker.domain

import java.util.ArrayList

data class StickerPack(
    val id: Long,
    val title: String,
    val description: String,
    val status: String,
    val thumbnail: Sticker,
    val stickers: ArrayList<Sticker>
)
