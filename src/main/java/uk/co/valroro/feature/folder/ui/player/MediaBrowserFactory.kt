/*
 * Builds a MediaBrowser for a session token, asynchronously, through an injectable class.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import androidx.media3.session.MediaBrowser
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import javax.inject.Inject

/** Connects a MediaBrowser to a library session (MediaBrowserController's browser). */
class MediaBrowserFactory @Inject constructor() {
    /**
     * The future completes once the browser has connected to the session and fails if it cannot;
     * whoever receives it must release the browser.
     */
    fun create(context: Context, token: SessionToken): ListenableFuture<MediaBrowser> =
        MediaBrowser.Builder(context, token).buildAsync()
}
