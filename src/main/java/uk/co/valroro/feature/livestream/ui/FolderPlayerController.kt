package uk.co.valroro.feature.livestream.ui

/**
 * Keeps the folder (audio) player quiet while a livestream is on screen: pause() stops the
 * player whenever the folder player connection publishes it.
 */
fun interface FolderPlayerController {
    fun pause()

    /** Builds a controller for the current activity (see FolderPlayerControllerFactory). */
    interface Factory {
        fun create(): FolderPlayerController
    }
}
