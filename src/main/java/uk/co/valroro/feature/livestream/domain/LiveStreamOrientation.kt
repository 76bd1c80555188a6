package uk.co.valroro.feature.livestream.domain

/** How the host holds the camera; a stream keeps the orientation it was created with. */
enum class LiveStreamOrientation {
    PORTRAIT,
    LANDSCAPE
}
