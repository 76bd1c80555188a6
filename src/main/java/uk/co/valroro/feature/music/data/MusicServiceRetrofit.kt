/*
 * Retrofit calls for music: one list by type segment, one album by numeric id, and one album's
 * tracks, read from the folder assets endpoint with a string id.
 */
package uk.co.valroro.feature.music.data

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.feature.folder.data.MusicTracksDto

interface MusicServiceRetrofit {

    @GET("/api/v1/music/{type}")
    fun getMusicAlbums(@Path("type") type: String): Single<MusicArchiveItemsDto>

    @GET("/api/v1/music/albums/{id}")
    fun getMusicAlbum(@Path("id") albumId: Long): Single<MusicAlbumResponseDto>

    @GET("/api/v1/folders/{album_id}/assets")
    fun getMusicTracks(@Path("album_id") albumId: String): Single<MusicTracksDto>
}
