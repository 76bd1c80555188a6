package uk.co.valroro.feature.music.data

/** Which music list to load; serverName is its path segment. */
enum class MusicAlbumType(val serverName: String) {
    ALBUMS("albums"),
    SINGLES("singles"),
}
