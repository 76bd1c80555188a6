/*
 * Turns music archive and folder-track DTOs into MusicAlbum models. Each converter returns null
 * when its DTO has no id, so callers can drop the item with mapNotNull.
 */
package uk.co.valroro.feature.music.data

import javax.inject.Inject
import uk.co.valroro.feature.folder.data.MusicTracksDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class MusicConverters @Inject constructor(private val imageMapper: ImageMapper) {

    /** Null without an id. */
    fun toMusicAlbum(dto: MusicArchiveItemDto, paywall: Paywall): MusicAlbum? {
        // The Long id becomes the model's string id and is also passed unchanged as the image's
        // id.
        val id = dto.id ?: return null
        val metadata = dto.metadata
        return MusicAlbum(
            id = id.toString(),
            name = dto.name,
            typeCode = dto.typeCode,
            image = AlbumImage(
                id = id,
                imageFromApi = dto.image?.let(imageMapper::map),
                fileUrl = dto.fileUrl,
                duration = dto.duration,
                title = dto.name,
            ),
            metadata = metadata?.let {
                // Metadata is copied field by field. A missing metadata object gives null
                // metadata, not an empty AlbumMetadata.
                AlbumMetadata(
                    externalId = it.externalId,
                    shareUrl = it.shareUrl,
                    releaseDate = it.releaseDate,
                    label = it.label,
                    webUrl = it.webUrl,
                    durationMillis = it.durationMillis,
                    spotifyId = it.spotifyId,
                    appleMusicId = it.appleMusicId,
                )
            },
        )
    }

    /** Null without an id; only the tracks' name and file are kept. */
    fun toTrack(track: MusicTracksDto.Track): MusicAlbum? {
        // Track ids are already strings. The type is lowercased, so "TRACK" becomes "track", the
        // code MusicItemType matches exactly; a null type stays null.
        val id = track.id ?: return null
        return MusicAlbum(
            id = id,
            name = track.name,
            typeCode = track.type?.lowercase(),
            image = AlbumImage(fileUrl = track.file?.url, title = track.name),
        )
    }
}
