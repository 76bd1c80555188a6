package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** An album's tracks for the media browser (GetAlbumMediaItems). */
interface MusicApi {
    @GET("/api/v1/folders/{album_id}/assets")
    fun getMusicTracks(@Path("album_id") albumId: String): Single<MusicTracksDto>
}

/** One page of an album's assets; only those of type "Track" are played. */
class MusicTracksDto(
    @SerializedName("data") val dataList: List<Track?>? = null
) {
    class Track(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("file_type") val type: String? = null,
        @SerializedName("file") val file: File? = null,
        @SerializedName("meta") val meta: Meta? = null
    )

    class File(@SerializedName("url") val url: String? = null)

    class Meta(@SerializedName("image") val image: Image? = null)

    /** Artwork versions by size name ("720", ...). */
    class Image(@SerializedName("versions") val versions: Map<String, Version?>? = null)

    class Version(@SerializedName("url") val imageUrl: String? = null)
}
