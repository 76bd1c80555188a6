package uk.co.valroro.feature.livestream.data

/** Whether a group's livestream is off, being prepared, or on air. */
enum class LiveStreamStatus {
    OFF,
    STANDBY,
    LIVE
}
