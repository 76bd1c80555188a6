package uk.co.valroro.feature.music.data

/**
 * A streaming service an album can be opened in: its name and its store page (null for OTHER). The
 * chosen one is saved by ordinal, so the order must stay.
 */
enum class MusicProvider(val serviceName: String, val marketUrl: String?) {
    SPOTIFY("Spotify", "market://details?id=com.spotify.music"),
    APPLE_MUSIC("Apple Music", "market://details?id=com.apple.android.music"),
    OTHER("Other", null),
}
