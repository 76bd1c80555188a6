/*
 * Builds a MediaController for a session token, asynchronously, through an injectable class.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject

/** Connects a MediaController to a session (FolderPlayerConnection's player). */
class MediaControllerFactory @Inject constructor() {
    /**
     * The future yields the controller once it is connected to the session, or fails; the caller
     * owns the controller and must release it, as stopFolderPlayback does with releaseFuture.
     */
    fun createController(context: Context, token: SessionToken): ListenableFuture<MediaController> =
        MediaController.Builder(context, token).buildAsync()
}
