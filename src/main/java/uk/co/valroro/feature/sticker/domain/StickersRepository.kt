package uk.co.valroro.feature.sticker.domain

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.sticker.data.StickerPacksDto
import uk.co.valroro.feature.sticker.data.StickersConverter

/** The member's sticker packs: observeStickers fetches them, loadPacks turns them into packs. */
class StickersRepository @Inject constructor(
    private val retrofit: Provider<Retrofit>,
    private val stickersConverter: StickersConverter,
) {

    fun observeStickers(): Observable<StickerPacksDto> =
        retrofit.get().create(Api::class.java).getStickerPacks().toObservable()

    /**
     * A pack without id or a usable thumbnail is dropped, as are stickers that can not be
     * identified.
     */
    fun loadPacks(dto: StickerPacksDto): Single<List<StickerPack>> = Single.fromCallable {
        dto.packs.orEmpty().mapNotNull { pack ->
            val id = pack.id ?: return@mapNotNull null
            val thumbnail = pack.thumbnail?.let(stickersConverter::toSticker) ?: return@mapNotNull null
            StickerPack(
                id = id,
                title = pack.title.orEmpty(),
                description = pack.description.orEmpty(),
                status = pack.status.orEmpty(),
                thumbnail = thumbnail,
                stickers = ArrayList(pack.stickers.orEmpty().mapNotNull(stickersConverter::toSticker)),
            )
        }
    }

    interface Api {
        @GET("/api/v1/sticker_packs")
        fun getStickerPacks(): Single<StickerPacksDto>
    }
}
