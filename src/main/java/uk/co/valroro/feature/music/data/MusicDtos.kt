package uk.co.valroro.feature.music.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.lib.pagination.data.MetaDto

/** One page of the music archive (read by ArchiveItemsDtoInOut from "folders", "files" or "albums"). */
class MusicArchiveItemsDto(
    val items: List<MusicArchiveItemDto>? = null,
    val meta: MetaDto? = null,
)

/** Gson model of one album or track of the music archive. */
class MusicArchiveItemDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val typeCode: String? = null,
    @SerializedName("image") val image: ImageDto? = null,
    @SerializedName("file_url") val fileUrl: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("metadata") val metadata: Metadata? = null,
) {
    class Metadata(
        @SerializedName("external_id") val externalId: String? = null,
        @SerializedName("share_url") val shareUrl: String? = null,
        @SerializedName("release_date") val releaseDate: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("web_url") val webUrl: String? = null,
        @SerializedName("duration_ms") val durationMillis: Int? = null,
        @SerializedName("spotify_id") val spotifyId: String? = null,
        @SerializedName("apple_music_id") val appleMusicId: String? = null,
    )
}

/** Gson model of one album. */
class MusicAlbumResponseDto(
    @SerializedName("album") val album: MusicArchiveItemDto? = null,
)
