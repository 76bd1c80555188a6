/*
 * Album entity combining a post image and album metadata into display values, streaming ids and a
 * local download file. Most getters are computed on each access from the mutable image and
 * metadata, so reassigning those changes every derived value. Equality and hash code use only id.
 */
package uk.co.valroro.feature.music.data

import android.content.Context
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.image.domain.Image
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class MusicAlbum(
    override var id: String,
    val name: String? = null,
    val typeCode: String? = null,
    var image: AlbumImage? = null,
    var metadata: AlbumMetadata? = null,
    var isDownloaded: Boolean = false
    ) : WithEntityId {

    private val spotifyId: String?
        get() = metadata?.spotifyId

    private val appleMusicId: String?
        get() = metadata?.appleMusicId

    /**
     * Prefers the metadata's main image and uses fallbackImage only when that is null.
     */
    private val artwork: AlbumImage?
        get() = metadata?.let {
            it.image ?: it.fallbackImage
        }

    private val downloadFileName: String
        get() = "$id"

    /**
     * Reformats the release date for display, for example 2021-03-05 to Mar 2021 in an English
     * locale; an unparsable date is logged and returned unchanged, and no date gives an empty
     * string.
     */
    val formattedReleaseDate: String
        get() = releaseDate?.let { originalDate ->
            val apiDateFormat = SimpleDateFormat(RELEASE_DATE_PATTERN, Locale.getDefault())
            try {
                apiDateFormat.parse(originalDate)?.let { date ->
                    val targetFormat = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault())
                    targetFormat.format(date)
                } ?: ""
            } catch (e: ParseException) {
                Timber.e(e)
                originalDate
            }
        } ?: ""

    val label: String?
        get() = metadata?.label

    val releaseDate: String?
        get() = metadata?.releaseDate

    val itemType: MusicItemType
        get() = MusicItemType.findByTypeCode(typeCode)

    /**
     * 0 when either image or metadata is missing; otherwise resolved by
     * AlbumMetadata.resolveDurationSeconds with image as the post entry.
     */
    val durationSeconds: Int
        get() = image?.run {
            metadata?.resolveDurationSeconds(this)
        } ?: 0

    val imageFileUrl: String?
        get() = image?.fileUrl
    val coverImage: Image?
        get() = image.let {
            // With an image set, artwork is never consulted, even if that image and its chain hold
            // no images and the result is null.
            if (it != null) {
                it.imageFromApi ?: it.image?.getAllImages()?.firstOrNull()
            } else {
                artwork?.getAllImages()?.firstOrNull()
            }
        }

    fun hasExternalId(): Boolean {
        return spotifyId != null || appleMusicId != null
    }

    fun hasDownloadFile(context: Context): Boolean {
        return getDownloadFile(context).exists()
    }

    fun isInLibrary(): Boolean {
        return isDownloaded
    }

    fun getStreamingId(provider: MusicProvider): String? {
        return when (provider) {
            MusicProvider.SPOTIFY -> spotifyId
            MusicProvider.APPLE_MUSIC -> appleMusicId
            else -> null
        }
    }

    fun getDownloadFile(context: Context): File {
        // The file name is the id itself inside a fixed folder of the app's external files
        // directory; hasDownloadFile checks existence of this same path.
        val externalDir: File? = context.getExternalFilesDir("TrackDownloads4")
        return File(externalDir, downloadFileName)
    }

    companion object {

        private const val RELEASE_DATE_PATTERN = "yyyy-MM-dd"
        private const val DISPLAY_DATE_PATTERN = "MMM yyyy"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MusicAlbum
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
