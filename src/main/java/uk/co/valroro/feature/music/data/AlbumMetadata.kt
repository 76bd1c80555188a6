/*
 * Album metadata with a helper that turns a duration into non-negative whole seconds.
 */
package uk.co.valroro.feature.music.data

import java.util.concurrent.TimeUnit

class AlbumMetadata(
    val externalId: String? = null,
    val shareUrl: String? = null,
    val releaseDate: String? = null,
    val label: String? = null,
    val webUrl: String? = null,
    val image: AlbumImage? = null,
    val fallbackImage: AlbumImage? = null,
    val durationMillis: Int? = null,
    val spotifyId: String? = null,
    val appleMusicId: String? = null
) {
    // Positive millisecond durations become seconds; without one the post's own duration is used.
    fun resolveDurationSeconds(postImage: AlbumImage): Int {
        // A zero or negative millisecond value is kept as is, so it does not fall back to the
        // post's duration and ends as 0.
        val duration = durationMillis?.let {
            if (it > 0) {
                // Conversion truncates: 90500 ms gives 90 s.
                TimeUnit.MILLISECONDS.toSeconds(it.toLong()).toInt()
            } else {
                it
            }
        } ?: postImage.duration ?: 0
        if (duration <= 0) return 0
        return duration
    }
}
