package uk.co.valroro.feature.music.data

/** The kind of a music archive item, by the server's type code. */
enum class MusicItemType(val typeCode: String?) {
    ALBUM("album"),
    TRACK("track"),
    UNKNOWN(null);

    companion object {
        /** UNKNOWN for a missing or unknown code. */
        fun findByTypeCode(typeCode: String?): MusicItemType =
            entries.firstOrNull { it.typeCode != null && it.typeCode == typeCode } ?: UNKNOWN
    }
}
